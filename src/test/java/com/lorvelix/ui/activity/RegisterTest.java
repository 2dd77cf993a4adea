/*
 * Runs NewRegisterAcitivty end to end against the stub that AccountScreens.stub returns, with
 * AccountScreens.type filling fields, settle letting pending work finish and nextScreen reading
 * the screen started next. Each test logs out, types a number, requests a code through the first
 * entry of the dialog that follows, reads the code the stub stored for that number, fills the
 * other fields and confirms the submit dialog. The outcome turns on what the stub already holds:
 * nothing, an account with the chosen nickname, or a banned account on that number.
 */
package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;

import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;

import stubserver.StubServer;

/** A new account registers on NewRegisterAcitivty (SMS code from the stub) and logs in; its photo is uploaded as its avatar. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void newAccountRegistersAndLogsIn() throws Exception {
        StubServer stub = AccountScreens.stub();
        CurrentUserHolder.logout(); // the app registers a guest (GuestFragment), not a logged-in account
        NewRegisterAcitivty reg = Robolectric.buildActivity(NewRegisterAcitivty.class).setup().get();
        AccountScreens.type(reg, R.id.new_reg_phone, "13900000009");
        reg.findViewById(R.id.new_reg_get_code).performClick();
        // The get-code click shows an alert dialog whose view is a list; its first entry is
        // chosen.
        ListView types = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        shadowOf(types).performItemClick(0);
        AccountScreens.settle();
        // The stub keys SMS codes by the number with a prefix ahead of the typed digits; a null
        // code would mean no code request reached it.
        String code = stub.store.smsCodes.get("008613900000009");
        assertNotNull(code);
        reg.findViewById(R.id.new_reg_avatar_frame).performClick(); // take a photo for the avatar
        // The first entry of the photo dialog starts the camera with an EXTRA_OUTPUT uri.
        shadowOf((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(0);
        Intent camera = shadowOf(reg).getNextStartedActivity();
        // An 8 by 8 JPEG is written to the camera's output path before the result is delivered, so
        // a file is there when the app looks.
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data; the photo exists only in the file written above.
        shadowOf(reg).receiveResult(camera, Activity.RESULT_OK, null);
        AccountScreens.type(reg, R.id.new_reg_code, code);
        AccountScreens.type(reg, R.id.new_reg_password, "abc123");
        AccountScreens.type(reg, R.id.new_reg_nickname, "Newbie");
        reg.findViewById(R.id.new_reg_female).performClick();
        reg.findViewById(R.id.new_reg_submit).performClick();
        // Submitting shows a confirmation dialog, and its positive button sends the registration.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = AccountScreens.nextScreen(reg);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        String jid = stub.store.findUser("008613900000009").jid;
        // The avatar upload can finish after MainActivity starts, so the stub's files are polled
        // for the jid's .jpg, at most 100 times 50 ms, about five seconds.
        for (int i = 0; i < 100 && !stub.store.files.containsKey(jid + ".jpg"); i++) {
            Thread.sleep(50);
        }
        assertNotNull(stub.store.files.get(jid + ".jpg"));
    }

    @Test
    public void aNicknameAnAccountHoldsIsRefused() throws Exception {
        StubServer stub = AccountScreens.stub();
        CurrentUserHolder.logout();
        // An existing account already holds the nickname the new account will ask for.
        stub.store.addUser("13900000019", "x").attrs.put("nickname", okio.ByteString.encodeUtf8("Taken 13900"));
        NewRegisterAcitivty reg = Robolectric.buildActivity(NewRegisterAcitivty.class).setup().get();
        AccountScreens.type(reg, R.id.new_reg_phone, "13900000018");
        reg.findViewById(R.id.new_reg_get_code).performClick();
        shadowOf((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(0);
        AccountScreens.settle();
        AccountScreens.type(reg, R.id.new_reg_code, stub.store.smsCodes.get("008613900000018"));
        AccountScreens.type(reg, R.id.new_reg_password, "abc123");
        AccountScreens.type(reg, R.id.new_reg_nickname, "Taken 13900");
        reg.findViewById(R.id.new_reg_female).performClick();
        reg.findViewById(R.id.new_reg_submit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountScreens.settle();
        // The refusal shows as the nickname keyword error in tipView, and the new number gets no
        // account.
        assertEquals(reg.getString(R.string.profile_nick_keyword_error), reg.tipView.getText().toString());
        assertNull(stub.store.findUser("008613900000018"));
    }

    @Test
    public void aLoginTheServerRefusesEndsWithATip() throws Exception {
        StubServer stub = AccountScreens.stub();
        CurrentUserHolder.logout();
        // the number's account, with this password, is banned, so its login is refused each time
        stub.store.addUser("008613900000029", "abc123").bannedUntil = System.currentTimeMillis() / 1000 + 7200;
        NewRegisterAcitivty reg = Robolectric.buildActivity(NewRegisterAcitivty.class).setup().get();
        AccountScreens.type(reg, R.id.new_reg_phone, "13900000029");
        reg.findViewById(R.id.new_reg_get_code).performClick();
        shadowOf((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(0);
        AccountScreens.settle();
        AccountScreens.type(reg, R.id.new_reg_code, stub.store.smsCodes.get("008613900000029"));
        AccountScreens.type(reg, R.id.new_reg_password, "abc123");
        AccountScreens.type(reg, R.id.new_reg_nickname, "Banned 13900");
        reg.findViewById(R.id.new_reg_female).performClick();
        reg.findViewById(R.id.new_reg_submit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountScreens.settle();
        // The refused login after registering ends with error_net_falure shown in tipView.
        assertEquals(reg.getString(R.string.error_net_falure), reg.tipView.getText().toString());
    }
}
