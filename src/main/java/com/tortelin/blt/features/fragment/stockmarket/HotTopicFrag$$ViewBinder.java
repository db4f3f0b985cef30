/*
 * Looks up HotTopicFrag's recycler_view view, casts it into the mMultiRecycleView field, and
 * returns an Unbinder that holds the fragment so the field can be nulled once.
 */
package com.tortelin.blt.features.fragment.stockmarket;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tortelin.blt.R;

public class HotTopicFrag$$ViewBinder<T extends HotTopicFrag> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mMultiRecycleView'");
    target.mMultiRecycleView = finder.castView(view, R.id.recycler_view, "field 'mMultiRecycleView'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own Unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HotTopicFrag> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeat call throws, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mMultiRecycleView = null;
    }
  }
}
