/*
 * Drives the login screen and the country-code picker under Robolectric. Password tests seed an
 * account in the stub store through AccountScreens, type into the account and password fields and
 * click login. They then either read the next started screen or let things settle and inspect the
 * latest alert dialog. The third-party and picker tests need no account and check toasts or the
 * picker's result intent instead.
 */
package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.lorvelix.qdapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The login screen: password login against the stub servers, third-party sign-in, country codes. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void phoneAndPasswordOpenMain() throws Exception {
        // The stored account carries a 0086 prefix while only the eleven-digit number is typed, so
        // a pass here depends on the login adding that prefix before the stub matches it.
        AccountScreens.stub().store.addUser("008613900000001", "abc123");
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        AccountScreens.type(login, R.id.new_login_account, "13900000001");
        AccountScreens.type(login, R.id.new_login_password, "abc123");
        login.findViewById(R.id.new_login_btn).performClick();
        Intent next = AccountScreens.nextScreen(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cancelledThirdPartySignInLeavesTheScreenUsable() {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // Each click is expected to end as a cancel with a toast; the toast is read right after
        // each click, so the QQ text is checked before the Weibo click replaces it.
        login.findViewById(R.id.new_login_qq).performClick();
        assertEquals("获取QQ验证已取消", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.new_login_weibo).performClick();
        assertEquals("已取消获取微博验证", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void countryPickerReturnsTheCode() {
        CountryCodeActivity picker = Robolectric.buildActivity(CountryCodeActivity.class).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.country_code_list);
        // Position 1 is the row expected to yield code 86. The click goes to a row view built
        // fresh by getView, and the main looper is idled so the result is set before it is read.
        list.getAdapter().getView(1, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("86", shadowOf(picker).getResultIntent().getStringExtra("code"));
    }

    @Test
    public void countryPickerReachesTheLastCountry() {
        CountryCodeActivity picker = Robolectric.buildActivity(CountryCodeActivity.class).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.country_code_list);
        // The last position, count minus one, is expected to yield code 1.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", shadowOf(picker).getResultIntent().getStringExtra("code"));
    }

    @Test
    public void wrongPasswordShowsTheError() throws Exception {
        AccountScreens.stub().store.addUser("008613900000002", "abc123");
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        AccountScreens.type(login, R.id.new_login_account, "13900000002");
        AccountScreens.type(login, R.id.new_login_password, "wrong1");
        login.findViewById(R.id.new_login_btn).performClick();
        AccountScreens.settle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        // No next activity means the wrong password kept the user on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aBannedAccountGetsTheBanDialog() throws Exception {
        // bannedUntil is in epoch seconds; now plus 7200 seconds is two hours ahead, and the
        // dialog's message must equal ban_tip formatted with 2.
        AccountScreens.stub().store.addUser("008613900000003", "abc123").bannedUntil = System.currentTimeMillis() / 1000 + 7200;
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        AccountScreens.type(login, R.id.new_login_account, "13900000003");
        AccountScreens.type(login, R.id.new_login_password, "abc123");
        login.findViewById(R.id.new_login_btn).performClick();
        AccountScreens.settle();
        AlertDialog ban = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ban.isShowing());
        assertEquals(login.getString(R.string.ban_tip, 2), shadowOf(ban).getMessage().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
