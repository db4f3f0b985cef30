/*
 * Shows one question and, when there is one, its answer. initEvent shows a loading view and asks
 * QADetailPresenter for the detail of the ID extra. The presenter answers with loadDetailSuccess,
 * which hides the loading view and fills the question and answer views. Otherwise it answers with
 * onErrorMsg, which shows the message in the empty state.
 */
package com.tortelin.blt.features.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseActivity;
import com.tortelin.blt.model.QADetailModel;
import com.tortelin.blt.presenter.QADetailPresenter;
import com.tortelin.blt.util.StringUtil;
import com.tortelin.blt.view.IqaDetailView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class QADetailAty extends BaseActivity implements IqaDetailView {
	@BindView(R.id.item_qa_online_img)
	CircleImageView mImgQues;
	@BindView(R.id.qa_detail_tutor_img)
	CircleImageView mImgAns;
	
	@BindView(R.id.item_time)
	TextView mTvTimeQues;
	@BindView(R.id.qa_detail_tv_tutor_time)
	TextView mTvTimeAns;
	
	@BindView(R.id.item_content)
	TextView mTvUserNameQues;
	@BindView(R.id.qa_detail_tv_tutor_name)
	TextView mTvUserNameAns;
	
	@BindView(R.id.textView13)
	TextView mTvContentQues;
	
	@BindView(R.id.qa_detail_tv_tutor_info)
	TextView mTvUserContenteAns;
	
	@BindView(R.id.bottom_view)
	LinearLayout mBottomView;
	@BindView(R.id.div_top)
	View mDivTop;
	@BindView(R.id.div_bottom)
	View mDivBottom;
	public static final String ID = "ID";
	
	
	@Override
	protected int getViewId() {
		return R.layout.activity_qa_detail;
	}
	
	@Override
	protected void initEvent() {
		showTitle(R.string.qa_detail);
		initViewController(R.id.root_view);
		showLoading(true, "加载详情中");
		QADetailPresenter presenter = new QADetailPresenter();
		String id = getIntent().getStringExtra(ID);
		presenter.attachView(this);
		presenter.getDetail(mContext, id);
		
	}
	
	@Override
	public void loadDetailSuccess(QADetailModel model) {
		showLoading(false, "");
		// A null model still hides the loading view but leaves every field unfilled.
		if (model != null) {
			setQues(model);
		}
	}
	
	private void setQues(QADetailModel model) {
		// An avatar loads only for a non-empty picture URL; otherwise the view keeps its layout
		// image. The same header image shows while loading and replaces a failed load.
		if (!StringUtil.isEmpty(model.getQuestionerPic())) {
			Picasso.with(mContext).load(model.getQuestionerPic())
					.placeholder(R.mipmap.ic_hold_header)
					.error(R.mipmap.ic_hold_header).into(mImgQues);
		}
		
		mTvUserNameQues.setText(model.getQuestionerName());
		mTvTimeQues.setText(model.getQuestionTime());
		mTvContentQues.setText(model.getQuestion());
		
		// The answer text decides the layout. A non-empty answer fills the lower views with its
		// author, time and text. With no answer, both dividers and the answer block are set to
		// GONE, so they take no space.
		if (!StringUtil.isEmpty(model.getAnswer())) {
			if (!StringUtil.isEmpty(model.getAnswerPic())) {
				Picasso.with(mContext).load(model.getAnswerPic())
						.placeholder(R.mipmap.ic_hold_header)
						.error(R.mipmap.ic_hold_header).into(mImgAns);
			}
			
			mTvUserNameAns.setText(model.getAnswerName());
			mTvTimeAns.setText(model.getAnswerTime());
			mTvUserContenteAns.setText(model.getAnswer());
		}
		else {
			mDivBottom.setVisibility(View.GONE);
			mDivTop.setVisibility(View.GONE);
			mBottomView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onErrorMsg(String msg) {
		showEmpty(true, msg, null);
	}
}
