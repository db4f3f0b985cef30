/*
 * Wires ResetPwdAty's three password fields and its save button. bind stores each required view on
 * the target by resource id and gives the save button a debounced listener that calls save. The
 * returned unbinder keeps the button so that unbind can null the fields and detach that listener,
 * and a second unbind throws IllegalStateException.
 */
package com.tortelin.blt.features.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tortelin.blt.R;

public class ResetPwdAty$$ViewBinder<T extends ResetPwdAty> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.edit_old_pwd, "field 'mEditOld'");
    target.mEditOld = finder.castView(view, R.id.edit_old_pwd, "field 'mEditOld'");
    view = finder.findRequiredView(source, R.id.edit_new_pwd, "field 'mEditNew'");
    target.mEditNew = finder.castView(view, R.id.edit_new_pwd, "field 'mEditNew'");
    view = finder.findRequiredView(source, R.id.edit_new_pwd_confirm, "field 'mEditNewConfirm'");
    target.mEditNewConfirm = finder.castView(view, R.id.edit_new_pwd_confirm, "field 'mEditNewConfirm'");
    // The save button has no field on the target, so only the unbinder keeps it for unbind to
    // clear.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
    unbinder.btnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ResetPwdAty> implements Unbinder {
    private T target;

    View btnSave;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call is what makes a repeated unbind fail.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mEditOld = null;
      target.mEditNew = null;
      target.mEditNewConfirm = null;
      btnSave.setOnClickListener(null);
    }
  }
}
