/*
 * Runs the app's start-up flow end to end on this machine under Robolectric, with native graphics
 * so views draw real pixels. The test first points the app at a stub server and stores one account
 * there, then builds the welcome activity. From then on each screen is reached only through
 * next(), which takes the intent the previous screen started and builds that activity from it.
 * show() lays out and draws every screen, saves it as a PNG and prints the texts it shows. The
 * field shots numbers the screens across the whole run.
 */
package com.lorvelix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the servers' replacement on this machine, then the app from
 * its launcher. A fresh install goes Welcome, guide, entrance, login (an account that the servers
 * know) and main; started again with that account stored, Welcome leads straight to main. Each
 * screen is printed and saved as a PNG under target/screens. The host's media player knows the
 * app's sounds, as a device's does (HostMedia).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * The stub server stores this number with "0086" in front of it, while the login field is
     * given it bare.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "secret1";
    /**
     * Numbers screenshots across both launches; show() increments it before formatting, so the
     * first file is 01-….
     */
    private int shots;

    @Test
    public void start() throws Exception {
        // Must run before any activity is built, so that the app reads the stub server's address
        // (the value returned by start()) from this property.
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        StubServer.get().store.addUser("0086" + PHONE, PASSWORD);
        // Without this the media player shadow knows none of the app's raw sounds.
        HostMedia.sounds();

        // setup() takes the activity through create, start and resume; show() then idles the main
        // looper and captures it.
        Activity screen = show(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        screen = next(screen);
        click(screen, "guide_skip");
        screen = next(screen);
        click(screen, "entrance_login");
        screen = next(screen);
        ((EditText) find(screen, "new_login_account")).setText(PHONE);
        ((EditText) find(screen, "new_login_password")).setText(PASSWORD);
        click(screen, "new_login_btn");
        // The main screen's activity is only shown here; the result is not needed.
        next(screen);

        System.out.println("-- started again, with the account stored");
        // Same process and same storage as the first run, so the account saved at login is still
        // there.
        screen = show(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        next(screen);
    }

    /** Waits for the screen to start another, then shows that one. */
    private Activity next(Activity from) throws Exception {
        // This is a 30-second wall-clock limit. Each pass advances the main looper's clock by 100
        // ms, so delayed posts such as a splash timer can fire. The 20 ms sleep gives worker
        // threads (server replies) real time to post back.
        long end = System.currentTimeMillis() + 30000;
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Building from the intent itself hands the new activity the extras the previous screen
        // put in it.
        return show(Robolectric.buildActivity(type, intent).setup().get());
    }

    private Activity show(Activity screen) throws Exception {
        // Pending main-thread work, such as adapters and posted updates, runs before anything is
        // measured or drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        // Exact 720x1280 specs give every screenshot the same size as the bitmap created below.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // For example, the third screen, of class X, is saved as "03-X.png"; %02d pads to two
        // digits and grows to three past 99.
        File png = new File(dir, String.format("%02d-%s.png", ++shots, screen.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument does not matter for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("screen " + shots + ": " + screen.getClass().getName() + " -> " + png.getPath()
                + (texts.length() > 0 ? "\n    shows:" + texts : ""));
        return screen;
    }

    /**
     * Walks depth first in child order. A view that is not VISIBLE is skipped with its whole
     * subtree, even if its children are VISIBLE. Only non-empty TextView texts (which includes
     * EditText and Button, as subclasses) are appended, each as " [text]".
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View find(Activity screen, String idName) {
        // Looks the id name up in the app's package. A name that matches no view on this screen
        // ends in the AssertionError below, which names the screen and the id.
        int id = screen.getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        View view = screen.findViewById(id);
        if (view == null) {
            throw new AssertionError(screen.getClass().getSimpleName() + " has no " + idName);
        }
        return view;
    }

    private static void click(Activity screen, String idName) {
        // The click listener runs synchronously here; any activity it starts is picked up by the
        // next call to next().
        find(screen, idName).performClick();
    }
}
