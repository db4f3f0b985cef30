/*
 * Builds grid cells for hot tutors, each with a round avatar, the user name and a fan count.
 * Tapping the cell's root_view opens TutorHomePageAty with the tutor id under the ID extra. Each
 * cell is inflated once with its views cached in its tag, then refilled when it is reused.
 */
package com.tortelin.blt.features.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseListAdapter;
import com.tortelin.blt.features.activity.TutorHomePageAty;
import com.tortelin.blt.model.HotTutorModel;
import com.tortelin.blt.util.StringUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 热门导师
 */

public class GridHotTutorAdapter extends BaseListAdapter<HotTutorModel> {

    public GridHotTutorAdapter(Context context, List<HotTutorModel> list) {
        super(context, list);
    }

    @Override
    public View initView(final HotTutorModel model, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new cell inflates the layout and looks up its children. A recycled cell gets its
        // holder from the tag, so every convertView must have come from this method.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_hot_tutor,
                    null);
            holder = new ViewHolder();
            holder.mImgHeader = convertView.findViewById(R.id.item_grid_header_img);
            holder.mTvName = convertView.findViewById(R.id.item_grid_tutor_name);
            holder.mTvInfo = convertView.findViewById(R.id.item_grid_tutor_info);
            holder.rootView = convertView.findViewById(R.id.root_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An empty URL cancels any load still aimed at the reused avatar and shows the header
        // placeholder. With a URL, that same placeholder is shown while loading and on error.
        if (!StringUtil.isEmpty(model.getImageUrl())) {
            Picasso.with(convertView.getContext()).load(model.getImageUrl())
                    .error(R.mipmap.ic_hold_header)
                    .placeholder(R.mipmap.ic_hold_header)
                    .into(holder.mImgHeader);
        } else {
            Picasso.with(convertView.getContext()).cancelRequest(holder.mImgHeader);
            holder.mImgHeader.setImageResource(R.mipmap.ic_hold_header);
        }
        holder.mTvName.setText(model.getUserName());
        // The fan count is joined to a text suffix, so for 12 fans the line reads 12 followed by
        // that suffix.
        holder.mTvInfo.setText(model.getFans() + "位粉丝");

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TutorHomePageAty.class);
                intent.putExtra("ID", model.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        CircleImageView mImgHeader;
        TextView mTvName, mTvInfo;
        LinearLayout rootView;
    }
}
