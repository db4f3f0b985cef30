/*
 * Binds the fragment's ProgressWebView field when ButterKnife binds the fragment, and returns an
 * unbinder that later sets that field back to null.
 */
package com.tortelin.blt.features.fragment.qalive;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tortelin.blt.R;
import com.tortelin.blt.widget.ProgressWebView;

public class VideoFrag$$ViewBinder<T extends VideoFrag> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout has no progressWebView id, so a successful bind always
    // leaves the field set.
    view = finder.findRequiredView(source, R.id.progressWebView, "field 'mProgressWebView'");
    target.mProgressWebView = finder.castView(view, R.id.progressWebView, "field 'mProgressWebView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends VideoFrag> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mProgressWebView = null;
    }
  }
}
