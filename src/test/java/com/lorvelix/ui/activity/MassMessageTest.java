package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;

import java.util.LinkedHashMap;

import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Store;
import stubserver.StubServer;

/** A photo sent public from the camera tab's edit screen is a mass message: listed on the mass screen, received by each buddy. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MassMessageTest {

    /** The mass messages MassMsgActivity shows. */
    static int massRows() throws Exception {
        MassMsgActivity mass = Robolectric.buildActivity(MassMsgActivity.class).setup().get();
        MessageAdapterBase adapter = (MessageAdapterBase) ((RecyclerView) mass.findViewById(R.id.mass_list)).getAdapter();
        int[] n = {0};
        TextMessageFlowTest.await(() -> {
            n[0] = 0;
            for (ChatItemGroup g : adapter.getData())
                for (Object m : g.getItems()) if (m instanceof QdOneMsg) n[0]++;
            return n[0] > 0;
        });
        return n[0];
    }

    @Test
    public void aPublicPhotoIsAMassMessageToEachBuddy() throws Exception {
        final Store.User a = CameraTabSendTest.buddies("13920000081", "13920000082");
        Store.User b = StubServer.get().store.findUser("13920000082");
        Store.User c = StubServer.get().store.addUser("13920000083", "p");
        a.buddies.put(c.jid, new LinkedHashMap<String, ByteString>());
        c.buddies.put(a.jid, new LinkedHashMap<String, ByteString>());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewUGCEditActivity edit = Robolectric.buildActivity(NewUGCEditActivity.class,
                CameraTabSendTest.shoot(main, Color.RED)).setup().get();
        edit.publicSwitch.performClick();
        CameraTabSendTest.sendTo(edit, b.jid);
        TextMessageFlowTest.await(() -> !QdOneMsgDAO.queryMsgList("-10000", 0, 20).isEmpty());
        assertEquals(1, massRows());

        for (Store.User buddy : new Store.User[]{b, c}) { // a mass message names no one: each buddy gets it
            CurrentUserHolder.logout();
            TextMessageFlowTest.login(buddy.phone, "p");
            TextMessageFlowTest.await(() -> !QdOneMsgDAO.queryMsgList(a.jid, 0, 20).isEmpty());
            assertEquals(31, QdOneMsgDAO.queryMsgList(a.jid, 0, 20).get(0).msgtype);
        }
    }
}
