/*
 * Logs a stub account in, opens RegAstroActivity with a nickname extra and submits without
 * touching the date picker, then checks the stub stored that nickname and a birthday built from
 * the date the picker showed.
 */
package com.lorvelix.ui.activity;

import static com.lorvelix.chat.ui.TextMessageFlowTest.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.DatePicker;

import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.utils.AgeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okio.ByteString;
import stubserver.Store;
import stubserver.StubServer;

/** The birthday step of registration sends the profile with the date the picker shows. */
@RunWith(RobolectricTestRunner.class)
public class RegAstroTest {

    @Test
    public void anUntouchedPickerSendsTheDateItShows() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        Store.User u = StubServer.get().store.addUser("13920000262", "p");
        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13920000262", "p");
        RegAstroActivity s = Robolectric.buildActivity(RegAstroActivity.class, new Intent().putExtra("nick", "n")).setup().get();
        DatePicker picker = (DatePicker) s.findViewById(R.id.datePicker);

        s.findViewById(R.id.submit).performClick();
        // The nickname arriving marks the profile update as stored, so the birthday can be read
        // right after.
        await(() -> ByteString.encodeUtf8("n").equals(u.attrs.get("nickname")));
        // DatePicker months count from 0, so one is added before AgeUtil.formatDate builds the
        // expected text; a picker on month index 0 gives month 1.
        assertEquals(ByteString.encodeUtf8(AgeUtil.formatDate(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth())),
                u.attrs.get("birthday"));
    }
}
