/*
 * Checks, one at a time, the toast each account screen gives for a missing or wrong field, in the
 * order the screen tests its fields. Each test ends with the server's own refusal once every local
 * check passes. Every step fills in one more field, clicks, and compares the toast returned by
 * click.
 */
package com.tortelin.blt;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Button;

import com.tortelin.blt.features.activity.ForgetPwdAty;
import com.tortelin.blt.features.activity.LoginAty;
import com.tortelin.blt.features.activity.RegisterAty;
import com.tortelin.blt.widget.AuthCodeImage;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The account screens' field checks, each with its message, and the server's refusals shown as they come. */
public class AccountRulesTest extends ServerTestBase {

    /** Clicks the view and returns the toast it leads to (local checks at once, the server's after its answer). */
    private static String click(Activity activity, int id) {
        // Clearing earlier toasts means toast() stays null until this click yields one. The wait
        // therefore works for local checks shown at once and for server answers that come later.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        waitUntil(() -> toast() != null);
        return toast();
    }

    @Test
    public void loginChecksEachFieldAndShowsTheServersMessageForAWrongPassword() {
        LoginAty login = start(LoginAty.class);
        // With nothing typed, the bare prompt is shown.
        assertEquals("请输入", click(login, R.id.btn_login));
        // Seven digits fail the phone format check.
        type(login, R.id.edit_phone, "1234567");
        assertEquals("手机号格式不正确", click(login, R.id.btn_login));
        type(login, R.id.edit_phone, registerMember());
        assertEquals("请输入密码", click(login, R.id.btn_login));
        type(login, R.id.edit_pwd, "wrong1");
        // Every field passes locally, so this message is the server's answer to a wrong password.
        assertEquals("用户名或密码错误", click(login, R.id.btn_login));
    }

    @Test
    public void registerChecksEachFieldInTurnAndShowsTheServersRefusal() {
        RegisterAty register = start(RegisterAty.class);
        // The agreement box starts ticked, so this click unticks it and the next one ticks it
        // again.
        register.findViewById(R.id.checkBox).performClick();
        assertEquals("您还未同意用户协议", click(register, R.id.btn_register));
        register.findViewById(R.id.checkBox).performClick();
        assertEquals("手机号不能为空", click(register, R.id.btn_register));
        type(register, R.id.edit_phone, "1234567");
        assertEquals("手机号格式不正确", click(register, R.id.btn_register));
        // A phone that is already registered, so the server refuses it at the end.
        String phone = registerMember();
        type(register, R.id.edit_phone, phone);
        assertEquals("请输入短信验证码", click(register, R.id.btn_register));
        type(register, R.id.edit_sms_code, "1234");
        // A code typed before any was requested is refused without asking the server.
        assertEquals("请先点击获取短信验证码", click(register, R.id.btn_register));

        // The SMS button checks the image code before it sends anything.
        assertEquals("请输入图形验证码", click(register, R.id.btn_send_sms_code));
        type(register, R.id.edit_img_auth_code, "0000");
        assertEquals("图形验证码不正确", click(register, R.id.btn_send_sms_code));
        type(register, R.id.edit_img_auth_code, AuthCodeImage.getInstance().getCode());
        Button sms = register.findViewById(R.id.btn_send_sms_code);
        sms.performClick();
        // Once a code has been requested, the register button goes on to compare the SMS code.
        waitUntil(() -> !sms.isClickable());

        // One extra digit makes the code wrong.
        type(register, R.id.edit_sms_code, smsCode(phone) + "9");
        assertEquals("短信验证码不正确", click(register, R.id.btn_register));
        type(register, R.id.edit_sms_code, smsCode(phone));
        // With the SMS code right, the register button checks the image code again, so clearing it
        // brings back its prompt.
        type(register, R.id.edit_img_auth_code, "");
        assertEquals("请输入图形验证码", click(register, R.id.btn_register));
        type(register, R.id.edit_img_auth_code, "0000");
        assertEquals("图形验证码不正确", click(register, R.id.btn_register));
        type(register, R.id.edit_img_auth_code, AuthCodeImage.getInstance().getCode());
        assertEquals("请输入密码", click(register, R.id.btn_register));
        type(register, R.id.edit_pwd, PASSWORD);
        assertEquals("请再次输入密码", click(register, R.id.btn_register));
        type(register, R.id.edit_pwd_again, PASSWORD + "x");
        assertEquals("输入的二次密码不一致", click(register, R.id.btn_register));
        type(register, R.id.edit_pwd_again, PASSWORD);
        assertEquals("请输入QQ号码", click(register, R.id.btn_register));
        type(register, R.id.edit_qq, "10001");
        // All local checks pass and the server refuses the duplicate phone.
        assertEquals("该手机号已注册", click(register, R.id.btn_register));
    }

    @Test
    public void forgottenPasswordChecksEachFieldInTurnAndShowsTheServersRefusal() {
        ForgetPwdAty forget = start(ForgetPwdAty.class);
        assertEquals("手机号不能为空", click(forget, R.id.forget_btn_submit));
        type(forget, R.id.forget_edit_phone, "1234567");
        assertEquals("手机号格式不正确", click(forget, R.id.forget_btn_submit));
        // A new number that was never registered, so the last answer is that the phone is not
        // registered. Here the SMS button needs no image code.
        String phone = newPhone();
        type(forget, R.id.forget_edit_phone, phone);
        assertEquals("请输入短信验证码", click(forget, R.id.forget_btn_submit));
        type(forget, R.id.forget_edit_sms_code, "1234");
        assertEquals("请先点击获取短信验证码", click(forget, R.id.forget_btn_submit));
        Button sms = forget.findViewById(R.id.forget_btn_send_sms_code);
        sms.performClick();
        waitUntil(() -> !sms.isClickable());
        type(forget, R.id.forget_edit_sms_code, smsCode(phone) + "9");
        assertEquals("短信验证码不正确", click(forget, R.id.forget_btn_submit));
        type(forget, R.id.forget_edit_sms_code, smsCode(phone));
        assertEquals("请输入密码", click(forget, R.id.forget_btn_submit));
        type(forget, R.id.forget_edit_new_pwd, "new456");
        assertEquals("该手机号未注册", click(forget, R.id.forget_btn_submit));
    }
}
