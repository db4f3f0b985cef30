/*
 * Drives the advisor features against the test server: MainAty's live and video tabs, the advisor
 * list, and the advisor's page with its live posts and question tab. It also covers the question
 * detail and the rooms list. memberWithRights logs in a member with the viewing right, while
 * logIn(registerMember()) gives one without it, so several tests compare what each member sees.
 * Helpers click a MainAty tab and find its fragment, open an advisor's page by id, and bind
 * adapter rows directly. Later tests cover paging of questions, a screen stopped while its loads
 * are pending, network failures, and rows reused for items without a picture.
 */
package com.tortelin.blt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.tortelin.blt.base.BaseRecyclerAdapter;
import com.tortelin.blt.base.BaseRecyclerViewHolder;
import com.tortelin.blt.event.Event;
import com.tortelin.blt.features.activity.BroadcastListAty;
import com.tortelin.blt.features.activity.H5Aty;
import com.tortelin.blt.features.activity.LoginAty;
import com.tortelin.blt.features.activity.MainAty;
import com.tortelin.blt.features.activity.QADetailAty;
import com.tortelin.blt.features.activity.TutorHomePageAty;
import com.tortelin.blt.features.activity.TutorListAty;
import com.tortelin.blt.features.adapter.QHadAnswerAdapter;
import com.tortelin.blt.features.adapter.TutorQaAdapter;
import com.tortelin.blt.features.adapter.TutorsAdapter;
import com.tortelin.blt.features.fragment.qalive.LiteralLiveFrag;
import com.tortelin.blt.features.fragment.qalive.VideoFrag;
import com.tortelin.blt.model.MyQHadModel;
import com.tortelin.blt.model.QADetailModel;
import com.tortelin.blt.model.QAModel;
import com.tortelin.blt.model.TutorModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.util.LoginUtil;
import com.tortelin.blt.widget.recyclerview.MultiRecycleView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

public class AdvisorJobsTest extends ServerTestBase {

    /** Clicks MainAty's tab and returns the view of the tab's fragment of the given type. */
    private static View tab(MainAty main, int index, Class<? extends Fragment> type) {
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(index).performClick();
        // Idling lets the tab's fragment transaction run so its view can be found.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        // No attached fragment has the type, so the failure names that type.
        throw new AssertionError(type.getSimpleName());
    }

    /** The live tab of MainAty, once its hot rooms have come. */
    private static View liveTab(MainAty main) {
        View live = tab(main, 2, LiteralLiveFrag.class);
        // The live tab counts as loaded once a hot room row with this text is listed.
        waitUntil(() -> rowWith(live, "新能源 科技") != null);
        return live;
    }

    @Test
    public void liveTabShowsHotAdvisorsAndHotRoomsWhichOpenTheAdvisorsPage() {
        memberWithRights();
        MainAty main = start(MainAty.class);
        View live = liveTab(main);
        GridView grid = live.findViewById(R.id.grid_current_news_hot);
        // The grid of hot advisors must fill to three items.
        waitUntil(() -> grid.getChildCount() == 3);
        assertNotNull(findText(grid, "李华"));
        assertNotNull(findText(grid, "陈静"));

        ((View) findText(grid, "王明").getParent()).performClick();
        // The name's parent is the grid item, whose click opens that advisor's page; the test
        // waits for its live info to arrive.
        TutorHomePageAty page = follow(main, TutorHomePageAty.class);
        waitUntil(() -> "价值投资 银行股".equals(text(page.getWindow().getDecorView(), R.id.item_hot_live_info)));

        // A hot room opens its advisor's page, which the title then shows.
        rowWith(live, "新能源 科技").performClick();
        TutorHomePageAty room = follow(main, TutorHomePageAty.class);
        waitUntil(() -> "陈静".equals(text(room.getWindow().getDecorView(), R.id.common_tv_title)));
    }

    @Test
    public void allAdvisorsFollowAndUnfollowInTheListAndOnTheAdvisorsPage() {
        memberWithRights();
        MainAty main = start(MainAty.class);
        liveTab(main).findViewById(R.id.rl_show_all_tutor).performClick();
        TutorListAty list = follow(main, TutorListAty.class);
        View rows = list.findViewById(R.id.recycler_view);
        waitUntil(() -> rowWith(rows, "刘洋") != null);
        // Following toggles: the first click shows the followed label, the second brings back the
        // follow label.
        rowWith(rows, "张伟").findViewById(R.id.ll_tutor_follow).performClick();
        waitUntil(() -> "已关注".equals(text(rowWith(rows, "张伟"), R.id.item_tutor_tv_follow)));
        rowWith(rows, "张伟").findViewById(R.id.ll_tutor_follow).performClick();
        waitUntil(() -> "关注".equals(text(rowWith(rows, "张伟"), R.id.item_tutor_tv_follow)));

        rowWith(rows, "张伟").performClick();
        // The page is built by hand from the next started intent so the test can pause and stop it
        // later.
        ActivityController<TutorHomePageAty> c = Robolectric.buildActivity(TutorHomePageAty.class,
                shadowOf(list).getNextStartedActivity()).setup();
        View page = c.get().getWindow().getDecorView();
        waitUntil(() -> "张伟".equals(text(page, R.id.item_hot_live_name)));
        assertEquals("关注", text(page, R.id.tv_follow));
        page.findViewById(R.id.ll_follow).performClick();
        waitUntil(() -> "已关注".equals(text(page, R.id.tv_follow)));
        assertEquals("关注成功", toast());
        // Stopping the page returns to the list, whose row must now show the follow made on the
        // page.
        c.pause().stop();
        waitUntil(() -> "已关注".equals(text(rowWith(rows, "张伟"), R.id.item_tutor_tv_follow)));
    }

    @Test
    public void advisorPageLiveAndQATabsAskAQuestionAndItsDetailShowsTheAnswerOnceGiven() {
        memberWithRights();
        MainAty main = start(MainAty.class);
        rowWith(liveTab(main), "新能源 科技").performClick();
        TutorHomePageAty page = follow(main, TutorHomePageAty.class);
        View d = page.getWindow().getDecorView();
        // The live tab's recycler appears only after the page has loaded, so both its presence and
        // a post are awaited.
        waitUntil(() -> d.findViewById(R.id.tutor_live_recycler) != null
                && rowWith(d.findViewById(R.id.tutor_live_recycler), "锂电池龙头放量突破。") != null);
        // Tab 1 is the question tab.
        assertEquals("问答", ((TabLayout) d.findViewById(R.id.tabs)).getTabAt(1).getText());

        ((TabLayout) d.findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The time suffix makes the question unique, so rowWith matches only this one.
        String question = "锂电池还能买吗" + System.nanoTime();
        ((EditText) d.findViewById(R.id.tutor_qa_edit_question)).setText(question);
        d.findViewById(R.id.tutor_qa_btn_ask).performClick();
        View qa = d.findViewById(R.id.tutor_qa_recycler);
        waitUntil(() -> rowWith(qa, question) != null);
        assertEquals("提问成功", toast());
        // A successful question also clears the input.
        assertEquals("", text(d, R.id.tutor_qa_edit_question));

        rowWith(qa, question).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        // The detail is started from the intent the row sent, which carries the question's id
        // under QADetailAty.ID.
        QADetailAty detail = start(QADetailAty.class, open);
        View q = detail.getWindow().getDecorView();
        waitUntil(() -> question.equals(text(q, R.id.textView13)));
        // The time shows as year-month-day then hours, minutes and seconds.
        assertTrue(text(q, R.id.item_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // While the question is unanswered, the bottom view stays hidden.
        assertFalse(q.findViewById(R.id.bottom_view).isShown());

        // The operator answers the question on the server. A fresh detail screen built from the
        // same intent then shows the answer, the advisor's name and the bottom view.
        operator("answer?id=" + open.getStringExtra(QADetailAty.ID) + "&answer=yes");
        QADetailAty answered = start(QADetailAty.class, open);
        View a = answered.getWindow().getDecorView();
        waitUntil(() -> "yes".equals(text(a, R.id.qa_detail_tv_tutor_info)));
        assertEquals("陈静", text(a, R.id.qa_detail_tv_tutor_name));
        assertTrue(a.findViewById(R.id.bottom_view).isShown());
        // A detail without a picture is fed straight to loadDetailSuccess.
        answered.loadDetailSuccess(new Gson().fromJson("{\"Answer\":\"no\",\"AnswerPic\":\"\"}", QADetailModel.class));
        assertEquals("no", text(a, R.id.qa_detail_tv_tutor_info)); // an answerer without a picture
    }

    @Test
    public void allRoomsShowTheBannerAndTheRooms() {
        memberWithRights();
        MainAty main = start(MainAty.class);
        liveTab(main).findViewById(R.id.rl_show_all_live).performClick();
        BroadcastListAty rooms = follow(main, BroadcastListAty.class);
        View list = rooms.findViewById(R.id.broadcast_list_recycler);
        waitUntil(() -> rowWith(list, "刘洋") != null && rowWith(list, "张伟") != null // the banner shows with the rows
                && rooms.findViewById(R.id.broadcast_list_banner).hasOnClickListeners());
        // The banner click opens H5Aty and passes the page to load as the "url" extra.
        rooms.findViewById(R.id.broadcast_list_banner).performClick();
        H5Aty h5 = follow(rooms, H5Aty.class);
        assertEquals("http://news.example/home/live/", h5.getIntent().getStringExtra("url"));
    }

    @Test
    public void videoTabLoadsItsPageWithTheRightAndShowsTheNoRightPanelWithout() {
        memberWithRights();
        View video = tab(start(MainAty.class), 3, VideoFrag.class);
        WebView web = video.findViewById(R.id.progressWebView);
        // With the right, the tab's web view loads MainAty.VIDEO_URL.
        waitUntil(() -> MainAty.VIDEO_URL.equals(shadowOf(web).getLastLoadedUrl()));

        // A member without the right gets the no-right panel instead, and the web view loads
        // nothing.
        logIn(registerMember());
        View none = tab(start(MainAty.class), 3, VideoFrag.class);
        waitUntil(() -> findText(none, "您暂无观看视频直播的权限") != null);
        assertTrue(findText(none, "您暂无观看视频直播的权限").isShown());
        assertNull(shadowOf((WebView) none.findViewById(R.id.progressWebView)).getLastLoadedUrl());
    }

    /** The advisor's page (TutorHomePageAty) as a grid item or room opens it, once shown. */
    private static View advisorPage(String id, String name) {
        // The page is started with only the advisor's id. It counts as shown once the title holds
        // the name and the question tab's ask button exists.
        TutorHomePageAty page = start(TutorHomePageAty.class,
                new Intent(RuntimeEnvironment.getApplication(), TutorHomePageAty.class).putExtra(TutorHomePageAty.ID, id));
        View d = page.getWindow().getDecorView();
        waitUntil(() -> name.equals(text(d, R.id.common_tv_title)) && d.findViewById(R.id.tutor_qa_btn_ask) != null);
        return d;
    }

    @Test
    public void withoutTheRightTheLiveTabSaysNoRightAndLoggedOutTheVideoTabOffersLogIn() {
        logIn(registerMember());
        View live = tab(start(MainAty.class), 2, LiteralLiveFrag.class);
        waitUntil(() -> findText(live, "您暂无查看文字直播的权限") != null);
        assertTrue(findText(live, "您暂无查看文字直播的权限").isShown());
        // Without the right, no hot advisors are listed.
        assertEquals(0, ((GridView) live.findViewById(R.id.grid_current_news_hot)).getCount());

        // Clearing the stored info logs out, so the video tab shows the log-in panel, whose second
        // child starts LoginAty.
        LoginUtil.clearInfo(RuntimeEnvironment.getApplication());
        MainAty main = start(MainAty.class);
        View video = tab(main, 3, VideoFrag.class);
        TextView panel = findText(video, "您还未登录，登录后即可查看");
        assertTrue(panel.isShown());
        ((ViewGroup) panel.getParent()).getChildAt(1).performClick();
        assertEquals(LoginAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void advisorsLiveTabShowsTheServersMessageWithoutTheRightAndSaysWhenThereAreNoPosts() {
        logIn(registerMember());
        // Without the right, advisor 1's live tab shows the server's refusal.
        View noRight = advisorPage("1", "王明");
        waitUntil(() -> findText(noRight, "您还没有进入直播室的权限") != null);

        memberWithRights();
        // With the right, advisor 5 has no posts and the tab says so.
        View notLive = advisorPage("5", "刘洋");
        waitUntil(() -> findText(notLive, "暂无直播内容") != null);
    }

    @Test
    public void anEmptyQuestionIsRefused() {
        memberWithRights();
        View page = advisorPage("2", "李华");
        // Asking with an empty input is refused locally with a toast.
        page.findViewById(R.id.tutor_qa_btn_ask).performClick();
        assertEquals("请输入提问内容", toast());
    }

    @Test
    public void questionsComeTwelveAPageLoadMoreAddsTheNextAndRefreshStartsAgain() {
        String phone = memberWithRights();
        // Questions are posted straight through ApiImp with the member's authorization. The first
        // is followed by twelve more, thirteen in all.
        String auth = new BasePresenter<Object>() {}.getAuthorization(RuntimeEnvironment.getApplication());
        String first = "第一问" + System.nanoTime();
        ApiImp.get().question(auth, "103", first).toBlocking().first();
        for (int i = 0; i < 12; i++) ApiImp.get().question(auth, "103", "问" + i).toBlocking().first();
        View page = advisorPage("3", "张伟");
        View qa = page.findViewById(R.id.tutor_qa_recycler);
        // A page holds twelve, newest first, so the first question asked falls on page two.
        waitUntil(() -> rowWith(qa, "问11") != null);
        assertNull(rowWith(qa, first));

        // An unmeasured RecyclerView cannot scroll. It is therefore given a size of 1080 by 300
        // and laid out, then scrolled far past its end to make the view load more.
        RecyclerView rv = recyclerIn(qa);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 300);
        rv.scrollBy(0, 100000);
        waitUntil(() -> rowWith(qa, first) != null);
        // Loading more appends page two and keeps page one.
        assertNotNull(rowWith(qa, "问11"));

        ((MultiRecycleView) qa).onRefresh();
        // Refresh reloads only the first page, so the first question drops out again.
        waitUntil(() -> rowWith(qa, first) == null);
        assertNotNull(rowWith(qa, "问11"));
    }

    @Test
    public void roomsAskedForOnceTheRightComesStillShowWhenTheScreenStopsMeanwhile() throws Exception {
        String phone = registerMember();
        logIn(phone);
        ActivityController<MainAty> c = Robolectric.buildActivity(MainAty.class).setup();
        View live = tab(c.get(), 2, LiteralLiveFrag.class);
        waitUntil(() -> findText(live, "您暂无查看文字直播的权限") != null);
        // The server grants the right only after the tab has shown the no-right message.
        operator("grant?phone=" + phone);
        EventBus.getDefault().post(new Event(LoginAty.LOGIN_ACTION, "")); // as after a log-in: the right is checked again
        Thread.sleep(1000); // its answer comes and waits on the main looper
        synchronized (server) { // holding the server's lock: the loads asked for now wait
            shadowOf(Looper.getMainLooper()).idle(); // the right: the hot advisors and rooms are asked for
            c.pause().stop();
        }
        // Restarting and resuming the stopped screen must still show the rooms whose loads were
        // asked for before it stopped.
        c.restart().resume();
        waitUntil(() -> rowWith(live, "新能源 科技") != null);
    }

    @Test
    public void advisorListNetworkFailuresEndTheRefreshAndTheFollowProgress() {
        memberWithRights();
        MultiRecycleView rows = start(TutorListAty.class).findViewById(R.id.recycler_view);
        waitUntil(() -> rowWith(rows, "张伟") != null);
        rowWith(rows, "张伟").findViewById(R.id.ll_tutor_follow).performClick();
        waitUntil(() -> "已关注".equals(text(rowWith(rows, "张伟"), R.id.item_tutor_tv_follow)));
        // The refresh layout is the RecyclerView's parent.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) recyclerIn(rows).getParent();
        // Inside offline the requests fail. The refresh must still stop, and each follow click's
        // progress dialog must close.
        offline(() -> {
            refresh.setRefreshing(true);
            rows.onRefresh();
            waitUntil(() -> !refresh.isRefreshing());
            for (String name : new String[] {"张伟", "李华"}) { // unfollow, follow
                rowWith(rows, name).findViewById(R.id.ll_tutor_follow).performClick();
                waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            }
        });
    }

    @Test
    public void aRecycledRowBoundToAnItemWithoutAPictureShowsThePlaceholder() throws Exception {
        logIn(registerMember());
        // The JSON names an item's picture field and points it at a local file from MeJobsTest, so
        // Picasso loads it without the network.
        String picture = "{\"%s\":\"file://" + MeJobsTest.pictureFile() + "\"}";
        // Each adapter is checked with its own picture field and image view.
        recycledRow(new TutorQaAdapter(), QAModel.DataBean.class, String.format(picture, "QuestionerPic"),
                R.id.item_qa_online_img);
        recycledRow(new TutorsAdapter(), TutorModel.DataBean.class, String.format(picture, "ImageUrl"), R.id.item_tutor_img);
        recycledRow(new QHadAnswerAdapter(), MyQHadModel.DataBean.class, String.format(picture, "AnswerPic"),
                R.id.item_hot_live_img);
    }

    /** Binds one row to an item with the picture, lets Picasso put it in, then binds the row to an item without. */
    private static <T> void recycledRow(BaseRecyclerAdapter<T> adapter, Class<T> type, String withPicture, int img) {
        // Item 0 has the picture, and item 1 is parsed from an empty object and has none.
        adapter.resetItems(Arrays.asList(new Gson().fromJson(withPicture, type), new Gson().fromJson("{}", type)));
        // One holder is created and bound twice, as a recycled row would be.
        BaseRecyclerViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        ImageView view = row.itemView.findViewById(img);
        adapter.onBindViewHolder(row, 0);
        waitUntil(() -> { // Picasso batches its deliveries on a delay: let the clock run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // The wait ends once the view holds a bitmap 24 pixels wide, the width the test
            // expects of the loaded file.
            return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 24;
        });
        // Rebinding the row to the item without a picture must replace the loaded bitmap with the
        // ic_hold_header placeholder.
        adapter.onBindViewHolder(row, 1);
        assertEquals(R.mipmap.ic_hold_header, shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
