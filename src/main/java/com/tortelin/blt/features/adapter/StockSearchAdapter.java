/*
 * Shows stock search results, each with a follow button whose look comes from the model's
 * isIsConcern flag. Follow taps go to the OnStockSearchConcenrListener given through setListener,
 * and row taps open the stock detail screen. The adapter never changes isIsConcern itself. The
 * listener has to update the model and cause a rebind before the button shows the new state.
 */
package com.tortelin.blt.features.adapter;

import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseRecyclerAdapter;
import com.tortelin.blt.base.BaseRecyclerViewHolder;
import com.tortelin.blt.features.activity.StockDetailAty;
import com.tortelin.blt.model.SearchStockModel;

import java.util.List;

public class StockSearchAdapter extends BaseRecyclerAdapter<SearchStockModel> {
    /**
     * The follow click calls this listener without a null check, so setListener must be called
     * before any follow button can be tapped.
     */
    private OnStockSearchConcenrListener listener;

    public void setListener(OnStockSearchConcenrListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the position and model captured when the row was bound. If the list changes without
     * a rebind, that position may no longer match the model.
     */
    public interface OnStockSearchConcenrListener{
        void onConcern(int position,SearchStockModel bean);
    }
    @Override
    public void showData(BaseRecyclerViewHolder viewHolder, final int i, final List<SearchStockModel> mItemDataList) {

        final SearchStockModel model = mItemDataList.get(i);
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.tvName.setText(model.getName());
        holder.tvFullCode.setText(model.getShortCode());
        // The click handler is replaced on every bind, so a recycled row reports its current
        // position and model.
        holder.llConcern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConcern(i,model);
            }
        });
        // Each branch sets text, text color, plus-icon visibility and background. A recycled row
        // therefore never keeps the followed or unfollowed look of an earlier result. A followed
        // stock shows gray "had_follow" text with the plus icon hidden.
        if (model.isIsConcern()){
            holder.tvConcern.setText(R.string.had_follow);
            holder.tvConcern.setTextColor(ContextCompat.getColor(mContext,R.color.text_item_gray));
            holder.imgAdd.setVisibility(View.GONE);
            holder.llConcern.setBackgroundResource(R.drawable.btn_apply_shape_unpress);
        }else {
            holder.tvConcern.setText(R.string.follow);
            holder.imgAdd.setVisibility(View.VISIBLE);
            holder.tvConcern.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
            holder.llConcern.setBackgroundResource(R.drawable.btn_apply_shape_pressed);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,StockDetailAty.class);
                // The full code goes into the "CODE" extra, while the list shows the short code.
                intent.putExtra("CODE",model.getFullCode());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getListLayoutId() {
        return R.layout.item_list_stock_search;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        TextView tvFullCode,tvName,tvConcern;
        LinearLayout llConcern;

        ImageView imgAdd;

        public ViewHolder(View itemView) {
            super(itemView);

            tvFullCode = findView(R.id.item_stock_search_fullcode);
            tvName = findView(R.id.item_stock_search_name);
            llConcern = findView(R.id.item_stock_search_is_concern);
            tvConcern = findView(R.id.item_stock_search_text_add);
            imgAdd = findView(R.id.item_stock_search_img_add);
        }
    }
}
