/*
 * Binds MyCollectAty's single recycler view field from the layout and returns an unbinder that
 * nulls that field again; no click listeners are attached or removed.
 */
package com.tortelin.blt.features.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tortelin.blt.R;
import com.tortelin.blt.widget.recyclerview.MultiRecycleView;

public class MyCollectAty$$ViewBinder<T extends MyCollectAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fails, naming the field in the quoted text, if the layout has no recycler_view id.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Simplifies the use of injectors by managing state-relative logic in an object
   */
  protected static class InnerUnbinder<T extends MyCollectAty> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbind that already ran, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;
    }
  }
}
