/*
 * Runs group messaging against the stub server with TextMessageFlowTest's login and await helpers.
 * User a creates a group with b through GroupEngine, then saves and sends a text and waits for the
 * text's stored stat to reach 1. After logging out, b logs in and waits for the text to appear in
 * b's group messages under the same group id. Still logged in as b, the test shares a sticker file
 * to the group through StoryShareTask. It then checks that the newest group message is type 1019
 * with stat 1, and that its content carries the file's path as the url.
 */
package com.lorvelix.chat;

import static org.junit.Assert.assertEquals;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.ServerUrls;

import android.graphics.Bitmap;

import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.group.StoryShareTask;
import com.lorvelix.message.model.content.GifCollectRequest;
import com.lorvelix.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A text sent in a group chat reaches the other member's group messages. */
@RunWith(RobolectricTestRunner.class)
public class GroupMessageFlowTest {

    @Test
    public void groupTextReachesEveryMember() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        StubServer.get().store.addUser("13800000021", "pa");
        UserInfo b = new UserInfo();
        b.jid = StubServer.get().store.addUser("13800000022", "pb").jid;
        TextMessageFlowTest.login("13800000021", "pa");
        // A one-element array lets the anonymous callback hand back its result. onError does
        // nothing, so a failed create leaves it null, and the await below never sees a Long.
        final Object[] group = {null};
        GroupEngine.getInstance().createGroup(Arrays.asList(b), new ResultCallback() {
            public void onResp(Object r) { group[0] = r; }
            public void onError(Object e) { }
            public void onCancel() { }
        });
        TextMessageFlowTest.await(() -> group[0] instanceof Long);
        final long gid = (Long) group[0];
        QdGroupMsg msg = GroupEngine.getInstance().buildGroupMsg(1001, "hi group", null, gid);
        // Saved before it is sent, so that the await can read it back by its rowid.
        GroupEngine.getInstance().saveMsg(msg, null, msg.content);
        GroupEngine.getInstance().sendMsg(msg);
        TextMessageFlowTest.await(() -> QdGroupMsgDAO.queryByRid(msg.rowid).stat == 1);

        CurrentUserHolder.logout();
        // b's client must fetch the group text from the stub server after logging in; the await
        // polls b's local store for it.
        TextMessageFlowTest.login("13800000022", "pb");
        TextMessageFlowTest.await(() -> !QdGroupMsgDAO.queryMsgList(gid, 0, 20).isEmpty()
                && "hi group".equals(QdGroupMsgDAO.queryMsgList(gid, 0, 20).get(0).content));
        assertEquals(gid, QdGroupMsgDAO.queryMsgList(gid, 0, 20).get(0).gid);

        // a sticker shared to the group (kept, not burnt) carries the url of the full sticker
        File gif = new File(FileUtils.getImageDir(), "sticker21.gif");
        // PNG bytes under a .gif name: the test needs only a file at that path.
        try (FileOutputStream out = new FileOutputStream(gif)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, out);
        }
        UGCSender to = new UGCSender();
        // The target is the group: its id as uid, with utype 1.
        to.uid = String.valueOf(gid);
        to.utype = 1;
        StoryShareTask.getInstance().sendUGC(Arrays.asList(to), false, null, null, false, 0,
                gif.getPath(), gif.getPath(), (byte) 2, true, null, null);
        TextMessageFlowTest.await(() -> QdGroupMsgDAO.queryMsgList(gid, 0, 20).get(0).msgtype == 1019
                && QdGroupMsgDAO.queryMsgList(gid, 0, 20).get(0).stat == 1);
        // The stored content parses as a GifCollectRequest whose url is the local path that was
        // passed in.
        assertEquals(gif.getPath(), GifCollectRequest.parse(QdGroupMsgDAO.queryMsgList(gid, 0, 20).get(0).content).url);
    }
}
