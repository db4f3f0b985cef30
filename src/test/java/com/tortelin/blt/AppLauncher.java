package com.tortelin.blt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.tortelin.blt.features.activity.GuideAty;
import com.tortelin.blt.features.activity.SplashAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host from the launcher, against the running server (blt.base_url, by default
 * http://127.0.0.1:8080/), follows the screens it opens (pressing the guide's button as a first-time user does) and
 * saves a picture of each under target/screens/. Run by the README's command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent next = new Intent(RuntimeEnvironment.getApplication(), SplashAty.class);
        for (int i = 1; next != null && i < 10; i++) {
            Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            for (int wait = 0; wait < 150 && shadowOf(activity).peekNextStartedActivity() == null; wait++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(dir, i + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + file);
            if (activity instanceof GuideAty) {
                activity.findViewById(R.id.btn_start).performClick();
            }
            next = shadowOf(activity).getNextStartedActivity();
        }
    }
}
