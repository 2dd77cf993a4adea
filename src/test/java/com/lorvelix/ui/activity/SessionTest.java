/*
 * Checks the ways the entrance and settings screens move on: the entrance's enter button continues
 * as a guest into MainActivity, a kick-out notice sent through ProtocolHandlers leads to
 * NewLoginActivity with type_out 1, and the settings' log out leads there with type_out 0. Each
 * test reads the next started screen through AccountScreens.nextScreen.
 */
package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Entering as a guest, and leaving the session: a kick-out notice or the settings' log out. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void enterAsGuest() throws Exception {
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        entrance.findViewById(R.id.entrance_enter).performClick();
        assertEquals(MainActivity.class.getName(), AccountScreens.nextScreen(entrance).getComponent().getClassName());
        assertTrue(CurrentUserHolder.isGuest());
        // Guest mode is also recorded in the guest_login preference.
        assertTrue(PreferenceManager.getInstance().getBoolean("guest_login"));
    }

    @Test
    public void kickoutNoticeLeadsToLogin() throws Exception {
        EntranceActivity screen = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        // The notice is sent while the entrance screen is up; settle lets its handling show the
        // alert before the positive button is pressed.
        ProtocolHandlers.getInstance().sender.sendNotify();
        AccountScreens.settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = AccountScreens.nextScreen(screen);
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        // The default -1 comes back only when type_out is absent, so 1 tells a kick-out apart from
        // the log out's 0.
        assertEquals(1, next.getIntExtra("type_out", -1));
    }

    @Test
    public void logoutLeadsToLogin() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = AccountScreens.nextScreen(settings);
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("type_out", -1));
    }
}
