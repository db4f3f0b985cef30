/*
 * Shows a tutor's live posts, each with publish time and content. Every row uses the single avatar
 * URL given through setHeadImg, not a picture from the item. The URL is read at bind time, so rows
 * bound before setHeadImg is called pick it up only when they are bound again.
 */
package com.tortelin.blt.features.adapter;

import android.view.View;
import android.widget.TextView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseRecyclerAdapter;
import com.tortelin.blt.base.BaseRecyclerViewHolder;
import com.tortelin.blt.model.LiveModel;
import com.tortelin.blt.util.StringUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TutorQaLiveAdapter extends BaseRecyclerAdapter<LiveModel.DataBean> {
    /**
     * One avatar URL shared by all rows. It stays null until setHeadImg is called.
     */
    private String imgUrl;

    public void setHeadImg(String imgUrl){
        this.imgUrl = imgUrl;
    }
    @Override
    public void showData(BaseRecyclerViewHolder viewHolder, int i, List<LiveModel.DataBean> mItemDataList) {

        LiveModel.DataBean bean = mItemDataList.get(i);
        ViewHolder holder = (ViewHolder) viewHolder;
        // With a null or empty URL the image view is left unchanged: nothing is cancelled and no
        // default is set, so it keeps what the layout or an earlier bind put there.
        if (!StringUtil.isEmpty(imgUrl)){
            Picasso.with(getContext()).load(imgUrl)
                    .placeholder(R.mipmap.ic_hold_header)
                    .error(R.mipmap.ic_hold_header)
                    .into(holder.mCircleImageView);
        }

        // Time and content are set on every bind, so recycled rows always show their current post.
        holder.tvTime.setText(bean.getPublishTime());
        holder.tvContent.setText(bean.getContent());
    }

    @Override
    public int getListLayoutId() {
        return R.layout.item_tutor_qa_live;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }
    class ViewHolder extends BaseRecyclerViewHolder{

        CircleImageView mCircleImageView;
        TextView tvTime,tvContent;
        public ViewHolder(View itemView) {
            super(itemView);

            mCircleImageView = findView(R.id.item_qa_online_img);
            tvTime = findView(R.id.item_time);
            tvContent = findView(R.id.item_content);
        }
    }

}
