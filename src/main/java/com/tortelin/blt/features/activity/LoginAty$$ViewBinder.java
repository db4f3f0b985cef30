/*
 * Wires a LoginAty instance to its inflated layout: bind looks up two input fields by id and casts
 * them into the activity's fields, then gives four more views a debounced click listener that
 * forwards to one activity method each. The returned InnerUnbinder keeps those four click views,
 * so that unbind can later null the activity's fields and detach every listener. bind must run
 * before unbind, and unbind may run only once.
 */
package com.tortelin.blt.features.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tortelin.blt.R;
import com.tortelin.blt.widget.BltEditText;

public class LoginAty$$ViewBinder<T extends LoginAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so each click view can be stored on it as soon as it
    // is found; createUnbinder is the point a subclass can override to supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if source has no view with this id, and the quoted text names the
    // member that needed it in that failure.
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.edit_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'mEditPwd'");
    target.mEditPwd = finder.castView(view, R.id.edit_pwd, "field 'mEditPwd'");
    view = finder.findRequiredView(source, R.id.forget_pwd, "method 'forgetPwd'");
    unbinder.forgetPwdView = view;
    // The anonymous listener captures target, which is why the parameter is final, and calls the
    // activity method on each click that passes the debounce.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.back_to_home, "method 'toHome'");
    unbinder.toHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHome();
      }
    });
    view = finder.findRequiredView(source, R.id.register, "method 'register'");
    unbinder.registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'login'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Simplifies the use of injectors by managing state-relative logic in an object
   */
  protected static class InnerUnbinder<T extends LoginAty> implements Unbinder {
    private T target;

    View forgetPwdView;

    View toHomeView;

    View registerView;

    View loginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind already ran, so a second call throws
      // instead of touching views that were cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mEditPhone = null;
      target.mEditPwd = null;

      forgetPwdView.setOnClickListener(null);
      toHomeView.setOnClickListener(null);
      registerView.setOnClickListener(null);
      loginView.setOnClickListener(null);
    }
  }
}
