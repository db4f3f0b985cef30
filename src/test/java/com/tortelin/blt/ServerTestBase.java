package com.tortelin.blt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.model.LoginModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.network.HttpService;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.stub.StubServer;
import com.tortelin.blt.util.AESUtils;
import com.tortelin.blt.util.LoginUtil;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Starts the server stand-in once per test JVM and points the app's base URL at it; helpers for the job tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    public static final String PASSWORD = "abc123";
    /**
     * Seeded from the clock and kept below 10,000,000, then counted up, so the phones made within
     * one JVM do not repeat until the counter passes 100,000,000.
     */
    private static final AtomicInteger NEXT_PHONE = new AtomicInteger((int) (System.nanoTime() % 10000000));
    static StubServer server;

    static {
        // The port actually in use is read back through port() wherever the tests build a URL.
        server = StubServer.start(0);
        // Set in the static block, so it holds before any test builds HttpService, which reads
        // this property when it creates its instance.
        System.setProperty("blt.base_url", "http://127.0.0.1:" + server.port() + "/");
    }

    /** Runs the main looper until the condition holds (answers from the server arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // Gives up after 10 seconds and polls every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the tasks posted to the main looper, so answers handed over from network
            // threads reach the screens before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Rethrown unchecked, so the conditions and callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
    }

    public static String newPhone() {
        // Keeps eight digits after the prefix: a counter of 1234567 gives "13901234567".
        return String.format("139%08d", NEXT_PHONE.incrementAndGet() % 100000000);
    }

    /** Registers a member on the server and returns its phone. */
    public static String registerMember() {
        String phone = newPhone();
        // The name ends with the last four digits of the phone. The password goes over as the MD5
        // of PASSWORD, the same digest logIn sends.
        BaseModel model = ApiImp.get().register("用户" + phone.substring(7), phone, AESUtils.md5(PASSWORD), "10001")
                .toBlocking().first();
        // Any return code but "200" fails the test with the server's message.
        if (!"200".equals(model.getReturnCode())) throw new AssertionError(model.getMsg());
        return phone;
    }

    /** Logs the member in and keeps the login as LoginPresenter does. */
    public static LoginModel logIn(String phone) {
        BaseModel model = ApiImp.get().login(phone, AESUtils.md5(PASSWORD)).toBlocking().first();
        // The anonymous subclass only gives access to fromJson, so the answer is decoded the way
        // the presenters decode it.
        LoginModel login = new BasePresenter<Object>() {}.fromJson(model, LoginModel.class);
        // The saved digest is what the splash screen logs in with again; StartTest replaces it to
        // make the saved login stale.
        login.setPwd(AESUtils.md5(PASSWORD));
        LoginUtil.saveInfo(RuntimeEnvironment.getApplication(), login);
        return login;
    }

    /** A registered, logged-in member with the news and live rights granted by the operator. */
    public static String memberWithRights() {
        String phone = registerMember();
        // Granted before logging in, so the login the app keeps is taken after the rights exist.
        operator("grant?phone=" + phone);
        logIn(phone);
        return phone;
    }

    /** Runs the action with the server unreachable (a closed port), as on a network failure; then back online. */
    public static void offline(Runnable action) {
        try {
            // The cached singleton is swapped through reflection; instance() only builds a new one
            // when this field is null.
            java.lang.reflect.Field instance = HttpService.class.getDeclaredField("mHttpService");
            instance.setAccessible(true);
            // The online instance is kept so it can be put back afterwards.
            HttpService online = HttpService.instance();
            String url = System.getProperty("blt.base_url");
            // Port 1 is closed, so every call fails as it would with no network.
            System.setProperty("blt.base_url", "http://127.0.0.1:1/");
            instance.set(null, null);
            // Builds the offline instance from the dead address while the property points there.
            HttpService.instance();
            // The property is restored at once; only the cached offline instance keeps the dead
            // address.
            System.setProperty("blt.base_url", url);
            try {
                action.run();
            } finally {
                // Restored in finally, so a failing action does not leave later tests offline.
                instance.set(null, online);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The stand-in's operator calls (POST /stub/...). */
    public static void operator(String call) {
        try {
            // Goes over a plain connection, not HttpService, so operator calls still reach the
            // server inside offline.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/stub/" + call)
                    .openConnection();
            c.setRequestMethod("POST");
            // getResponseCode sends the request; any answer but 200 fails the test.
            if (c.getResponseCode() != 200) throw new AssertionError("operator call failed: " + call);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one asked to start, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so a second follow on the same activity
        // checks the next start.
        Intent next = shadowOf(from).getNextStartedActivity();
        // A null intent means nothing was started.
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + next);
        }
        return start(type, next);
    }

    /** The last SMS code the server sent to the phone (what the member reads on the phone). */
    @SuppressWarnings("unchecked")
    public static String smsCode(String phone) {
        try {
            // The stub's private map of codes is read through reflection.
            java.lang.reflect.Field codes = StubServer.class.getDeclaredField("smsCodes");
            codes.setAccessible(true);
            synchronized (server) {
                // Null when no code was sent to this phone.
                return ((java.util.Map<String, String>) codes.get(server)).get(phone);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Types into an EditText or into the EditText inside a BltEditText. */
    public static void type(Activity activity, int id, String value) {
        View view = activity.findViewById(id);
        // A BltEditText wraps its field, which is found by this id.
        if (!(view instanceof android.widget.EditText)) view = view.findViewById(R.id.view_custom_edit_editText);
        ((android.widget.EditText) view).setText(value);
    }

    /** The row of the list (a MultiRecycleView) that holds a TextView with the given text, or null. */
    public static View rowWith(View list, String text) {
        RecyclerView rv = recyclerIn(list);
        // A RecyclerView only creates the rows that fit. A 1080 by 100000 px layout makes every
        // row a child, so none is missed.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 100000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (findText(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        }
        return null;
    }

    public static RecyclerView recyclerIn(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        // Depth-first; the first RecyclerView found is returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView rv = recyclerIn(((ViewGroup) v).getChildAt(i));
            if (rv != null) return rv;
        }
        return null;
    }

    /** The TextView under root showing the given text, or null. */
    public static TextView findText(View root, String text) {
        // Matches the whole text only.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    public static String toast() {
        // Null when no toast was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
