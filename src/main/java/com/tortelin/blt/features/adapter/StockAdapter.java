/*
 * Shows followed stocks as rows with name, short code, current price and percentage change, and
 * opens the stock detail screen when a row is tapped. getListLayoutId and createViewHolder supply
 * the row view and its cached text views, which showData fills and colors for each position. The
 * tap passes the full code, not the short code shown on screen.
 */
package com.tortelin.blt.features.adapter;

import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseRecyclerAdapter;
import com.tortelin.blt.base.BaseRecyclerViewHolder;
import com.tortelin.blt.features.activity.StockDetailAty;
import com.tortelin.blt.model.ConcernStockModel;

import java.util.List;

public class StockAdapter extends BaseRecyclerAdapter<ConcernStockModel.DataBean> {
    @Override
    public void showData(BaseRecyclerViewHolder viewHolder, int i, List<ConcernStockModel.DataBean> mItemDataList) {
        final ConcernStockModel.DataBean bean = mItemDataList.get(i);
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.tvName.setText(bean.getName());
        holder.tvFullCode.setText(bean.getShortCode());
        holder.tvCurrent.setText(String.valueOf(bean.getCurrentPrice()));
        // The change value is written as it is with "%" appended, with no rounding or formatting.
        holder.tvIncrease.setText(bean.getIncrease() + "%");
        // A change of exactly zero takes the rising color, colorPrimary; only negative values turn
        // green. Both branches set both colors so a recycled row never keeps the color from its
        // previous stock.
        if (bean.getIncrease() >= 0) {
            holder.tvCurrent.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            holder.tvIncrease.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            holder.tvCurrent.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            holder.tvIncrease.setTextColor(ContextCompat.getColor(mContext, R.color.green));
        }

        // The listener is set again on every bind, so a recycled row opens the stock it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,StockDetailAty.class);
                // The detail screen reads the stock from the "CODE" extra, filled with the full
                // code.
                intent.putExtra("CODE",bean.getFullCode());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getListLayoutId() {
        return R.layout.item_list_stock;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        TextView tvName,tvFullCode,tvCurrent,tvIncrease;

        public ViewHolder(View itemView) {
            super(itemView);

            tvName = findView(R.id.item_stock_name);
            tvFullCode = findView(R.id.item_stock_code);
            tvCurrent = findView(R.id.item_stock_current);
            tvIncrease = findView(R.id.item_stock_increase);
        }
    }
}
