/*
 * Puts the follow-list activity's recycler view into its field and undoes that later. bind looks
 * up the view by id, casts it into mRecyclerView and returns an InnerUnbinder that holds the
 * activity. That unbinder's unbind nulls the field, then drops the activity.
 */
package com.tortelin.blt.features.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tortelin.blt.R;

public class MyFollowAty$$ViewBinder<T extends MyFollowAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MyFollowAty$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    return unbinder;
  }

  protected MyFollowAty$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new MyFollowAty$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyFollowAty> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target after the hook marks the bindings as released, so the null check above
      // makes a repeat call throw.
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;
    }
  }
}
