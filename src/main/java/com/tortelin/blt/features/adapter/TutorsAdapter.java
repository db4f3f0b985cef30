/*
 * Lists tutors with avatar, name, labels and a follow button, and opens TutorHomePageAty when a
 * row is tapped. The follow button's look comes from the model's isIsConcern flag. Follow taps are
 * passed to the OnConcernListener given through setConcernListener, and the adapter never changes
 * the flag itself. The host must update the model and rebind before the button changes. showData
 * fills the views that ViewHolder looks up from the layout named by getListLayoutId.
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
import com.tortelin.blt.features.activity.TutorHomePageAty;
import com.tortelin.blt.model.TutorModel;
import com.tortelin.blt.util.StringUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TutorsAdapter extends BaseRecyclerAdapter<TutorModel.DataBean> {

    /**
     * Optional. While it is null, follow taps are ignored.
     */
    private OnConcernListener listener;

    public void setConcernListener(OnConcernListener listener){
        this.listener = listener;
    }
    /**
     * Receives the position and tutor captured when the row was bound. If the list changes without
     * a rebind, that position may no longer match the tutor.
     */
    public interface OnConcernListener{
        void onConcernClicked(int position, TutorModel.DataBean bean);
    }
    @Override
    public void showData(BaseRecyclerViewHolder viewHolder, final int i, final List<TutorModel.DataBean> mItemDataList) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final TutorModel.DataBean bean = mItemDataList.get(i);

        // Unlike the question list, this load sets a placeholder but no error image.
        if (!StringUtil.isEmpty(bean.getImageUrl())) {
            Picasso.with(getContext()).load(bean.getImageUrl())
                    .placeholder(R.mipmap.ic_hold_header)
                    .into(holder.mCircleImageView);
        }else {
            // Cancelling first stops a load started for the tutor previously bound to this
            // recycled view from replacing the default image.
            Picasso.with(getContext()).cancelRequest(holder.mCircleImageView);
            holder.mCircleImageView.setImageResource(R.mipmap.ic_hold_header);
        }

        holder.tvUserName.setText(bean.getUserName());
        holder.tvLabels.setText(bean.getLabels());
        // Each branch sets text, text color, follow-icon visibility and background, so a recycled
        // row never keeps another tutor's follow state. A followed tutor shows gray "had_follow"
        // text with the icon hidden.
        if (bean.isIsConcern()){
            holder.tvFollow.setText(R.string.had_follow);
            holder.tvFollow.setTextColor(ContextCompat.getColor(mContext,R.color.text_item_gray));
            holder.imgFollow.setVisibility(View.GONE);
            holder.llFollw.setBackgroundResource(R.drawable.btn_apply_shape_unpress);
        }else {
            holder.tvFollow.setText(R.string.follow);
            holder.imgFollow.setVisibility(View.VISIBLE);
            holder.tvFollow.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
            holder.llFollw.setBackgroundResource(R.drawable.btn_apply_shape_pressed);
        }

        // The click handler is replaced on every bind, so it reports this row's current position
        // and tutor.
        holder.llFollw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onConcernClicked(i,bean);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TutorHomePageAty.class);
                // TutorHomePageAty receives the tutor through the "ID" extra.
                intent.putExtra("ID",bean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getListLayoutId() {
        return R.layout.item_list_tutor;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        CircleImageView mCircleImageView;
        LinearLayout llFollw;
        TextView tvUserName,tvFollow,tvLabels;
        ImageView imgFollow;

        public ViewHolder(View itemView) {
            super(itemView);

            mCircleImageView = findView(R.id.item_tutor_img);
            // The whole follow area is the click target, not only its text or icon.
            llFollw = findView(R.id.ll_tutor_follow);
            tvUserName = findView(R.id.item_tutor_name);
            tvFollow = findView(R.id.item_tutor_tv_follow);
            tvLabels = findView(R.id.item_tutor_info);
            imgFollow = findView(R.id.item_tutor_img_follow);
        }
    }
}
