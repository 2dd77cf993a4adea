package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorvelix.db.bean.User;
import com.lorvelix.db.dao.UserDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The start: Welcome leads to the guide on a fresh install and to the main screen with an account. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void freshInstallLandsOnTheGuide() throws Exception {
        UserDAO.delCurUser(); // the account database outlives a test (EADBHelper keeps its first instance)
        assertEquals(GuidePageActivity.class.getName(), nextScreen());
    }

    @Test
    public void storedAccountLandsOnMain() throws Exception {
        User user = new User();
        user.jid = "10001";
        user.pwd = "secret1";
        UserDAO.insert(user);
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    private static String nextScreen() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            next = shadowOf(welcome).getNextStartedActivity();
        }
        return next.getComponent().getClassName();
    }
}
