/*
 * Connects a MyAccountAty instance to its layout: bind casts four views into the activity's
 * display fields and attaches a debounced click listener to seven others, each calling one handler
 * on the activity. Every click view is stored on the returned InnerUnbinder so that unbind can
 * reach it again. unbind nulls the four fields and removes all seven listeners, and it can be
 * called once per bind.
 */
package com.tortelin.blt.features.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tortelin.blt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyAccountAty$$ViewBinder<T extends MyAccountAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each click view can be stored on it right after its lookup; subclasses may
    // override createUnbinder to return their own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The four display fields come first: three TextViews and the round profile image, each cast
    // to the type its field declares in MyAccountAty.
    view = finder.findRequiredView(source, R.id.textView7, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.textView7, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.textView17, "field 'mTvSex'");
    target.mTvSex = finder.castView(view, R.id.textView17, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday'");
    target.mTvBirthday = finder.castView(view, R.id.tv_birthday, "field 'mTvBirthday'");
    view = finder.findRequiredView(source, R.id.profile_image, "field 'mCircleImageView'");
    target.mCircleImageView = finder.castView(view, R.id.profile_image, "field 'mCircleImageView'");
    // From here on, each of seven views gets a debounced listener and is also kept on the
    // unbinder, so unbind can detach it.
    view = finder.findRequiredView(source, R.id.btn_select_birthday, "method 'selectDate'");
    unbinder.selectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    view = finder.findRequiredView(source, R.id.reset_pwd, "method 'resetPwd'");
    unbinder.resetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_select_sex, "method 'selectSex'");
    unbinder.selectSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSex();
      }
    });
    // The view with id btn_login is bound to loginOut here, not to a login action.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'loginOut'");
    unbinder.loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOut();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_edit_user_name, "method 'editUserName'");
    unbinder.editUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editUserName();
      }
    });
    // The photo entry calls checkPermission, which opens the picker only once storage access is
    // available.
    view = finder.findRequiredView(source, R.id.my_account_select_photo, "method 'checkPermission'");
    unbinder.checkPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPermission();
      }
    });
    view = finder.findRequiredView(source, R.id.feed_back, "method 'feedBack'");
    unbinder.feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBack();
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
  protected static class InnerUnbinder<T extends MyAccountAty> implements Unbinder {
    private T target;

    View selectDateView;

    View resetPwdView;

    View selectSexView;

    View loginOutView;

    View editUserNameView;

    View checkPermissionView;

    View feedBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target after the reset makes this unbinder single-use.
      target = null;
    }

    /**
     * Nulls the four bound fields and removes all seven click listeners; the view references
     * themselves stay on the unbinder.
     */
    protected void unbind(T target) {
      target.mTvUserName = null;
      target.mTvSex = null;
      target.mTvBirthday = null;
      target.mCircleImageView = null;

      selectDateView.setOnClickListener(null);
      resetPwdView.setOnClickListener(null);
      selectSexView.setOnClickListener(null);
      loginOutView.setOnClickListener(null);
      editUserNameView.setOnClickListener(null);
      checkPermissionView.setOnClickListener(null);
      feedBackView.setOnClickListener(null);
    }
  }
}
