/*
 * Walks through the app's start without a device. It fills a loopback server with the sample
 * files, starts the language screen, and follows every activity each screen starts, printing
 * visible texts and list size and saving a screenshot. The first start taps Done; the later start
 * runs in the same application, so whatever the first saved decides where the second goes.
 */
package com.fenvarex.brokenscreenprankwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvarex.brokenscreenprankwallpaper.languages.LanguageSelectorScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app's start (README): the host's part. Serves stubs/sample on a loopback port, points the
 * database replacement at it, starts the launcher the way Android does, follows the started
 * activities and prints what each screen shows; screenshots go to target/screens.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {
    private int shots;

    @Test
    public void start() throws Exception {
        try (LoopbackServer server = new LoopbackServer()) {
            // listFiles returns null when stubs/sample is missing, so the test must run from the
            // project directory. Each file is served under its own name.
            for (File file : new File("stubs/sample").listFiles()) {
                server.files.put("/" + file.getName(), Files.readAllBytes(file.toPath()));
            }
            // Replaces {server} in db.json with the server's base URL, so links inside it point
            // back at this server.
            String tree = new String(server.files.get("/db.json"), StandardCharsets.UTF_8).replace("{server}", server.url(""));
            server.files.put("/db.json", tree.getBytes(StandardCharsets.UTF_8));
            System.setProperty("remotedb.url", server.url("/db.json"));

            System.out.println("== first start");
            Activity screen = follow(Robolectric.buildActivity(LanguageSelectorScreen.class).setup().get());
            // The person picks nothing and taps Done, so the app goes on in English.
            screen.findViewById(R.id.done).performClick();
            follow(screen);
            System.out.println("== later start");
            follow(Robolectric.buildActivity(LanguageSelectorScreen.class).setup().get());
        }
    }

    // Shows the activity, then each activity it starts, until none is started.
    private Activity follow(Activity activity) throws Exception {
        // A finishing activity, such as a language screen that forwards at once, is not shown, but
        // whatever it started is still followed.
        if (!activity.isFinishing()) {
            show(activity);
        }
        // Taking the intent consumes it, so each started activity is followed once. The chain ends
        // when nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            return activity;
        }
        // Rebuilt from the component's class name and started with the same intent, so extras such
        // as wallpaper and thumb reach it.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return follow(Robolectric.buildActivity(type, next).setup().get());
    }

    private void show(Activity activity) throws Exception {
        // Lets the database answer and the images arrive.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        // A one-element array lets walk report back. -1 means no visible RecyclerView had an
        // adapter, and the last one visited wins.
        int[] rows = {-1};
        walk(root, texts, rows);
        System.out.println("screen: " + activity.getClass().getSimpleName());
        System.out.println("  texts:" + texts);
        if (rows[0] >= 0) {
            System.out.println("  list rows: " + rows[0]);
        }
        // The qualifier is 360 by 640 dp at xxhdpi, three pixels per dp, so the bitmap is 1080 by
        // 1920 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File png = new File("target/screens/" + (++shots) + "-" + activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + png);
    }

    private static void walk(View view, StringBuilder texts, int[] rows) {
        // A hidden view skips its whole subtree, so texts of its children are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            rows[0] = ((RecyclerView) view).getAdapter().getItemCount();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                walk(((ViewGroup) view).getChildAt(i), texts, rows);
            }
        }
    }
}
