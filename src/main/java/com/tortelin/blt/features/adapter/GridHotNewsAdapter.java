/*
 * Builds grid or list cells for hot news items using the view-holder pattern. On first use a cell
 * is inflated and its child views are cached in its tag; a reused cell is refilled with the title,
 * release time and image. Tapping the cell's item_view layout opens NewsDetailAty with the item
 * under the BEAN extra. The context passed to the constructor goes to the base class and also to
 * mContext, which the click handler uses.
 */
package com.tortelin.blt.features.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseListAdapter;
import com.tortelin.blt.features.activity.NewsDetailAty;
import com.tortelin.blt.model.NewsModel;
import com.tortelin.blt.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 热点新闻
 * GridView / list
 */

public class GridHotNewsAdapter extends BaseListAdapter<NewsModel.DataBean> {
    private Context mContext;

    public GridHotNewsAdapter(Context context, List<NewsModel.DataBean> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    public View initView(final NewsModel.DataBean model, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is null only when there is no view to recycle. Otherwise the holder saved
        // with setTag is read back instead of calling findViewById again.
        if (convertView == null) {
            // Inflating with a null parent means the layout params on the item layout's root are
            // not applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_hot_news,
                    null);
            holder = new ViewHolder();
            holder.mTvTitle = convertView.findViewById(R.id.item_tv_title);
            holder.mTvTime = convertView.findViewById(R.id.textView5);
            holder.imgView = convertView.findViewById(R.id.imageView);
            holder.ll = convertView.findViewById(R.id.item_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mTvTitle.setText(model.getTitle());
        // With no URL, the pending request for the reused ImageView is cancelled and the large
        // placeholder is set, so an old image cannot show.
        if (!StringUtil.isEmpty(model.getImageUrl())) {
            Picasso.with(context).load(model.getImageUrl())
                    .error(R.mipmap.ic_hold_big)
                    .placeholder(R.mipmap.ic_hold_big)
                    .into(holder.imgView);
        } else {
            Picasso.with(context).cancelRequest(holder.imgView);
            holder.imgView.setImageResource(R.mipmap.ic_hold_big);
        }
        holder.mTvTitle.setText(model.getTitle());
        holder.mTvTime.setText(model.getReleaseTime());

        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewsDetailAty.class);
                intent.putExtra("BEAN", model);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView mTvTitle, mTvTime;
        ImageView imgView;
        LinearLayout ll;
    }
}
