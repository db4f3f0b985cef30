/*
 * Binds broadcast items to rows of a recycler list: avatar, user name, labels, broadcast text and
 * broadcast time. Tapping a row opens TutorHomePageAty with the item's advisor id, not an id of
 * the broadcast, under the ID extra. The context for Picasso and for the click comes from
 * getContext().
 */
package com.tortelin.blt.features.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseRecyclerAdapter;
import com.tortelin.blt.base.BaseRecyclerViewHolder;
import com.tortelin.blt.features.activity.TutorHomePageAty;
import com.tortelin.blt.model.BroadcastModel;
import com.tortelin.blt.util.StringUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 热门图文直播 list
 */

public class HotLiteralLiveAdapter extends BaseRecyclerAdapter<BroadcastModel.DataBean> {

    @Override
    public void showData(BaseRecyclerViewHolder viewHolder, int i, List<BroadcastModel.DataBean> mItemDataList) {
        final BroadcastModel.DataBean model = mItemDataList.get(i);
        ViewHolder holder = (ViewHolder) viewHolder;

        // The avatar is loaded only when there is a URL, and the header placeholder is used both
        // while loading and on error.
        if (!StringUtil.isEmpty(model.getImageUrl())) {
            Picasso.with(getContext()).load(model.getImageUrl())
                    .placeholder(R.mipmap.ic_hold_header)
                    .error(R.mipmap.ic_hold_header)
                    .into(holder.mCircleImageView);
        }

        holder.tvUserName.setText(model.getUserName());
        holder.tvLabels.setText(model.getLabels());
        holder.tvBroadcast.setText(model.getBroadcast());
        holder.tvBroadcastTime.setText(model.getBroadcastTime());

        // The listener is rebuilt on each bind, so it captures the model at the position now bound
        // to this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TutorHomePageAty.class);
                intent.putExtra("ID", model.getAdvisorId());
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getListLayoutId() {
        return R.layout.item_hot_live;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view) {
        // Each holder looks up its avatar and four text views once, in its constructor.
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        CircleImageView mCircleImageView;
        TextView tvUserName, tvLabels, tvBroadcast, tvBroadcastTime;

        public ViewHolder(View itemView) {
            super(itemView);

            mCircleImageView = findView(R.id.item_hot_live_img);
            tvLabels = findView(R.id.item_hot_live_info);
            tvUserName = findView(R.id.item_hot_live_name);
            tvBroadcast = findView(R.id.item_hot_live_content);
            tvBroadcastTime = findView(R.id.item_hot_live_time);
        }
    }
}
