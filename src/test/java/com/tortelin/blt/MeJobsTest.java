/*
 * Drives the Me tab of MainAty and the screens reached from it against the running server,
 * checking both what each screen shows and what the server holds afterwards. Most tests register
 * and log in a fresh member through the base class and set up server state directly through ApiImp
 * (collection, concern, question, updatePicture). They then click through the UI and wait for the
 * expected row, text or toast. The static helpers at the end are shared: meTab and fragmentView
 * find fragment views, openAccount yields a logged-in MyAccountAty, and ok, parse, auth and
 * serverInfo block on the Rx calls and read the server's reply.
 */
package com.tortelin.blt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.features.activity.EditUserNameAty;
import com.tortelin.blt.features.activity.FeedBackAty;
import com.tortelin.blt.features.activity.LoginAty;
import com.tortelin.blt.features.activity.MainAty;
import com.tortelin.blt.features.activity.MyAccountAty;
import com.tortelin.blt.features.activity.MyCollectAty;
import com.tortelin.blt.features.activity.MyFollowAty;
import com.tortelin.blt.features.activity.MyQAAty;
import com.tortelin.blt.features.activity.ResetPwdAty;
import com.tortelin.blt.features.fragment.PersonalCenternFrag;
import com.tortelin.blt.features.fragment.myqa.QustionHadAnsFrag;
import com.tortelin.blt.features.fragment.myqa.QustionNotAnsFrag;
import com.tortelin.blt.model.InfoModel;
import com.tortelin.blt.model.QADetailModel;
import com.tortelin.blt.model.QAModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.util.AESUtils;
import com.tortelin.blt.util.LoginUtil;
import com.tortelin.blt.widget.commontablayout.CommonTabLayout;
import com.tortelin.blt.widget.recyclerview.MultiRecycleView;
import com.wq.photo.PickActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** The Me tab: the last tab of MainAty and the screens it opens. */
public class MeJobsTest extends ServerTestBase {

    @Test
    public void myInfoShowsNameAndAvatarWhenLoggedInAndTheLogInWayWhenLoggedOut() throws Exception {
        // The logged-out state comes first: the login button is visible and the statement shows
        // the string resource rather than a member name.
        View me = meTab(start(MainAty.class));
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_login).getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_statement),
                text(me, R.id.tv_login_statement));
        // While logged out, My Collect raises an AlertDialog instead of opening the list;
        // confirming it starts LoginAty, and that start is recorded on the application's shadow,
        // so that is where the test reads it.
        me.findViewById(R.id.my_collect).performClick();
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peekNextStartedActivity only looks while waiting; getNextStartedActivity then takes the
        // intent so its class can be checked.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginAty.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        String phone = registerMember();
        logIn(phone);
        // The 24x24 picture from pictureFile is uploaded as Base64 with NO_WRAP, so the encoded
        // string has no line breaks.
        byte[] image = Files.readAllBytes(new File(pictureFile()).toPath());
        ok(ApiImp.get().updatePicture(auth(), android.util.Base64.encodeToString(image, android.util.Base64.NO_WRAP)));
        View shown = meTab(start(MainAty.class));
        // With no user name set, the tab is expected to show "用户" followed by the phone number
        // from its eighth character on.
        waitUntil(() -> text(shown, R.id.tv_login_statement).equals("用户" + phone.substring(7)));
        assertEquals(View.GONE, shown.findViewById(R.id.tv_login).getVisibility());
        ImageView avatar = shown.findViewById(R.id.profile_image);
        waitUntil(() -> { // Picasso batches its deliveries on a delay: let the clock run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // A width of 24 shows that the drawable now holds the uploaded 24x24 picture and not
            // whatever the view held before it loaded.
            return ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 24;
        });
    }

    @Test
    public void myCollectionsListTheCollectedNews() {
        logIn(registerMember());
        // News item "3" is collected through the API, not the UI; the member is new, so the list
        // must contain exactly that one item.
        ok(ApiImp.get().collection(auth(), "3"));
        MainAty main = start(MainAty.class);
        meTab(main).findViewById(R.id.my_collect).performClick();
        MyCollectAty collect = follow(main, MyCollectAty.class);
        View list = collect.findViewById(R.id.recycler_view);
        waitUntil(() -> rowWith(list, "券商板块午后异动拉升") != null);
        assertEquals(1, recyclerIn(list).getAdapter().getItemCount());
    }

    @Test
    public void myFollowsListTheFollowedAdvisors() {
        logIn(registerMember());
        // Advisor "2" is followed through the API; the check also pins the name to the
        // item_hot_live_name view of its row.
        ok(ApiImp.get().concern(auth(), "2"));
        MainAty main = start(MainAty.class);
        meTab(main).findViewById(R.id.my_follow).performClick();
        MyFollowAty follows = follow(main, MyFollowAty.class);
        View list = follows.findViewById(R.id.recycler_view);
        waitUntil(() -> rowWith(list, "李华") != null);
        assertEquals(R.id.item_hot_live_name, findText(rowWith(list, "李华"), "李华").getId());
    }

    @Test
    public void myQuestionsMoveToAnsweredWithTheAnswerAndItsTime() {
        String phone = registerMember();
        logIn(phone);
        // Appending the phone number makes the question text unique to this member, so rows and
        // server records can be matched by text alone.
        String question = "银行股还能买吗" + phone;
        ok(ApiImp.get().question(auth(), "101", question));
        MainAty main = start(MainAty.class);
        meTab(main).findViewById(R.id.my_qa).performClick();
        MyQAAty qa = follow(main, MyQAAty.class);
        View notList = fragmentView(qa, QustionNotAnsFrag.class).findViewById(R.id.recycler_view);
        waitUntil(() -> rowWith(notList, question) != null);

        String id = null;
        // The question's id is found by scanning the first page of up to 50 questions on "101" for
        // the exact text.
        for (QAModel.DataBean q : parse(ApiImp.get().questionBroadcast(auth(), "101", 1, 50), QAModel.class).getData()) {
            if (q.getQuestion().equals(question)) id = q.getId();
        }
        // The answer is set through the operator endpoint with the text URL-encoded as UTF-8; the
        // answer time is then read back from the server so the row's time can be compared exactly.
        operator("answer?id=" + id + "&answer=" + URLEncoder.encode("可以逢低布局", StandardCharsets.UTF_8));
        String answerTime = parse(ApiImp.get().questionDetail(auth(), id), QADetailModel.class).getAnswerTime();

        MultiRecycleView hadList = fragmentView(qa, QustionHadAnsFrag.class).findViewById(R.id.recycler_view);
        // The answered list was loaded before the answer existed, so it must be refreshed before
        // the question can move into it.
        hadList.onRefresh();
        waitUntil(() -> rowWith(hadList, question) != null);
        View row = rowWith(hadList, question);
        assertEquals("可以逢低布局", text(row, R.id.item_hot_live_content));
        assertEquals(answerTime, text(row, R.id.item_hot_live_time));
    }

    @Test
    public void avatarUploadSendsThePickedPictureAndShowsSuccess() throws Exception {
        MyAccountAty account = openAccount();
        String path = pictureFile();
        // The read permission is granted before the click, and the click must then start the
        // picker for result with request code 10607.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        account.findViewById(R.id.my_account_select_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(10607, pick.requestCode);

        PickActivity picker = follow(account, PickActivity.class);
        View row = findText(picker.getWindow().getDecorView(), path);
        ListView list = (ListView) row.getParent();
        // The picker row is found by its path text, and the item click needs that row's adapter
        // position, taken from getPositionForView.
        list.performItemClick(row, list.getPositionForView(row), 0);
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed back to the account screen, as the
        // framework would do once the picker finishes.
        shadowOf(account).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitUntil(() -> "上传成功".equals(toast()));
        // The server's stored picture is downloaded and compared byte for byte with the file, so
        // the upload must arrive unaltered.
        try (InputStream in = new URL(serverInfo().getPicture()).openStream()) {
            assertTrue(java.util.Arrays.equals(Files.readAllBytes(new File(path).toPath()), in.readAllBytes()));
        }
    }

    @Test
    public void editedNameIsSavedThroughMyAccount() {
        MyAccountAty account = openAccount();
        account.findViewById(R.id.btn_edit_user_name).performClick();
        EditUserNameAty edit = follow(account, EditUserNameAty.class);
        type(edit, R.id.edit_name_input, "股海老王");
        edit.findViewById(R.id.edit_name_btn_save).performClick();
        assertTrue(edit.isFinishing());
        // Saving finishes the edit screen; the account screen shows the new name once the update
        // returns, and the server must hold it too.
        waitUntil(() -> "股海老王".equals(text(account, R.id.textView7)));
        assertEquals("修改成功", toast());
        assertEquals("股海老王", serverInfo().getUserName());
    }

    @Test
    public void femaleSexIsSaved() {
        MyAccountAty account = openAccount();
        account.findViewById(R.id.btn_select_sex).performClick();
        // The sex choice is a PopupWindow, reached through the application shadow's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.select_sex_female).performClick();
        waitUntil(() -> "女".equals(text(account, R.id.textView17)));
        assertEquals("女", serverInfo().getSex());
    }

    @Test
    public void birthdayPickedIsSaved() {
        MyAccountAty account = openAccount();
        account.findViewById(R.id.btn_select_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so updateDate(1990, 4, 6) is 6 May 1990, shown and
        // stored as "1990-05-06".
        picker.updateDate(1990, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "1990-05-06".equals(text(account, R.id.tv_birthday)));
        assertEquals("1990-05-06", serverInfo().getBirthDay());
    }

    @Test
    public void passwordChangeLogsOutAndAsksToLogInAgain() {
        MyAccountAty account = openAccount();
        // The phone number is read before the change because a successful change clears the stored
        // login info, as the assertion on LoginUtil.getInfo below checks.
        String phone = LoginUtil.getInfo(account).getLoginName();
        account.findViewById(R.id.reset_pwd).performClick();
        ResetPwdAty reset = follow(account, ResetPwdAty.class);
        type(reset, R.id.edit_old_pwd, PASSWORD);
        type(reset, R.id.edit_new_pwd, "xyz789");
        type(reset, R.id.edit_new_pwd_confirm, "xyz789");
        reset.findViewById(R.id.btn_save).performClick();
        waitUntil(reset::isFinishing);
        assertEquals("密码修改成功，请重新登录", toast());
        assertTrue(account.isFinishing());
        assertNull(LoginUtil.getInfo(reset));
        assertEquals(LoginAty.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        // Logging in directly with the MD5 of the new password shows that the server now holds the
        // new password.
        ok(ApiImp.get().login(phone, AESUtils.md5("xyz789")));
    }

    @Test
    public void feedbackIsSent() {
        MyAccountAty account = openAccount();
        account.findViewById(R.id.feed_back).performClick();
        FeedBackAty feedback = follow(account, FeedBackAty.class);
        type(feedback, R.id.feedback_edit_content, "希望增加港股行情");
        feedback.findViewById(R.id.feedback_btn_submit).performClick();
        waitUntil(feedback::isFinishing);
        assertEquals("反馈成功，谢谢您的建议", toast());
    }

    // ---------------------------------------------------------------- shared steps

    /** Clicks MainAty's last tab and returns PersonalCenternFrag's view. */
    static View meTab(MainAty main) {
        CommonTabLayout tabs = main.findViewById(R.id.main_tab_layout);
        // Child 4 of the tab layout is the fifth tab, the Me tab.
        tabs.getChildAt(4).performClick();
        waitUntil(() -> true);
        return fragmentView(main, PersonalCenternFrag.class);
    }

    static View fragmentView(androidx.fragment.app.FragmentActivity activity, Class<? extends Fragment> type) {
        // The wait ends only once some fragment of the type has a created view; the loop then
        // returns the view of the first fragment of that type, or null if there is none.
        waitUntil(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    /** A new logged-in member's account screen, opened from the Me tab once the info has arrived. */
    static MyAccountAty openAccount() {
        String phone = registerMember();
        logIn(phone);
        MainAty main = start(MainAty.class);
        View me = meTab(main);
        // The click waits for the member's name so that the account screen opens with the loaded
        // info, which the textView7 assertion then checks.
        waitUntil(() -> text(me, R.id.tv_login_statement).equals("用户" + phone.substring(7)));
        me.findViewById(R.id.my_account).performClick();
        MyAccountAty account = follow(main, MyAccountAty.class);
        assertEquals("用户" + phone.substring(7), text(account, R.id.textView7));
        return account;
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String auth() {
        // An empty anonymous BasePresenter subclass gives access to getAuthorization, which builds
        // the header from what the application has stored for the logged-in member.
        return new BasePresenter<Object>() {}.getAuthorization(RuntimeEnvironment.getApplication());
    }

    static void ok(rx.Observable<BaseModel> call) {
        // toBlocking().first() waits for the first emission and throws if the call fails or emits
        // nothing; any return code but "200" fails the test, with the server's message as the
        // assertion text.
        BaseModel model = call.toBlocking().first();
        assertEquals(model.getMsg(), "200", model.getReturnCode());
    }

    static <T> T parse(rx.Observable<BaseModel> call, Class<T> type) {
        // The same anonymous-presenter approach reaches fromJson, which turns the reply's payload
        // into the given model class.
        return new BasePresenter<Object>() {}.fromJson(call.toBlocking().first(), type);
    }

    static InfoModel serverInfo() {
        return parse(ApiImp.get().info(auth()), InfoModel.class);
    }

    /** A small PNG written to the app's cache, as a picked photo would be. */
    static String pictureFile() throws java.io.IOException {
        // The picture is a solid red 24x24 bitmap, so its width identifies it on screen; each call
        // overwrites the same avatar.png in the public Pictures directory, creating the directory
        // first if needed.
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "avatar.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
