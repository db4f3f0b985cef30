/*
 * Binds the Q&A-detail activity's eleven views by id into its fields and returns an unbinder that
 * clears the same eleven. bind looks up each required view; mDivBottom and mDivTop are stored as
 * plain View, and the others are cast to their field types. The returned InnerUnbinder holds the
 * activity until its first unbind, after which another call throws.
 */
package com.tortelin.blt.features.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tortelin.blt.R;

public class QADetailAty$$ViewBinder<T extends QADetailAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    QADetailAty$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.div_bottom, "field 'mDivBottom'");
    // No cast is needed here, because the field's declared type is View, so the found view is
    // assigned as it is.
    target.mDivBottom = view;
    view = finder.findRequiredView(source, R.id.div_top, "field 'mDivTop'");
    target.mDivTop = view;
    view = finder.findRequiredView(source, R.id.item_qa_online_img, "field 'mImgQues'");
    target.mImgQues = finder.castView(view, R.id.item_qa_online_img, "field 'mImgQues'");
    view = finder.findRequiredView(source, R.id.qa_detail_tutor_img, "field 'mImgAns'");
    target.mImgAns = finder.castView(view, R.id.qa_detail_tutor_img, "field 'mImgAns'");
    view = finder.findRequiredView(source, R.id.item_time, "field 'mTvTimeQues'");
    target.mTvTimeQues = finder.castView(view, R.id.item_time, "field 'mTvTimeQues'");
    view = finder.findRequiredView(source, R.id.qa_detail_tv_tutor_time, "field 'mTvTimeAns'");
    target.mTvTimeAns = finder.castView(view, R.id.qa_detail_tv_tutor_time, "field 'mTvTimeAns'");
    // The question author's name is read from item_content and the question text from textView13;
    // the field names, not the ids, say which is which.
    view = finder.findRequiredView(source, R.id.item_content, "field 'mTvUserNameQues'");
    target.mTvUserNameQues = finder.castView(view, R.id.item_content, "field 'mTvUserNameQues'");
    view = finder.findRequiredView(source, R.id.qa_detail_tv_tutor_name, "field 'mTvUserNameAns'");
    target.mTvUserNameAns = finder.castView(view, R.id.qa_detail_tv_tutor_name, "field 'mTvUserNameAns'");
    view = finder.findRequiredView(source, R.id.textView13, "field 'mTvContentQues'");
    target.mTvContentQues = finder.castView(view, R.id.textView13, "field 'mTvContentQues'");
    view = finder.findRequiredView(source, R.id.qa_detail_tv_tutor_info, "field 'mTvUserContenteAns'");
    target.mTvUserContenteAns = finder.castView(view, R.id.qa_detail_tv_tutor_info, "field 'mTvUserContenteAns'");
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'mBottomView'");
    target.mBottomView = finder.castView(view, R.id.bottom_view, "field 'mBottomView'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder, for example one that clears
   * extra fields in an overridden unbind(T).
   */
  protected QADetailAty$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new QADetailAty$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QADetailAty> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Runs only through unbind(), which has already rejected a cleared binder; every field that
     * bind set is nulled here.
     */
    protected void unbind(T target) {
      target.mDivBottom = null;
      target.mDivTop = null;
      target.mImgQues = null;
      target.mImgAns = null;
      target.mTvTimeQues = null;
      target.mTvTimeAns = null;
      target.mTvUserNameQues = null;
      target.mTvUserNameAns = null;
      target.mTvContentQues = null;
      target.mTvUserContenteAns = null;
      target.mBottomView = null;
    }
  }
}
