/*
 * Drives the launch screen through each of its exits. A first launch goes through the guide to
 * home. A saved login is renewed with the server before home opens. A saved login with a wrong
 * password, or with no server to reach, ends at the login screen. Each test sets the guide flag
 * and the saved login before it starts SplashAty, then runs the main looper until the splash asks
 * for its next activity.
 */
package com.tortelin.blt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tortelin.blt.features.activity.GuideAty;
import com.tortelin.blt.features.activity.LoginAty;
import com.tortelin.blt.features.activity.MainAty;
import com.tortelin.blt.features.activity.SplashAty;
import com.tortelin.blt.util.GuideUtil;
import com.tortelin.blt.util.LoginUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends ServerTestBase {

    @Test
    public void firstLaunchShowsTheGuideWhoseButtonOpensHome() {
        Activity splash = start(SplashAty.class);
        GuideAty guide = follow(splash, GuideAty.class);
        guide.findViewById(R.id.btn_start).performClick();
        follow(guide, MainAty.class);
        assertTrue(GuideUtil.getHad(guide));
    }

    @Test
    public void savedLoginLogsInAgainAndOpensHome() {
        GuideUtil.setHad(RuntimeEnvironment.getApplication());
        String phone = registerMember();
        String oldToken = logIn(phone).getToken();
        SplashAty splash = start(SplashAty.class);
        // The automatic login answers on another thread, so the next activity only appears after
        // the looper has handled that reply.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        follow(splash, MainAty.class);
        // The server hands out a new token on login, so a changed token shows that the splash
        // logged in again rather than reusing the saved login.
        assertTrue(!oldToken.equals(LoginUtil.getInfo(splash).getToken()));
    }

    @Test
    public void staleSavedLoginOpensLogin() {
        GuideUtil.setHad(RuntimeEnvironment.getApplication());
        logIn(registerMember());
        com.tortelin.blt.model.LoginModel saved = LoginUtil.getInfo(RuntimeEnvironment.getApplication());
        // A wrong saved password makes the server refuse the automatic login.
        saved.setPwd("0");
        LoginUtil.saveInfo(RuntimeEnvironment.getApplication(), saved);
        SplashAty splash = start(SplashAty.class);
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginAty.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void savedLoginWithTheServerUnreachableOpensLogin() {
        GuideUtil.setHad(RuntimeEnvironment.getApplication());
        logIn(registerMember());
        offline(() -> {
            SplashAty splash = start(SplashAty.class);
            waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
            assertEquals("自动登录失败", toast());
            follow(splash, LoginAty.class);
        });
    }
}
