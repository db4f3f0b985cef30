/*
 * Checks the rules behind the news features. These cover what the tabs, search and pushed news
 * show without a login or without the right, how paging and refresh treat the list, what happens
 * with collect results and the progress dialog, and how the tabs recover after the screen stops,
 * is rebuilt or starts offline. The tests use the members set up by ServerTestBase and the view
 * helpers of NewsJobsTest. settle waits a fixed half second where no screen change can be waited
 * for.
 */
package com.tortelin.blt.news;

import static com.tortelin.blt.news.NewsJobsTest.TYPE2;
import static com.tortelin.blt.news.NewsJobsTest.TYPE3;
import static com.tortelin.blt.news.NewsJobsTest.openDetail;
import static com.tortelin.blt.news.NewsJobsTest.popupClick;
import static com.tortelin.blt.news.NewsJobsTest.shows;
import static com.tortelin.blt.news.NewsJobsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tortelin.blt.R;
import com.tortelin.blt.ServerTestBase;
import com.tortelin.blt.features.activity.LoginAty;
import com.tortelin.blt.features.activity.MainAty;
import com.tortelin.blt.features.activity.NewsDetailAty;
import com.tortelin.blt.features.activity.PushNewsAty;
import com.tortelin.blt.features.activity.SearchNewsAct;
import com.tortelin.blt.features.fragment.StockMarketNewsFrag;
import com.tortelin.blt.features.fragment.stockmarket.BeforeNewsFrag;
import com.tortelin.blt.features.fragment.stockmarket.CurrentNewsFrag;
import com.tortelin.blt.features.fragment.stockmarket.HotTopicFrag;
import com.tortelin.blt.widget.recyclerview.MultiRecycleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The rules under the news jobs: the right panels, paging, the push dialogs, the collect events and failures. */
public class NewsRulesTest extends ServerTestBase {
    /**
     * The three news pages, each checked the same way in the loops below.
     */
    static final List<Class<? extends Fragment>> TABS = List.of(CurrentNewsFrag.class, BeforeNewsFrag.class, HotTopicFrag.class);

    @Test
    public void tabsSayLogInFirstWhenLoggedOutAndNoRightWithoutTheRight() {
        // No login is saved at this point, so each tab shows the login prompt with its button.
        MainAty main = start(MainAty.class);
        for (Class<? extends Fragment> t : TABS) waitUntil(() -> shows(tab(main, t), "您还未登录，登录后即可查看", "去登录"));
        NewsJobsTest.clickText(tab(main, HotTopicFrag.class), "去登录");
        assertEquals(LoginAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // For a logged-out user, the search button shows a toast instead of starting search.
        main.findViewById(R.id.imageButton).performClick();
        assertEquals("请先登录哦！", toast());

        logIn(registerMember());
        MainAty noRight = start(MainAty.class);
        // A member who is logged in but has no operator grant sees the no-right message in each
        // tab and no login button.
        for (Class<? extends Fragment> t : TABS) waitUntil(() -> shows(tab(noRight, t), "您暂无查看权限，请联系客服开通"));
        assertFalse(shows(tab(noRight, BeforeNewsFrag.class), "去登录"));
        noRight.findViewById(R.id.imageButton).performClick();
        // Without the right, the search button starts nothing.
        assertNull(shadowOf(noRight).getNextStartedActivity());
    }

    @Test
    public void firstPageResetsTheListAndAnEmptyLaterPageKeepsIt() {
        memberWithRights();
        MainAty main = start(MainAty.class);
        View before = tab(main, BeforeNewsFrag.class);
        MultiRecycleView list = before.findViewById(R.id.recycler_view);
        // The MultiRecycleView wraps a swipe layout whose last child is the inner RecyclerView,
        // and the item count is read there.
        android.view.ViewGroup swipe = (android.view.ViewGroup) list.getChildAt(0);
        RecyclerView recycler = (RecyclerView) swipe.getChildAt(swipe.getChildCount() - 1);
        waitUntil(() -> recycler.getAdapter().getItemCount() == 1 + TYPE2.length); // the banner header and the news
        recycler.scrollBy(0, 100000); // page 2 of the limit 12 the presenter asks for is empty
        // Nothing on screen changes when the empty page arrives, so the test waits a fixed time
        // instead of on a condition.
        settle();
        // The empty later page must leave the header and the three news in place.
        assertEquals(1 + TYPE2.length, recycler.getAdapter().getItemCount());
        assertTrue(shows(before, TYPE2[2]));
        // A refresh asks for the first page again, which replaces the list instead of appending to
        // it, so the count stays at the header plus three.
        list.onRefresh();
        settle();
        assertEquals(1 + TYPE2.length, recycler.getAdapter().getItemCount());
    }

    @Test
    public void pushedNewsAsksToLogInWhenLoggedOutAndSaysNoRightWithoutIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushNewsAty.class).putExtra(PushNewsAty.ID, "3");
        PushNewsAty loggedOut = start(PushNewsAty.class, intent);
        // While logged out, the login question is already showing when setup returns, so no wait
        // is needed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您还没有登录，是否去登录？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The positive button leads to the login screen once the looper has run.
        assertEquals(LoginAty.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        logIn(registerMember());
        PushNewsAty noRight = start(PushNewsAty.class, intent);
        // With a member logged in, the rights check goes to the server, so the test waits for a
        // dialog other than the first one.
        waitUntil(() -> ShadowDialog.getLatestDialog() != dialog);
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您暂无查看权限，请联系客服开通", ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Confirming the refusal finishes the screen, and the web view never loads the page.
        assertTrue(noRight.isFinishing());
        assertNull(shadowOf((android.webkit.WebView) noRight.findViewById(R.id.progressWebView)).getLastLoadedUrl());
    }

    @Test
    public void collectingANewsKeepsTheNewsSearchOpen() {
        memberWithRights();
        MainAty main = start(MainAty.class);
        ActivityController<NewsDetailAty> detail = openDetail(main, HotTopicFrag.class, TYPE3[1]);
        popupClick(detail.get(), R.id.view_collect);
        waitUntil(() -> "收藏成功".equals(toast()));
        detail.pause().stop(); // tells the other screens that the collection changed
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the collection change is announced, the search button must still open search.
        main.findViewById(R.id.imageButton).performClick();
        assertEquals(SearchNewsAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void collectRefusedByTheServerShowsItsMessage() {
        memberWithRights();
        MainAty main = start(MainAty.class);
        // Both detail screens open on the same news before either collects it, so the second
        // collect reaches the server after the first has succeeded, and the server's refusal
        // message is shown as a toast.
        NewsDetailAty first = openDetail(main, HotTopicFrag.class, TYPE3[2]).get();
        NewsDetailAty second = openDetail(main, HotTopicFrag.class, TYPE3[2]).get();
        popupClick(first, R.id.view_collect);
        waitUntil(() -> "收藏成功".equals(toast()));
        popupClick(second, R.id.view_collect);
        waitUntil(() -> "已收藏".equals(toast()));
    }

    @Test
    public void collectEndsItsProgressWhenItFailsAndWhenTheScreenStopsMeanwhile() {
        memberWithRights();
        ActivityController<NewsDetailAty> detail = openDetail(start(MainAty.class), HotTopicFrag.class, TYPE3[0]);
        // With the server unreachable, the collect fails and its failure toast appears.
        offline(() -> {
            popupClick(detail.get(), R.id.view_collect);
            waitUntil(() -> "收藏失败".equals(toast()));
        });
        // The latest dialog is the one the collect showed, and it must not be left showing after
        // the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        popupClick(detail.get(), R.id.view_collect);
        detail.pause().stop(); // the user shares to another app while the collect runs, then comes back
        // The collect that started before the stop completes after the resume, and its dialog
        // still ends.
        detail.restart().resume();
        waitUntil(() -> "收藏成功".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newsTabsFinishTheLoadsThatRanWhenTheAppWentAway() {
        memberWithRights();
        // The controller is built without setup so that creation can happen inside the offline
        // block.
        ActivityController<MainAty> main = Robolectric.buildActivity(MainAty.class);
        offline(() -> {
            main.setup(); // no network at the start: the tabs stay empty
            settle();
        });
        // Once the server is reachable again, each page's pull-to-refresh is started by calling
        // onRefresh directly.
        for (Class<? extends Fragment> t : TABS) ((MultiRecycleView) tab(main.get(), t).findViewById(R.id.recycler_view)).onRefresh();
        main.pause().stop(); // the user leaves while the pull-to-refresh runs, then comes back
        main.restart().resume();
        ViewPager banner = tab(main.get(), BeforeNewsFrag.class).findViewById(R.id.autoScroll);
        // The wait covers the banner, a list and the hot grid, which come from separate loads.
        waitUntil(() -> banner.getAdapter().getCount() == 2 && shows(tab(main.get(), HotTopicFrag.class), TYPE3)
                && shows(tab(main.get(), CurrentNewsFrag.class).findViewById(R.id.grid_current_news_hot), TYPE3[0]));
    }

    @Test
    public void newsPagesShowAfterTheScreenIsRecreated() {
        memberWithRights();
        ActivityController<MainAty> main = Robolectric.buildActivity(MainAty.class).setup();
        waitUntil(() -> shows(tab(main.get(), HotTopicFrag.class), TYPE3));
        main.recreate(); // as on a rotation
        View[] news = new View[1]; // the news tab that MainAty shows: the last one added
        // The one-element array lets the lambda below read the view that this loop finds.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments())
            if (f instanceof StockMarketNewsFrag) news[0] = f.getView();
        // The rebuilt tab's pages, found under view_pagers, must show the specials again.
        waitUntil(() -> shows(news[0].findViewById(R.id.view_pagers), TYPE3));
    }

    /** Lets an answer that changes nothing on screen arrive. */
    static void settle() {
        // During the half second, waitUntil keeps idling the main looper, so answers that arrive
        // in that time are handled.
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }
}
