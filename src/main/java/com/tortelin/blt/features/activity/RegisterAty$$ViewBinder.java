/*
 * Wires the registration screen's views into a RegisterAty and later undoes that wiring. bind
 * looks up each required view in source by its resource id, casts it to the field's type and
 * stores it on the target. It then gives the agreement text view a click handler that calls the
 * target's no-argument onClick. The returned InnerUnbinder keeps the target and that text view so
 * that unbind can null every bound field and detach the handler, and unbind may run only once per
 * bind.
 */
package com.tortelin.blt.features.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tortelin.blt.R;
import com.tortelin.blt.widget.BltEditText;

public class RegisterAty$$ViewBinder<T extends RegisterAty> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every view listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.edit_user_name, "field 'mEditUserName'");
    target.mEditUserName = finder.castView(view, R.id.edit_user_name, "field 'mEditUserName'");
    view = finder.findRequiredView(source, R.id.edit_sms_code, "field 'mEditSmsCode'");
    target.mEditSmsCode = finder.castView(view, R.id.edit_sms_code, "field 'mEditSmsCode'");
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'mEditPwd'");
    target.mEditPwd = finder.castView(view, R.id.edit_pwd, "field 'mEditPwd'");
    view = finder.findRequiredView(source, R.id.edit_pwd_again, "field 'mEditPwdAgain'");
    target.mEditPwdAgain = finder.castView(view, R.id.edit_pwd_again, "field 'mEditPwdAgain'");
    view = finder.findRequiredView(source, R.id.edit_qq, "field 'mEditQQ'");
    target.mEditQQ = finder.castView(view, R.id.edit_qq, "field 'mEditQQ'");
    view = finder.findRequiredView(source, R.id.register_auth_code_img, "field 'mImgAuthCode'");
    target.mImgAuthCode = finder.castView(view, R.id.register_auth_code_img, "field 'mImgAuthCode'");
    view = finder.findRequiredView(source, R.id.edit_img_auth_code, "field 'mEditImgCode'");
    target.mEditImgCode = finder.castView(view, R.id.edit_img_auth_code, "field 'mEditImgCode'");
    // The two divider lines are plain Views, so they are stored without a castView step.
    view = finder.findRequiredView(source, R.id.view_edit_div2, "field 'mViewDivAuthCode'");
    target.mViewDivAuthCode = view;
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.edit_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.view_edit_div, "field 'mViewDivPhone'");
    target.mViewDivPhone = view;
    view = finder.findRequiredView(source, R.id.btn_send_sms_code, "field 'btnSmsCode'");
    target.btnSmsCode = finder.castView(view, R.id.btn_send_sms_code, "field 'btnSmsCode'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'mBtnResister'");
    target.mBtnResister = finder.castView(view, R.id.btn_register, "field 'mBtnResister'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.checkBox, "field 'mCheckBox'");
    // textView3 has no field on the target, so the view is kept on the unbinder, which can remove
    // its listener later.
    view = finder.findRequiredView(source, R.id.textView3, "method 'onClick'");
    unbinder.textView3 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not open the
    // agreement page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  /**
   * The unbinder is built in an overridable method, so a subclass binder can return its own
   * InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RegisterAty> implements Unbinder {
    private T target;

    View textView3;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A null target marks the bindings as cleared, so a second unbind throws IllegalStateException
     * and does not touch the views again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each field that bind set so the activity no longer holds its views, and clears the
     * agreement text view's listener, which holds the target.
     */
    protected void unbind(T target) {
      target.mEditUserName = null;
      target.mEditSmsCode = null;
      target.mEditPwd = null;
      target.mEditPwdAgain = null;
      target.mEditQQ = null;
      target.mImgAuthCode = null;
      target.mEditImgCode = null;
      target.mViewDivAuthCode = null;
      target.mEditPhone = null;
      target.mViewDivPhone = null;
      target.btnSmsCode = null;
      target.mBtnResister = null;
      target.mCheckBox = null;
      textView3.setOnClickListener(null);
    }
  }
}
