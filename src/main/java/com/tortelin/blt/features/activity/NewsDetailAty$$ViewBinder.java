/*
 * Binds the news-detail activity's web view and collect icon by id into mProgressWebView and
 * mImgCollect. bind returns an unbinder that later nulls both fields. The unbinder holds the
 * activity until its first unbind; clearing that reference makes any second call throw instead of
 * touching the fields again.
 */
package com.tortelin.blt.features.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tortelin.blt.R;

public class NewsDetailAty$$ViewBinder<T extends NewsDetailAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    NewsDetailAty$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.progressWebView, "field 'mProgressWebView'");
    target.mProgressWebView = finder.castView(view, R.id.progressWebView, "field 'mProgressWebView'");
    view = finder.findRequiredView(source, R.id.img_collect, "field 'mImgCollect'");
    target.mImgCollect = finder.castView(view, R.id.img_collect, "field 'mImgCollect'");
    return unbinder;
  }

  protected NewsDetailAty$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new NewsDetailAty$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NewsDetailAty> implements Unbinder {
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
     * Hook run once per unbinder that resets each field bind set, so the two lists must stay in
     * step when a view is added.
     */
    protected void unbind(T target) {
      target.mProgressWebView = null;
      target.mImgCollect = null;
    }
  }
}
