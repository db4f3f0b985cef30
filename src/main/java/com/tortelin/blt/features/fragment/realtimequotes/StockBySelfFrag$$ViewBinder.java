/*
 * Binds six views for the stock screen when ButterKnife binds the fragment: the followed-stock
 * list, the root frame, the search result list, the search box and the two containers that switch
 * between list mode and search mode. The returned unbinder sets all six fields back to null once.
 */
package com.tortelin.blt.features.fragment.realtimequotes;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tortelin.blt.R;

public class StockBySelfFrag$$ViewBinder<T extends StockBySelfFrag> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each lookup throws if its id is missing, and castView throws if the view is not of the
    // field's type, so a bind that returns has set all six fields.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mMultiRecycleView'");
    target.mMultiRecycleView = finder.castView(view, R.id.recycler_view, "field 'mMultiRecycleView'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.root_view, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view_search, "field 'mMultiRecycleViewSearch'");
    target.mMultiRecycleViewSearch = finder.castView(view, R.id.recycler_view_search, "field 'mMultiRecycleViewSearch'");
    view = finder.findRequiredView(source, R.id.search_edittext, "field 'mEdit'");
    target.mEdit = finder.castView(view, R.id.search_edittext, "field 'mEdit'");
    view = finder.findRequiredView(source, R.id.view_self, "field 'mViewSelf'");
    target.mViewSelf = finder.castView(view, R.id.view_self, "field 'mViewSelf'");
    view = finder.findRequiredView(source, R.id.view_search, "field 'mViewSearch'");
    target.mViewSearch = finder.castView(view, R.id.view_search, "field 'mViewSearch'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends StockBySelfFrag> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so a repeated unbind throws here instead of
      // clearing fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the six fields that bind set.
     */
    protected void unbind(T target) {
      target.mMultiRecycleView = null;
      target.frameLayout = null;
      target.mMultiRecycleViewSearch = null;
      target.mEdit = null;
      target.mViewSelf = null;
      target.mViewSearch = null;
    }
  }
}
