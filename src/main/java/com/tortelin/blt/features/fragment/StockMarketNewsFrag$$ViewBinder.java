/*
 * Finds the tab strip, the pager and the image button of StockMarketNewsFrag in the bound source
 * and stores them in the fragment's fields, then returns an unbinder that nulls those same three
 * fields. The fragment's code that uses these fields depends on bind having run first.
 */
package com.tortelin.blt.features.fragment;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tortelin.blt.R;
import com.tortelin.blt.widget.commontablayout.CommonTabLayout;

public class StockMarketNewsFrag$$ViewBinder<T extends StockMarketNewsFrag> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws instead of returning null when the id is missing, and the quoted
    // field name goes into that error message.
    view = finder.findRequiredView(source, R.id.tablayout_bottom, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tablayout_bottom, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pagers, "field 'viewPagers'");
    target.viewPagers = finder.castView(view, R.id.view_pagers, "field 'viewPagers'");
    view = finder.findRequiredView(source, R.id.imageButton, "field 'imageButton'");
    target.imageButton = finder.castView(view, R.id.imageButton, "field 'imageButton'");
    return unbinder;
  }

  /**
   * Kept as a protected factory so that a subclass binder can return an unbinder that clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StockMarketNewsFrag> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call on the same unbinder fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the fragment and arms the check above against a repeated
      // unbind.
      target = null;
    }

    protected void unbind(T target) {
      target.mTabLayout = null;
      target.viewPagers = null;
      target.imageButton = null;
    }
  }
}
