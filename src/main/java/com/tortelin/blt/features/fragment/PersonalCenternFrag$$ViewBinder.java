/*
 * Butter Knife binder for PersonalCenternFrag. In bind it looks up nine views by id in the source
 * and writes each to its matching field, and the InnerUnbinder it returns sets all nine fields
 * back to null. Every lookup uses findRequiredView, so the source must contain each id. Every view
 * except my_account goes through castView to its field's declared type.
 */
package com.tortelin.blt.features.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tortelin.blt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalCenternFrag$$ViewBinder<T extends PersonalCenternFrag> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass binder can return its own InnerUnbinder that
    // clears more fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.common_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.common_img_back, "field 'mImgBack'");
    target.mImgBack = finder.castView(view, R.id.common_img_back, "field 'mImgBack'");
    view = finder.findRequiredView(source, R.id.my_collect, "field 'mLLCollect'");
    target.mLLCollect = finder.castView(view, R.id.my_collect, "field 'mLLCollect'");
    view = finder.findRequiredView(source, R.id.my_follow, "field 'mLLFllow'");
    target.mLLFllow = finder.castView(view, R.id.my_follow, "field 'mLLFllow'");
    view = finder.findRequiredView(source, R.id.my_qa, "field 'mLLQA'");
    target.mLLQA = finder.castView(view, R.id.my_qa, "field 'mLLQA'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    view = finder.findRequiredView(source, R.id.tv_login_statement, "field 'mStatement'");
    target.mStatement = finder.castView(view, R.id.tv_login_statement, "field 'mStatement'");
    // mMyAccount is declared as plain View, so the found view is stored without a cast and the
    // my_account element may be any view type.
    view = finder.findRequiredView(source, R.id.my_account, "field 'mMyAccount'");
    target.mMyAccount = view;
    view = finder.findRequiredView(source, R.id.profile_image, "field 'mCircleImageView'");
    target.mCircleImageView = finder.castView(view, R.id.profile_image, "field 'mCircleImageView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment only from bind until the first unbind; after that target is null.
   */
  protected static class InnerUnbinder<T extends PersonalCenternFrag> implements Unbinder {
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
     * Must clear every field that bind sets, or a view would stay referenced from the fragment
     * after unbind.
     */
    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mImgBack = null;
      target.mLLCollect = null;
      target.mLLFllow = null;
      target.mLLQA = null;
      target.mTvLogin = null;
      target.mStatement = null;
      target.mMyAccount = null;
      target.mCircleImageView = null;
    }
  }
}
