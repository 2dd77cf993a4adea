/*
 * Walks the three reset screens against the stub server: phone number, SMS code, then new
 * password. Each step passes the next screen's intent on through the AccountScreens helpers. One
 * test checks that each screen opens the next and that the store holds the new password once the
 * main screen is reached. The other types a code that cannot match and waits for the invalid-code
 * toast.
 */
package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lorvelix.qdapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A forgotten password is reset over the three ForgetPwd screens and the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Test
    public void resetPasswordLogsIn() throws Exception {
        StubServer stub = AccountScreens.stub();
        // Store keys carry the 0086 prefix while the screen is typed the bare number, so every
        // store lookup uses the prefixed form.
        stub.store.addUser("008613900000005", "old123");
        ForgetPwdActivity first = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        AccountScreens.type(first, R.id.edt_phone, "13900000005");
        first.findViewById(R.id.right_text_button).performClick();
        Intent second = AccountScreens.nextScreen(first);
        assertEquals(ForgetPwdSecondActivity.class.getName(), second.getComponent().getClassName());

        ForgetPwdSecondActivity code = Robolectric.buildActivity(ForgetPwdSecondActivity.class, second).setup().get();
        // The code is read from the store's record of what was sent, so the test does not depend
        // on a fixed code.
        AccountScreens.type(code, R.id.id_get_sms_code, stub.store.smsCodes.get("008613900000005"));
        code.findViewById(R.id.id_setting_menu_text).performClick();
        Intent third = AccountScreens.nextScreen(code);
        assertEquals(ForgetPwdThirdActivity.class.getName(), third.getComponent().getClassName());

        ForgetPwdThirdActivity pwd = Robolectric.buildActivity(ForgetPwdThirdActivity.class, third).setup().get();
        AccountScreens.type(pwd, R.id.id_forget_pwd_input, "new456");
        AccountScreens.type(pwd, R.id.id_forget_pwd_replace_input, "new456");
        pwd.findViewById(R.id.id_setting_menu_text).performClick();
        Intent main = AccountScreens.nextScreen(pwd);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("new456", stub.store.findUser("008613900000005").password);
    }

    @Test
    public void aWrongCodeSaysSo() throws Exception {
        StubServer stub = AccountScreens.stub();
        stub.store.addUser("008613900000006", "old123");
        ForgetPwdActivity first = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        AccountScreens.type(first, R.id.edt_phone, "13900000006");
        first.findViewById(R.id.right_text_button).performClick();
        ForgetPwdSecondActivity code = Robolectric.buildActivity(ForgetPwdSecondActivity.class, AccountScreens.nextScreen(first)).setup().get();
        String tip = ((TextView) code.findViewById(R.id.id_forget_second_smstip)).getText().toString();
        String sent = stub.store.smsCodes.get("008613900000006");
        // The regex runs on what is left after removing the code, so the code's own digits cannot
        // satisfy it.
        assertTrue(tip, tip.contains(sent) && tip.replace(sent, "").matches(".*\\d{6,}.*")); // the code and the number to text it to

        // Any code other than the sent one is wrong: 1234 is used, or 4321 when 1234 is the sent
        // code.
        AccountScreens.type(code, R.id.id_get_sms_code, sent.equals("1234") ? "4321" : "1234");
        code.findViewById(R.id.id_setting_menu_text).performClick();
        // The toast can come after the reply, so the helper settles up to five times and stops
        // once any toast is shown.
        for (int i = 0; i < 5 && ShadowToast.getTextOfLatestToast() == null; i++) {
            AccountScreens.settle();
        }
        assertEquals(code.getString(R.string.error_invalid_sms_voucher), ShadowToast.getTextOfLatestToast());
    }
}
