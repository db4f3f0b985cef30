/*
 * Puts the push-news activity's web view into mProgressWebView and hands back an unbinder for it.
 * bind finds the required view, casts it to the field's type and returns an InnerUnbinder that
 * holds the activity. Its unbind nulls the field once and then drops the activity, so calling it
 * again throws.
 */
package com.tortelin.blt.features.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tortelin.blt.R;

public class PushNewsAty$$ViewBinder<T extends PushNewsAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    PushNewsAty$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.progressWebView, "field 'mProgressWebView'");
    target.mProgressWebView = finder.castView(view, R.id.progressWebView, "field 'mProgressWebView'");
    return unbinder;
  }

  protected PushNewsAty$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new PushNewsAty$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PushNewsAty> implements Unbinder {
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

    protected void unbind(T target) {
      target.mProgressWebView = null;
    }
  }
}
