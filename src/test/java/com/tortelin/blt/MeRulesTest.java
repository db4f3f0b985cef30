/*
 * Checks the rules under the Me jobs: the password form's field checks in their order and the
 * server's refusal, the refusal of empty feedback, and the paging of the my-questions lists. It
 * borrows auth, fragmentView and ok from MeJobsTest and adds two private helpers, save for filling
 * in the password form and rows for giving the list a real viewport.
 */
package com.tortelin.blt;

import static com.tortelin.blt.MeJobsTest.auth;
import static com.tortelin.blt.MeJobsTest.fragmentView;
import static com.tortelin.blt.MeJobsTest.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tortelin.blt.features.activity.FeedBackAty;
import com.tortelin.blt.features.activity.MyQAAty;
import com.tortelin.blt.features.activity.ResetPwdAty;
import com.tortelin.blt.features.fragment.myqa.QustionHadAnsFrag;
import com.tortelin.blt.features.fragment.myqa.QustionNotAnsFrag;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.util.LoginUtil;
import com.tortelin.blt.widget.recyclerview.MultiRecycleView;

import org.junit.Test;

/** The rules the Me jobs rest on: the account forms' checks and the my-questions lists' paging. */
public class MeRulesTest extends ServerTestBase {

    @Test
    public void passwordChangeChecksEachFieldAndShowsTheServersRefusal() {
        logIn(registerMember());
        ResetPwdAty reset = start(ResetPwdAty.class);
        // Each save shows only the first failing check's toast, so the fields are filled in one at
        // a time: old password, new password, confirmation, then a confirmation that does not
        // match.
        assertEquals("请输入原密码", save(reset, "", "", ""));
        assertEquals("请输入新密码", save(reset, PASSWORD, "", ""));
        assertEquals("请再次输入新密码", save(reset, PASSWORD, "xyz789", ""));
        assertEquals("两次密码输入不一致", save(reset, PASSWORD, "xyz789", "xyz788"));
        // A wrong old password passes every local check and reaches the server; its refusal comes
        // back as a toast, and the screen stays open with the member still logged in.
        save(reset, "wrong1", "xyz789", "xyz789");
        waitUntil(() -> "原密码不正确".equals(toast()));
        assertFalse(reset.isFinishing());
        assertNotNull(LoginUtil.getInfo(reset));
    }

    @Test
    public void emptyFeedbackIsRefused() {
        logIn(registerMember());
        FeedBackAty feedback = start(FeedBackAty.class);
        feedback.findViewById(R.id.feedback_btn_submit).performClick();
        assertEquals("请填写反馈内容", toast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void myQuestionsFirstPageResetsLaterPagesAddAndNoneShowsEmpty() {
        logIn(registerMember());
        // Thirteen unanswered questions on "102" make a first page of 12 rows plus one more row on
        // the next page.
        for (int i = 1; i <= 13; i++) ok(ApiImp.get().question(auth(), "102", "问题" + i));
        MyQAAty qa = start(MyQAAty.class);
        View had = fragmentView(qa, QustionHadAnsFrag.class);
        // The answered list has no questions, so it shows the empty placeholder text.
        waitUntil(() -> findText(had, "暂无相关内容") != null);

        MultiRecycleView list = fragmentView(qa, QustionNotAnsFrag.class).findViewById(R.id.recycler_view);
        waitUntil(() -> rows(list).getAdapter().getItemCount() == 12);
        // Scrolling far past the end triggers the next-page load, which adds the 13th row; a
        // refresh afterwards replaces the list with the first page of 12 again.
        rows(list).scrollBy(0, 100000);
        waitUntil(() -> rows(list).getAdapter().getItemCount() == 13);
        list.onRefresh();
        waitUntil(() -> rows(list).getAdapter().getItemCount() == 12);
    }

    private static String save(ResetPwdAty reset, String old, String pwd, String confirm) {
        type(reset, R.id.edit_old_pwd, old);
        type(reset, R.id.edit_new_pwd, pwd);
        type(reset, R.id.edit_new_pwd_confirm, confirm);
        reset.findViewById(R.id.btn_save).performClick();
        waitUntil(() -> true);
        // Returns the latest toast after the click, which is the message of the first check that
        // failed.
        return toast();
    }

    /** The list's RecyclerView laid out in a short window, so that scrolling reaches its end. */
    private static RecyclerView rows(View list) {
        RecyclerView rv = recyclerIn(list);
        // The list is measured and laid out at 720x600 on every call, so there is a finite window
        // to scroll in and the end of the list can be reached.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 600);
        return rv;
    }
}
