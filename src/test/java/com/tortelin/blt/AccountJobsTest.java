/*
 * Drives the account screens end to end under Robolectric against the server from ServerTestBase.
 * The tests cover four flows: registering with an image code and an SMS code, logging in and out,
 * resetting a forgotten password, and logging in again after another log-in has replaced the
 * stored token. Each test starts a screen, types into its fields and clicks. It then waits for the
 * server's answer to finish the screen or to raise a toast or dialog. Only after that does it
 * check the stored login info, the events posted and the next started activity.
 */
package com.tortelin.blt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tortelin.blt.event.Event;
import com.tortelin.blt.features.activity.ForgetPwdAty;
import com.tortelin.blt.features.activity.H5Aty;
import com.tortelin.blt.features.activity.LoginAty;
import com.tortelin.blt.features.activity.MainAty;
import com.tortelin.blt.features.activity.MyAccountAty;
import com.tortelin.blt.features.activity.MyCollectAty;
import com.tortelin.blt.features.activity.RegisterAty;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.util.AESUtils;
import com.tortelin.blt.util.LoginUtil;
import com.tortelin.blt.widget.AuthCodeImage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class AccountJobsTest extends ServerTestBase {

    /**
     * Collects the action of every Event posted on the default EventBus while it is registered, so
     * a test can check which broadcasts a screen sent.
     */
    public static class Events {
        public final List<Integer> actions = new ArrayList<>();

        @Subscribe
        public void on(Event event) {
            actions.add(event.action);
        }
    }

    @Test
    public void registerWithCaptchaAndSmsCodeClosesTheScreenAndTheAgreementOpens() {
        LoginAty login = start(LoginAty.class);
        login.findViewById(R.id.register).performClick();
        RegisterAty register = follow(login, RegisterAty.class);

        // The code comes from the AuthCodeImage singleton, and clicking the image must draw a new
        // one, so the code read after the click differs from the first.
        String firstCode = AuthCodeImage.getInstance().getCode();
        register.findViewById(R.id.register_auth_code_img).performClick();
        assertNotEquals(firstCode, AuthCodeImage.getInstance().getCode());

        // Clicking this link opens H5Aty, which must show the agreement's title and load its URL
        // into the web view.
        register.findViewById(R.id.textView3).performClick();
        H5Aty agreement = follow(register, H5Aty.class);
        assertEquals("用户协议", text(agreement.getWindow().getDecorView(), R.id.common_tv_title));
        assertEquals("http://app.example/Home/Agreement",
                shadowOf((WebView) agreement.findViewById(R.id.progressWebView)).getLastLoadedUrl());

        String phone = newPhone();
        type(register, R.id.edit_phone, phone);
        type(register, R.id.edit_img_auth_code, AuthCodeImage.getInstance().getCode());
        Button sms = register.findViewById(R.id.btn_send_sms_code);
        sms.performClick();
        // The button turns unclickable only once the countdown starts after the request, so the
        // test waits for that instead of checking at once.
        waitUntil(() -> !sms.isClickable());
        // Either 60 or 59 may show, since one tick can pass before the check.
        assertTrue(sms.getText().toString().matches("(60|59)s 重发"));
        // Running the main looper's clock past sixty seconds ends the countdown, which makes the
        // button clickable again with the resend label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(sms.isClickable());
        assertEquals("重新发送", sms.getText().toString());

        // smsCode gives the code issued for this phone, so every field passes its check.
        type(register, R.id.edit_sms_code, smsCode(phone));
        type(register, R.id.edit_user_name, "新会员");
        type(register, R.id.edit_pwd, PASSWORD);
        type(register, R.id.edit_pwd_again, PASSWORD);
        type(register, R.id.edit_qq, "10001");
        register.findViewById(R.id.btn_register).performClick();
        // The screen finishes only after the server accepts the registration, and logIn then
        // proves the account exists under the chosen user name.
        waitUntil(register::isFinishing);
        assertEquals("注册成功", toast());
        assertEquals("新会员", logIn(phone).getUserName());
    }

    @Test
    public void logInOpensHomeAndLogOutLeavesMeLoggedOut() {
        String phone = registerMember();
        Events events = new Events();
        // Registered before the click and unregistered once the screen finishes, so only the
        // events posted around this log-in are collected.
        EventBus.getDefault().register(events);
        LoginAty login = start(LoginAty.class);
        EditText phoneField = login.findViewById(R.id.edit_phone).findViewById(R.id.view_custom_edit_editText);
        assertEquals("请输入手机号", phoneField.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_PHONE, phoneField.getInputType());
        // One extra digit is typed and the field drops it, so its text still equals the phone
        // number.
        type(login, R.id.edit_phone, phone + "9");
        assertEquals(phone, phoneField.getText().toString());
        type(login, R.id.edit_pwd, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        EventBus.getDefault().unregister(events);
        assertEquals("登录成功", toast());
        assertTrue(events.actions.contains(LoginAty.LOGIN_ACTION));
        assertEquals(phone, LoginUtil.getInfo(login).getLoginName());
        // The log-in screen must start MainAty, and the test builds that activity from the very
        // same intent.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainAty.class.getName(), next.getComponent().getClassName());

        ActivityController<MainAty> home = Robolectric.buildActivity(MainAty.class, next).setup();
        ((ViewGroup) home.get().findViewById(R.id.main_tab_layout)).getChildAt(4).performClick();
        View me = home.get().getWindow().getDecorView();
        // Logged in, the tab greets the user with the characters of the phone number from index 7
        // on, the last four of an eleven-digit number.
        waitUntil(() -> text(me, R.id.tv_login_statement).equals("用户" + phone.substring(7)));
        assertEquals(View.GONE, me.findViewById(R.id.tv_login).getVisibility());

        me.findViewById(R.id.my_account).performClick();
        MyAccountAty account = follow(home.get(), MyAccountAty.class);
        account.findViewById(R.id.btn_login).performClick();
        // Log-out asks for confirmation, and its positive button clears the stored login info and
        // finishes the screen.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(account::isFinishing);
        assertNull(LoginUtil.getInfo(account));

        // Pausing and resuming MainAty makes the tab read the login state again, which now shows
        // the log-in prompt.
        home.pause().resume();
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_login).getVisibility());
        assertEquals("登录后可查看更多精彩内容", text(me, R.id.tv_login_statement));
    }

    @Test
    public void forgottenPasswordIsReplacedAfterTheSmsCodeAndTheNewOneLogsIn() {
        String phone = registerMember();
        LoginAty login = start(LoginAty.class);
        login.findViewById(R.id.forget_pwd).performClick();
        ForgetPwdAty forget = follow(login, ForgetPwdAty.class);
        type(forget, R.id.forget_edit_phone, phone);
        Button sms = forget.findViewById(R.id.forget_btn_send_sms_code);
        sms.performClick();
        waitUntil(() -> !sms.isClickable());
        type(forget, R.id.forget_edit_sms_code, smsCode(phone));
        type(forget, R.id.forget_edit_new_pwd, "new456");
        forget.findViewById(R.id.forget_btn_submit).performClick();
        waitUntil(forget::isFinishing);
        // The screen finishes with this toast once the server has replaced the password. The
        // LoginAty still open below it then logs in with the new password and opens MainAty.
        assertEquals("密码已重置，请用新密码登录", toast());

        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_pwd, "new456");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        follow(login, MainAty.class);
    }

    @Test
    public void requestWithAReplacedTokenShowsLoggedInElsewhereAndItsButtonLogsInAgain() {
        String phone = registerMember();
        // logIn stores this session's token. The second log-in, made straight through ApiImp,
        // replaces the token on the server without touching the stored one, so the next request
        // with the stored token is refused.
        String oldToken = logIn(phone).getToken();
        ApiImp.get().login(phone, AESUtils.md5(PASSWORD)).toBlocking().first();

        // The first request this screen makes carries the stale token, and its refusal raises the
        // logged-in-elsewhere dialog.
        MyCollectAty collect = start(MyCollectAty.class);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的账号已在其他设备登录，是否重新登录？",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button logs in again and stores a new token, and the server must accept it:
        // info answers with return code "200".
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "已自动重新登录".equals(toast()));
        String newToken = LoginUtil.getInfo(collect).getToken();
        assertNotNull(newToken);
        assertNotEquals(oldToken, newToken);
        // BasePresenter is subclassed anonymously only to reach getAuthorization, which gives the
        // authorization the app sends for this context.
        assertEquals("200", ApiImp.get().info(new BasePresenter<Object>() {}.getAuthorization(collect))
                .toBlocking().first().getReturnCode());
    }
}
