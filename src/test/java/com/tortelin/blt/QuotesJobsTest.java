/*
 * Exercises the quotes tab of MainAty and StockDetailAty against the server. It covers searching
 * and following stocks, the followed list, the detail screen's prices, colours, chart tabs and
 * follow button, failures inside offline blocks, and the market web pages. The private helpers
 * build state in steps: quotesTab opens the tab and returns the followed-stocks sub-tab's root,
 * search types into its box, and followBySearch follows a result and clears the box.
 * newMemberFollowingOneStock combines these for a fresh member.
 */
package com.tortelin.blt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tortelin.blt.features.activity.LoginAty;
import com.tortelin.blt.features.activity.MainAty;
import com.tortelin.blt.features.activity.StockDetailAty;
import com.tortelin.blt.features.fragment.H5StockFrag;
import com.tortelin.blt.news.NewsJobsTest;
import com.tortelin.blt.features.fragment.RealTimeQutationFarg;
import com.tortelin.blt.features.fragment.StockMarketNewsFrag;
import com.tortelin.blt.widget.recyclerview.MultiRecycleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class QuotesJobsTest extends ServerTestBase {

    /** MainAty with its quotes tab clicked; returns the view of its first sub-tab, StockBySelfFrag. */
    private static View quotesTab(MainAty main) {
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(MainAty.TAB_QUOTES).performClick();
        // The search box exists only once the sub-tab's view is created; its parent serves as the
        // root for finding both the search results and the followed list.
        waitUntil(() -> main.findViewById(R.id.search_edittext) != null);
        return (View) main.findViewById(R.id.search_edittext).getParent();
    }

    private static void search(View self, String key) {
        ((EditText) self.findViewById(R.id.search_edittext)).setText(key);
    }

    /** Follows a stock from its search result, then clears the box so the followed list shows again. */
    private static void followBySearch(View self, String key, String name) {
        View result = self.findViewById(R.id.recycler_view_search);
        search(self, key);
        waitUntil(() -> rowWith(result, name) != null);
        rowWith(result, name).findViewById(R.id.item_stock_search_is_concern).performClick();
        // Once the row shows "已关注" the follow has gone through; emptying the box brings the
        // followed list back.
        waitUntil(() -> rowWith(result, "已关注") != null);
        search(self, "");
    }

    /** A new member's quotes tab, with 浦发银行 followed by search and shown in the followed list. */
    private static View newMemberFollowingOneStock() {
        logIn(registerMember());
        View self = quotesTab(start(MainAty.class));
        View myList = self.findViewById(R.id.recycler_view);
        followBySearch(self, "600000", "浦发银行");
        waitUntil(() -> rowWith(myList, "浦发银行") != null);
        return self;
    }

    @Test
    public void searchByCodeOrNameFollowAndUnfollowAndTheFollowedListRefreshes() {
        View self = newMemberFollowingOneStock();
        View myList = self.findViewById(R.id.recycler_view);
        // The followed row shows the stock's percentage change from the server's quote.
        assertNotNull(findText(rowWith(myList, "浦发银行"), "2.17%"));

        // A second MainAty loads the followed list from the server, showing that the follow was
        // stored. Searching by name then shows the followed label, and clicking it unfollows and
        // removes the row from the list.
        View again = quotesTab(start(MainAty.class));
        View myListAgain = again.findViewById(R.id.recycler_view);
        waitUntil(() -> rowWith(myListAgain, "浦发银行") != null);
        View result = again.findViewById(R.id.recycler_view_search);
        search(again, "浦发银行");
        waitUntil(() -> rowWith(result, "已关注") != null);
        rowWith(result, "浦发银行").findViewById(R.id.item_stock_search_is_concern).performClick();
        waitUntil(() -> rowWith(result, "关注") != null);
        waitUntil(() -> rowWith(myListAgain, "浦发银行") == null);
    }

    @Test
    public void stockDetailFromTheFollowedListShowsPricesGreenWhenFallingChartTabsAndUnfollow() {
        logIn(registerMember());
        MainAty main = start(MainAty.class);
        View self = quotesTab(main);
        View myList = self.findViewById(R.id.recycler_view);
        followBySearch(self, "sh600036", "招商银行");
        waitUntil(() -> rowWith(myList, "招商银行") != null);

        rowWith(myList, "招商银行").performClick();
        // The detail screen is built from the intent MainAty recorded, and its controller is kept
        // so that the test can later pause and stop it.
        ActivityController<StockDetailAty> c = Robolectric.buildActivity(StockDetailAty.class,
                shadowOf(main).getNextStartedActivity()).setup();
        StockDetailAty detail = c.get();
        View d = detail.getWindow().getDecorView();
        waitUntil(() -> "招商银行".equals(text(d, R.id.common_tv_title)));
        assertEquals("17.6", text(d, R.id.textView9));
        assertEquals("17.8", text(d, R.id.stock_detail_tv_open));
        assertEquals("17.5", text(d, R.id.stock_detail_tv_low));
        assertEquals("已关注", text(d, R.id.tv_is_concern));
        // The quote is falling, so the header band, the title bar and the status bar all take the
        // green colour.
        int green = ContextCompat.getColor(detail, R.color.green);
        assertEquals(green, ((ColorDrawable) d.findViewById(R.id.view_01).getBackground()).getColor());
        assertEquals(green, ((ColorDrawable) d.findViewById(R.id.common_view_title).getBackground()).getColor());
        assertEquals(green, detail.getWindow().getStatusBarColor());

        assertEquals("http://chart.example/min/sh600036.gif", shownChart(detail));
        ViewGroup tabs = d.findViewById(R.id.tablayout_bottom);
        String[] charts = {"min", "daily", "weekly", "monthly"};
        // The chart tabs are clicked from last to first, so each click changes the shown chart,
        // and the last click returns to "min"; idling runs the fragment switch before each check.
        for (int i = 3; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("http://chart.example/" + charts[i] + "/sh600036.gif", shownChart(detail));
        }

        // Clicking relativeLayout2 unfollows; after the detail screen is paused and stopped,
        // MainAty's followed list must lose the row.
        d.findViewById(R.id.relativeLayout2).performClick();
        waitUntil(() -> "关注".equals(text(d, R.id.tv_is_concern)));
        assertEquals("取消成功", toast());
        c.pause().stop();
        waitUntil(() -> rowWith(myList, "招商银行") == null);
    }

    @Test
    public void theNewsTabsQuotesEntryBringsTheQuotesTabForward() {
        memberWithRights();
        MainAty main = start(MainAty.class);
        waitUntil(() -> main.findViewById(R.id.rl_current_news) != null);
        main.findViewById(R.id.rl_current_news).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Entering quotes from the news tab selects the quotes tab, shows RealTimeQutationFarg and
        // hides StockMarketNewsFrag.
        assertTrue(((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(MainAty.TAB_QUOTES).isSelected());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RealTimeQutationFarg) assertFalse(f.isHidden());
            if (f instanceof StockMarketNewsFrag) assertTrue(f.isHidden());
        }
    }

    @Test
    public void followingWhenLoggedOutAsksToLogIn() {
        MainAty main = start(MainAty.class);
        View self = quotesTab(main);
        View result = self.findViewById(R.id.recycler_view_search);
        search(self, "600036");
        waitUntil(() -> rowWith(result, "招商银行") != null);
        rowWith(result, "招商银行").findViewById(R.id.item_stock_search_is_concern).performClick();
        // While logged out, following from a search result opens a dialog whose positive button
        // starts LoginAty.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        StockDetailAty detail = start(StockDetailAty.class, new Intent(RuntimeEnvironment.getApplication(),
                StockDetailAty.class).putExtra(StockDetailAty.CODE, "sh600000"));
        waitUntil(() -> "浦发银行".equals(text(detail.getWindow().getDecorView(), R.id.common_tv_title)));
        detail.findViewById(R.id.relativeLayout2).performClick();
        // The detail screen's follow button must open a new dialog, not the earlier one, and the
        // label must stay "关注".
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("关注", text(detail.getWindow().getDecorView(), R.id.tv_is_concern));
    }

    @Test
    public void searchMatchingNoStockSaysNothingFoundThenAMatchShowsAgain() {
        View self = quotesTab(start(MainAty.class));
        search(self, "zzz");
        // A search with no match shows the nothing-found text; a later match hides it and shows
        // the results list.
        waitUntil(() -> findText(self, "未找到与“zzz”相关的股票") != null);
        TextView nothingFound = findText(self, "未找到与“zzz”相关的股票");
        assertTrue(nothingFound.isShown());
        search(self, "平安银行");
        View result = self.findViewById(R.id.recycler_view_search);
        waitUntil(() -> rowWith(result, "平安银行") != null && result.isShown());
        assertFalse(nothingFound.isShown());
    }

    @Test
    public void stockDetailFailuresEndTheProgressAndSaySo() {
        logIn(registerMember());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailAty.class)
                .putExtra(StockDetailAty.CODE, "sh600000");
        offline(() -> {
            start(StockDetailAty.class, intent);
            waitUntil(() -> "获取详情失败".equals(toast()));
            // On each failure inside an offline block, the progress dialog must be closed and a
            // failure toast shown; the label stays "关注".
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
        View d = start(StockDetailAty.class, intent).getWindow().getDecorView();
        View concern = d.findViewById(R.id.relativeLayout2);
        waitUntil(() -> "浦发银行".equals(text(d, R.id.common_tv_title)));
        offline(() -> {
            concern.performClick();
            waitUntil(() -> toast().startsWith("关注失败"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
        assertEquals("关注", text(d, R.id.tv_is_concern));
        concern.performClick();
        // the follow goes through; the news refresh it starts does not
        offline(() -> waitUntil(() -> "已关注".equals(text(d, R.id.tv_is_concern)) && !"关注成功".equals(toast())));
        offline(() -> {
            concern.performClick();
            waitUntil(() -> toast().startsWith("取消关注失败"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
    }

    @Test
    public void followedListRefreshFailureStopsTheAnimationAndSaysSo() {
        View self = newMemberFollowingOneStock();
        View myList = self.findViewById(R.id.recycler_view);
        // The SwipeRefreshLayout is the RecyclerView's direct parent; refreshing is switched on by
        // hand so the test can see the failure switch it off.
        SwipeRefreshLayout pull = (SwipeRefreshLayout) recyclerIn(myList).getParent();
        offline(() -> {
            pull.setRefreshing(true);
            ((MultiRecycleView) myList).onRefresh();
            waitUntil(() -> toast() != null);
            assertFalse(pull.isRefreshing());
        });
    }

    @Test
    public void afterLoggingInAsAnotherMemberTheFollowedListIsThatMembers() {
        View self = newMemberFollowingOneStock();
        View myList = self.findViewById(R.id.recycler_view);
        // Logging in as another member on the same screen must replace the followed list with that
        // member's own stocks.
        logIn(registerMember());
        followBySearch(self, "sh600036", "招商银行");
        waitUntil(() -> rowWith(myList, "招商银行") != null);
        assertNull(rowWith(myList, "浦发银行"));
    }

    @Test
    public void marketPagesLoadAndFollowOnlyLinksToTheirOwnHost() {
        MainAty main = start(MainAty.class);
        quotesTab(main);
        WebView web = NewsJobsTest.tab(main, H5StockFrag.class).findViewById(R.id.web_view);
        assertEquals("http://blt.example/Home/Security", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A link on the same host is loaded. The other host is not loaded, even though its query
        // contains the app's address.
        client.shouldOverrideUrlLoading(web, "http://blt.example/Home/ShenzhenStock");
        assertEquals("http://blt.example/Home/ShenzhenStock", shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "http://quotes.example.org/share?from=http://blt.example/");
        assertEquals("http://blt.example/Home/ShenzhenStock", shadowOf(web).getLastLoadedUrl());
    }

    private static String shownChart(StockDetailAty detail) {
        // Returns the img_url argument of the visible fragment placed in view_fragment_real_time,
        // or null if there is none.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null
                    && f.getView().getParent() == detail.findViewById(R.id.view_fragment_real_time)) {
                return f.getArguments().getString("img_url");
            }
        }
        return null;
    }
}
