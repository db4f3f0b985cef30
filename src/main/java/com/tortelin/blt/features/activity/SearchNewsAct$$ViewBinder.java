/*
 * Wires SearchNewsAct's search field and result list. bind stores the two required views on the
 * target by resource id. Unlike the other screens' binders it sets no click handler, so the
 * unbinder only nulls these two fields, and a second unbind throws IllegalStateException.
 */
package com.tortelin.blt.features.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tortelin.blt.R;
import com.tortelin.blt.widget.SearchEditText;
import com.tortelin.blt.widget.recyclerview.MultiRecycleView;

public class SearchNewsAct$$ViewBinder<T extends SearchNewsAct> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.search_edittext, "field 'searchEdittext'");
    target.searchEdittext = finder.castView(view, R.id.search_edittext, "field 'searchEdittext'");
    view = finder.findRequiredView(source, R.id.recycler_view_search, "field 'recyclerViewSearch'");
    target.recyclerViewSearch = finder.castView(view, R.id.recycler_view_search, "field 'recyclerViewSearch'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchNewsAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing the fields drops the activity's references to its views.
     */
    protected void unbind(T target) {
      target.searchEdittext = null;
      target.recyclerViewSearch = null;
    }
  }
}
