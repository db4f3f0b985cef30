/*
 * Binds news items to the rows of a recycler list. Each row shows the title, subtitle, release
 * time, reading count and image. Tapping a row opens NewsDetailAty with the whole item under the
 * BEAN extra. createViewHolder stores the view's context in mContext, which showData uses for
 * Picasso and for starting the activity.
 */
package com.tortelin.blt.features.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseRecyclerAdapter;
import com.tortelin.blt.base.BaseRecyclerViewHolder;
import com.tortelin.blt.features.activity.NewsDetailAty;
import com.tortelin.blt.model.NewsModel;
import com.tortelin.blt.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 资讯
 */

public class BeforeNewsAdapter extends BaseRecyclerAdapter<NewsModel.DataBean> {

    @Override
    public void showData(BaseRecyclerViewHolder viewHolder, int i, List<NewsModel.DataBean> mItemDataList) {
        final NewsModel.DataBean dataBean = mItemDataList.get(i);

        ViewHolader holader = (ViewHolader) viewHolder;
        holader.tvTitle.setText(dataBean.getTitle());
        holader.tvReadingNum.setText(String.valueOf(dataBean.getReadingNum()));
        holader.tvReleaseTime.setText(dataBean.getReleaseTime());
        holader.tvSubTitle.setText(dataBean.getSubTitle());
        // With no URL, any pending Picasso load for this recycled ImageView is cancelled before
        // the placeholder is set. Otherwise a late image for an earlier row could still land in
        // this view.
        if (!StringUtil.isEmpty(dataBean.getImageUrl())) {
            Picasso.with(mContext).load(dataBean.getImageUrl())
                    .error(R.mipmap.ic_hold_samll)
                    .placeholder(R.mipmap.ic_hold_samll)
                    .into(holader.img);
        } else {
            Picasso.with(mContext).cancelRequest(holader.img);
            holader.img.setImageResource(R.mipmap.ic_hold_samll);
        }

        // A new listener is set on every bind and captures this row's dataBean, so a recycled view
        // opens the item it now shows.
        holader.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewsDetailAty.class);
                intent.putExtra("BEAN", dataBean);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getListLayoutId() {
        return R.layout.item_list_real_time_news;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view) {
        // mContext is refreshed from the inflated view each time a holder is made, and it is set
        // before any showData call can use it.
        mContext = view.getContext();
        return new ViewHolader(view);
    }


    class ViewHolader extends BaseRecyclerViewHolder {

        TextView tvTitle, tvReleaseTime, tvReadingNum, tvSubTitle;
        ImageView img;

        public ViewHolader(View itemView) {
            super(itemView);

            tvTitle = findView(R.id.item_tv_title);
            tvReleaseTime = findView(R.id.textView5);
            tvReadingNum = findView(R.id.item_tv_page_view);
            tvSubTitle = findView(R.id.item_tv_content);
            img = findView(R.id.imageView);
        }

    }

}
