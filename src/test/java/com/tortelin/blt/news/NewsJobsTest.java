/*
 * Walks the news features end to end against the local StubServer, with a member who holds the
 * news right. It covers the three news tabs with their banner and hot grid, the detail screen's
 * collect popup and the collect list, sharing, search and a push notification. The static helpers
 * at the bottom find pages and texts by walking the view tree, and they only see visible
 * TextViews. openDetail, popupClick, tab, clickText and shows are also used by NewsRulesTest. The
 * arrays hold the titles each tab is expected to show, in list order.
 */
package com.tortelin.blt.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tortelin.blt.R;
import com.tortelin.blt.ServerTestBase;
import com.tortelin.blt.features.activity.H5Aty;
import com.tortelin.blt.features.activity.MainAty;
import com.tortelin.blt.features.activity.MyCollectAty;
import com.tortelin.blt.features.activity.NewsDetailAty;
import com.tortelin.blt.features.activity.PushNewsAty;
import com.tortelin.blt.features.activity.SearchNewsAct;
import com.tortelin.blt.features.fragment.stockmarket.BeforeNewsFrag;
import com.tortelin.blt.features.fragment.stockmarket.CurrentNewsFrag;
import com.tortelin.blt.features.fragment.stockmarket.HotTopicFrag;
import com.tortelin.blt.model.NewsModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** The news jobs: news tabs, news detail, news search, push. */
@Config(qualifiers = "h2000dp")
public class NewsJobsTest extends ServerTestBase {
    /**
     * The tests identify rows only by these exact title strings, so any change to the served
     * titles must be made here too.
     */
    static final String[] TYPE1 = {"沪指早盘高开 银行股领涨", "央行今日开展千亿逆回购操作", "券商板块午后异动拉升", "创业板指数震荡收涨"};
    static final String[] TYPE2 = {"七月市场回顾：蓝筹股稳步上行", "上周北向资金净流入超百亿", "半年报披露进入高峰期"};
    static final String[] TYPE3 = {"专题：新能源汽车产业链全景", "专题：国企改革进入深水区", "专题：银行股估值修复之路"};
    /**
     * Each expected link is this prefix followed by a news id.
     */
    static final String LINK = "http://news.example/home/newsInfo/?id=";

    @Test
    public void newsTabsListTheirTypeWithBannerAndHotGrid() {
        memberWithRights();
        MainAty main = start(MainAty.class);
        // The three pages load on their own and asynchronously, so the wait covers all of them
        // before anything is compared.
        waitUntil(() -> shows(tab(main, CurrentNewsFrag.class), TYPE1) && shows(tab(main, BeforeNewsFrag.class), TYPE2)
                && shows(tab(main, HotTopicFrag.class), TYPE3));
        // Each tab must hold only its own type, so a title of another type showing there fails the
        // test.
        assertFalse(shows(tab(main, BeforeNewsFrag.class), TYPE1[0]) || shows(tab(main, HotTopicFrag.class), TYPE2[0]));
        View current = tab(main, CurrentNewsFrag.class);
        // The hot grid mixes all three types and lists a title and then a time for each item,
        // following the depth-first order that shown returns.
        assertEquals(List.of("央行今日开展千亿逆回购操作", "2016-08-01 10:15:00", "沪指早盘高开 银行股领涨", "2016-08-01 09:30:00",
                TYPE3[0], "2016-08-01 08:00:00", TYPE2[0], "2016-07-29 15:30:00"),
                shown(current.findViewById(R.id.grid_current_news_hot)));
        // Clicking a grid item starts the detail screen with the whole news bean as a serializable
        // extra, which is why the title is read from the bean.
        clickText(current.findViewById(R.id.grid_current_news_hot), TYPE3[0]);
        Intent hot = shadowOf(main).getNextStartedActivity();
        assertEquals(TYPE3[0], ((NewsModel.DataBean) hot.getSerializableExtra(NewsDetailAty.BEAN)).getTitle());
        ViewPager banner = current.findViewById(R.id.autoScroll2);
        // The banner adapter fills only after its own request returns, and a page must be laid out
        // before it can be clicked. Two banner items are expected.
        waitUntil(() -> banner.getAdapter().getCount() == 2 && banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        Intent h5 = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Aty.class.getName(), h5.getComponent().getClassName());
        // A banner click opens the H5 screen and passes the news link in the url extra, here for
        // id 1.
        assertEquals(LINK + "1", h5.getStringExtra("url"));
    }

    @Test
    public void newsDetailLoadsCollectsAndUncollectsWithMyCollectFollowing() {
        memberWithRights();
        MainAty main = start(MainAty.class);
        ActivityController<NewsDetailAty> detail = openDetail(main, HotTopicFrag.class, TYPE3[0]);
        // The detail screen loads the news link into its web view during setup, before any popup
        // is used.
        assertEquals(LINK + "8", shadowOf((WebView) detail.get().findViewById(R.id.progressWebView)).getLastLoadedUrl());
        // The label is read as the popup opens, so before the first collect it still shows the
        // plain collect entry.
        assertEquals("收藏", popupClick(detail.get(), R.id.view_collect));
        waitUntil(() -> "收藏成功".equals(toast()));
        detail.pause().stop();

        MyCollectAty collect = start(MyCollectAty.class);
        waitUntil(() -> shows(collect.getWindow().getDecorView(), TYPE3[0]));
        clickText(collect.findViewById(R.id.recycler_view), TYPE3[0]);
        ActivityController<NewsDetailAty> again = Robolectric.buildActivity(NewsDetailAty.class,
                shadowOf(collect).getNextStartedActivity()).setup();
        assertEquals(LINK + "8", shadowOf((WebView) again.get().findViewById(R.id.progressWebView)).getLastLoadedUrl());
        // The collected state arrives from the server after the screen opens, so the label is
        // polled. Each poll opens the popup and then clicks its dismiss entry.
        waitUntil(() -> "已收藏".equals(popupClick(again.get(), R.id.btn_dismiss)));
        popupClick(again.get(), R.id.view_collect);
        waitUntil(() -> "已取消收藏".equals(toast()));
        again.pause().stop();
        // The collect list only shows its empty message after the second detail screen has
        // stopped, so the wait comes after that stop.
        waitUntil(() -> shows(collect.getWindow().getDecorView(), "暂无收藏"));
        assertFalse(shows(collect.getWindow().getDecorView(), TYPE3[0]));
    }

    @Test
    public void shareToQqSaysQqIsAbsentAndWeChatGetsTitleAndLink() throws Exception {
        // a stand-in WeChat signed as the opensdk expects, so that sendReq goes on to hand the request over
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        // The signature the opensdk checks is read from its private field, so the installed
        // package matches without the test holding its value.
        cert.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        // Installing a package with that name and signature lets the WeChat share go through. No
        // QQ package is installed, which yields the QQ failure toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        memberWithRights();
        NewsDetailAty detail = openDetail(start(MainAty.class), BeforeNewsFrag.class, TYPE2[0]).get();

        popupClick(detail, R.id.view_qq);
        assertEquals("分享到QQ失败：未安装QQ", toast());
        // Pairs of popup entry and expected WeChat scene, which the loop reads two at a time: chat
        // first, then the timeline.
        int[] scenes = {R.id.view_weixin, SendMessageToWX.Req.WXSceneSession,
                R.id.view_weixin_zone, SendMessageToWX.Req.WXSceneTimeline};
        for (int i = 0; i < scenes.length; i += 2) {
            popupClick(detail, scenes[i]);
            // The opensdk hands the request over by starting an activity in the WeChat package, so
            // the request is rebuilt from that intent's extras.
            Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.fromBundle(sent.getExtras());
            assertEquals(scenes[i + 1], req.scene);
            assertEquals(TYPE2[0], req.message.title);
            // The shared page is the link with id 5, which belongs to the first title of the
            // second type.
            assertEquals(LINK + "5", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        }
    }

    @Test
    public void searchListsMatchesAndSaysWhenNothingIsFound() {
        memberWithRights();
        MainAty main = start(MainAty.class);
        waitUntil(() -> shows(tab(main, HotTopicFrag.class), TYPE3));
        main.findViewById(R.id.imageButton).performClick();
        SearchNewsAct search = follow(main, SearchNewsAct.class);
        ((TextView) search.findViewById(R.id.search_edittext)).setText("专题");
        // No submit is pressed: setting the text above is enough for results to arrive in this
        // list.
        View list = search.findViewById(R.id.recycler_view_search);
        waitUntil(() -> shows(list, TYPE3));
        // The keyword matches only the special titles, so a title of the first type must be
        // absent.
        assertFalse(shows(list, TYPE1[0]));
        ((TextView) search.findViewById(R.id.search_edittext)).setText("没有这样的资讯");
        // A keyword that matches nothing replaces the list with the not-found message, and the
        // earlier results must be gone.
        waitUntil(() -> shows(search.getWindow().getDecorView(), "未搜索到相关资讯"));
        assertFalse(shows(search.getWindow().getDecorView(), TYPE3[0]));
    }

    @Test
    public void pushOpenedOpensTheNewsForAMemberWithTheRight() {
        memberWithRights();
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)); // a push without the extra field
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Without the extra field, the receiver starts nothing.
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":\"3\"}"));
        // The start may follow work done off the main thread, so the test waits instead of idling
        // the looper once.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PushNewsAty.class.getName(), next.getComponent().getClassName());
        PushNewsAty push = start(PushNewsAty.class, next);
        WebView web = push.findViewById(R.id.progressWebView);
        // The push screen loads its page only after its own check completes, so the URL is polled.
        // The id 3 from the push extra ends up in the link.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(LINK + "3", shadowOf(web).getLastLoadedUrl());
    }

    // ------------------------------------------------------------ helpers shared with NewsRulesTest

    /** Waits for the tab's list, clicks the news with this title and starts the detail screen it asks for. */
    static ActivityController<NewsDetailAty> openDetail(MainAty main, Class<? extends Fragment> tab, String title) {
        // The title must be visible in the tab before the click, because find fails at once on
        // missing text.
        waitUntil(() -> shows(tab(main, tab), title));
        clickText(tab(main, tab), title);
        // Robolectric records the started intent but does not launch it, so the detail screen is
        // built from that intent by hand; setup runs it up to resume.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailAty.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NewsDetailAty.class, intent).setup();
    }

    /** Opens the detail's popup, returns its collect label, clicks the given entry. */
    static String popupClick(NewsDetailAty detail, int id) {
        // The collect icon opens a popup window, and its content is taken from the latest popup
        // the shadow application recorded.
        detail.findViewById(R.id.img_collect).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The label is read before the click, so it reflects the state the popup was opened in.
        String label = text(pop, R.id.tv_collect);
        pop.findViewById(id).performClick();
        return label;
    }

    /** The page of this type among the screen's fragments or their children (the news tab's pages). */
    public static View tab(MainAty main, Class<? extends Fragment> type) {
        // Search covers MainAty's own fragments plus one level of their children, which is where
        // the news pages live; deeper fragments are not searched.
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) all.addAll(f.getChildFragmentManager().getFragments());
        // The first fragment of the type wins; its view is returned as it is, null included.
        for (Fragment f : all)
            if (type.isInstance(f)) return f.getView();
        // A missing page fails the test here instead of returning null to the caller.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Clicks the nearest clickable parent of the text. */
    static void clickText(View root, String text) {
        // Starts at the first visible TextView with that exact text and climbs to the nearest
        // view, itself included, that has a click listener.
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * True only when every given text appears among the visible texts; with no texts given it is
     * true.
     */
    static boolean shows(View root, String... texts) {
        List<String> shown = shown(root);
        for (String t : texts) if (!shown.contains(t)) return false;
        return true;
    }

    /** The texts of the visible text views under root, in order. */
    static List<String> shown(View root) {
        // The order is depth-first, parent before children, which is why the hot grid's titles and
        // times alternate.
        List<String> out = new ArrayList<>();
        collect(root, out, null);
        return out;
    }

    private static View find(View root, String text) {
        List<View> out = new ArrayList<>();
        // Matches are exact whole-string comparisons, and the first match in depth-first order is
        // used.
        collect(root, new ArrayList<>(), v -> { if (((TextView) v).getText().toString().equals(text)) out.add(v); });
        if (out.isEmpty()) throw new AssertionError("not shown: " + text);
        return out.get(0);
    }

    private static void collect(View v, List<String> out, java.util.function.Consumer<View> each) {
        // A hidden or gone view hides its whole subtree, so text in an invisible panel can neither
        // be counted nor clicked.
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
            // The callback, when one is given, sees the same TextViews whose texts are collected.
            if (each != null) each.accept(v);
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out, each);
    }
}
