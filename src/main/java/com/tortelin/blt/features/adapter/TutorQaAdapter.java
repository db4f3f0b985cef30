/*
 * Lists questions put to a tutor. Each row shows the asker's avatar, name, question time and
 * question text, and a tap opens QADetailAty with the question's id. Avatars are loaded with
 * Picasso, using the default header image as placeholder and on error. showData fills the views
 * that ViewHolder looks up from the layout named by getListLayoutId.
 */
package com.tortelin.blt.features.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseRecyclerAdapter;
import com.tortelin.blt.base.BaseRecyclerViewHolder;
import com.tortelin.blt.features.activity.QADetailAty;
import com.tortelin.blt.model.QAModel;
import com.tortelin.blt.util.StringUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TutorQaAdapter extends BaseRecyclerAdapter<QAModel.DataBean> {

    @Override
    public void showData(BaseRecyclerViewHolder viewHolder, int i, List<QAModel.DataBean> mItemDataList) {
        final QAModel.DataBean bean = mItemDataList.get(i);
        ViewHolder holder = (ViewHolder) viewHolder;
        // When there is no avatar URL, any pending Picasso load for this view is cancelled before
        // the default image is set. Otherwise a load started for the item previously bound to the
        // recycled view could finish later and replace the default.
        if (!StringUtil.isEmpty(bean.getQuestionerPic())){
            Picasso.with(getContext()).load(bean.getQuestionerPic())
                    .placeholder(R.mipmap.ic_hold_header)
                    .error(R.mipmap.ic_hold_header)
                    .into(holder.mCircleImageView);
        } else {
            Picasso.with(getContext()).cancelRequest(holder.mCircleImageView);
            holder.mCircleImageView.setImageResource(R.mipmap.ic_hold_header);
        }

        holder.tvTime.setText(bean.getQuestionTime());
        holder.tvContent.setText(bean.getQuestion());
        // The asker's name goes into the view with id item_content, and the question text into
        // textView13. The ids in ViewHolder show this mapping.
        holder.tvUserName.setText(bean.getQuestionerName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, QADetailAty.class);
                // QADetailAty receives the question through the "ID" extra.
                intent.putExtra("ID",bean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getListLayoutId() {
        return R.layout.item_tutor_qa;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }
    class ViewHolder extends BaseRecyclerViewHolder{

        CircleImageView mCircleImageView;
        TextView tvTime,tvContent,tvUserName;
        public ViewHolder(View itemView) {
            super(itemView);

            // The ids do not follow the field names: tvContent uses textView13 and tvUserName uses
            // item_content.
            mCircleImageView = findView(R.id.item_qa_online_img);
            tvTime = findView(R.id.item_time);
            tvContent = findView(R.id.textView13);
            tvUserName = findView(R.id.item_content);
        }
    }
}
