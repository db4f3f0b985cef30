/*
 * Binds each unanswered question into a list row, showing its text and time next to the signed-in
 * user's name rather than a name taken from the item. getListLayoutId names the row layout,
 * createViewHolder wraps it in a ViewHolder holding the three text views, and showData fills those
 * views for one position.
 */
package com.tortelin.blt.features.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseRecyclerAdapter;
import com.tortelin.blt.base.BaseRecyclerViewHolder;
import com.tortelin.blt.model.MyQNotModel;
import com.tortelin.blt.util.LoginUtil;

import java.util.List;

public class QNotAnswerAdapter extends BaseRecyclerAdapter<MyQNotModel.DataBean>{
    String name;
    @Override
    public void showData(BaseRecyclerViewHolder viewHolder, int i, List<MyQNotModel.DataBean> mItemDataList) {
        MyQNotModel.DataBean model = mItemDataList.get(i);
        // The user name is looked up on the first bind and then reused for every later row. If
        // getUserName returns null, the lookup runs again on each bind.
        if (name == null){
            name = LoginUtil.getInfo(getContext()).getUserName();
        }
        // This cast only holds because createViewHolder always returns this adapter's own
        // ViewHolder.
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.tvNameQ.setText(name);
        holder.tvContentQ.setText(model.getQuestion());
        holder.tvTimeQ.setText(model.getQuestionTime());
    }

    @Override
    public int getListLayoutId() {
        return R.layout.item_list_question_not_answer;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder{

        TextView tvNameQ,tvTimeQ,tvContentQ;

        @SuppressLint("WrongViewCast")
        public ViewHolder(View itemView) {
            super(itemView);
            tvNameQ = findView(R.id.item_name);
            tvTimeQ = findView(R.id.item_time);
            tvContentQ = findView(R.id.item_hot_live_content);
        }
    }
}
