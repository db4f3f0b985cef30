/*
 * Binds followed advisors to recycler rows showing the avatar, advisor name, labels and broadcast
 * text. Tapping a row opens TutorHomePageAty with the advisor id under the ID extra. The holder
 * uses the same view ids as the hot live row, inside its own item_my_follow layout.
 */
package com.tortelin.blt.features.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseRecyclerAdapter;
import com.tortelin.blt.base.BaseRecyclerViewHolder;
import com.tortelin.blt.features.activity.TutorHomePageAty;
import com.tortelin.blt.model.FollowModel;
import com.tortelin.blt.util.StringUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 我的关注
 */
public class MyFollowAdapter extends BaseRecyclerAdapter<FollowModel.DataBean> {

    @Override
    public void showData(BaseRecyclerViewHolder viewHolder, int i, List<FollowModel.DataBean> mItemDataList) {
        final FollowModel.DataBean model = mItemDataList.get(i);
        ViewHolder holder = (ViewHolder) viewHolder;

        // Only a non-empty picture URL is loaded. The header placeholder shows while loading, and
        // no error image is set.
        if (!StringUtil.isEmpty(model.getPicture())) {
            Picasso.with(getContext()).load(model.getPicture())
                    .placeholder(R.mipmap.ic_hold_header)
                    .into(holder.mCircleImageView);
        }

        holder.tvUserName.setText(model.getAdvisorName());
        holder.tvLabels.setText(model.getLabels());
        holder.tvBroadcast.setText(model.getBroadcast());

        // A new listener on each bind keeps the click tied to the advisor now shown at this
        // position.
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
        return R.layout.item_my_follow;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view) {
        // The holder resolves its views once, so showData only sets text and images.
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        CircleImageView mCircleImageView;
        TextView tvUserName, tvLabels, tvBroadcast;

        /**
         * No time view is looked up here, although the hot live holder that shares these ids has
         * one.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            mCircleImageView = findView(R.id.item_hot_live_img);
            tvLabels = findView(R.id.item_hot_live_info);
            tvUserName = findView(R.id.item_hot_live_name);
            tvBroadcast = findView(R.id.item_hot_live_content);
        }
    }
}
