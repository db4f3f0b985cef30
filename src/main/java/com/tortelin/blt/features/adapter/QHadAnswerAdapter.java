/*
 * Binds answered questions to recycler rows. Each row shows the answerer's avatar, name, labels,
 * answer and answer time, then the question, its time and the current user's name as the asker.
 * The user name is read from LoginUtil once, on the first bind, and kept in the name field for
 * every later row.
 */
package com.tortelin.blt.features.adapter;

import android.view.View;
import android.widget.TextView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseRecyclerAdapter;
import com.tortelin.blt.base.BaseRecyclerViewHolder;
import com.tortelin.blt.model.MyQHadModel;
import com.tortelin.blt.util.LoginUtil;
import com.tortelin.blt.util.StringUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 留言
 * 已回复
 */

public class QHadAnswerAdapter extends BaseRecyclerAdapter<MyQHadModel.DataBean> {

    /**
     * Cached name of the current user. It is null until the first showData call fills it.
     */
    String name;

    @Override
    public void showData(BaseRecyclerViewHolder viewHolder, int i, List<MyQHadModel.DataBean> mItemDataList) {
        final MyQHadModel.DataBean model = mItemDataList.get(i);
        ViewHolder holder = (ViewHolder) viewHolder;

        holder.tvUserName.setText(model.getAnswerName());
        holder.tvLabels.setText(model.getAnswerLabels());

        // An empty avatar URL cancels any load still aimed at the reused view and sets the header
        // placeholder, so no earlier row's picture stays.
        if (!StringUtil.isEmpty(model.getAnswerPic())) {
            Picasso.with(getContext()).load(model.getAnswerPic())
                    .placeholder(R.mipmap.ic_hold_header)
                    .error(R.mipmap.ic_hold_header)
                    .into(holder.mCircleImageView);
        } else {
            Picasso.with(getContext()).cancelRequest(holder.mCircleImageView);
            holder.mCircleImageView.setImageResource(R.mipmap.ic_hold_header);
        }

        // The lookup runs once per adapter instance, so a user name that changes afterwards is not
        // picked up by this adapter.
        if(name == null) {
            name = LoginUtil.getInfo(getContext()).getUserName();
        }

        holder.tvAnswer.setText(model.getAnswer());
        holder.tvAnswerTime.setText(model.getAnswerTime());
        holder.tvQ.setText(model.getQuestion());

        // Every row shows the same name, the logged-in user's, beside the question.
        holder.tvName.setText(name);
        holder.tvQTime.setText(model.getQuestionTime());
    }

    @Override
    public int getListLayoutId() {
        return R.layout.item_qa_had_answer;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        CircleImageView mCircleImageView;
        TextView tvUserName, tvLabels, tvAnswer, tvAnswerTime;
        TextView tvName, tvQ, tvQTime;

        public ViewHolder(View itemView) {
            super(itemView);

            mCircleImageView = findView(R.id.item_hot_live_img);
            tvLabels = findView(R.id.item_hot_live_info);
            tvUserName = findView(R.id.item_hot_live_name);
            tvAnswer = findView(R.id.item_hot_live_content);
            tvAnswerTime = findView(R.id.item_hot_live_time);
            tvName = findView(R.id.item_name);
            tvQ = findView(R.id.item_question);
            tvQTime = findView(R.id.item_time);
        }
    }
}
