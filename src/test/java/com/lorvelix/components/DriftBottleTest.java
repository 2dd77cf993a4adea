package com.lorvelix.components;

import static com.lorvelix.components.PlayTabTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.components.drift.R;
import com.lorvelix.components.drift.db.entity.DriftMessageIndex;
import com.lorvelix.components.drift.engine.VideoEngine;
import com.lorvelix.components.drift.entity.BoxInfo;
import com.lorvelix.components.drift.ui.v2.activity.DriftActivity;
import com.lorvelix.components.drift.ui.v2.view.BottleResultView;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.ServerUrls;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A bottle thrown by one account is picked up on another's drift screen, played and replied to;
 * the reply reaches the thrower's reply list. */
@RunWith(RobolectricTestRunner.class)
public class DriftBottleTest {

    @Test
    public void aBottleThrownByOneAccountIsPickedUpByAnotherAndItsReplyArrives() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        String thrower = account("13900000011");
        byte[] clip = "a short clip".getBytes("UTF-8");
        File video = new File(VideoEngine.createMediaFileName(thrower, "_mp4"));
        Files.write(video.toPath(), clip);
        final Object[] sent = new Object[1];
        VideoEngine.getInstance().uploadDriftFile(
                VideoEngine.saveDriftMediaFiles(thrower, video.getPath(), null, "" + clip.length, "3"),
                new VideoEngine.SendBottleStatusListener() {
                    public void onFinish(BoxInfo boxInfo) { sent[0] = boxInfo; }
                    public void onFailed(String errorMsg) { sent[0] = errorMsg; }
                });
        await(() -> sent[0] != null);
        assertEquals(thrower, ((BoxInfo) sent[0]).jid);

        account("13900000012");
        DriftActivity drift = Robolectric.buildActivity(DriftActivity.class, new Intent()).setup().get();
        drift.findViewById(R.id.btn_get_bottle).performClick();
        BottleResultView card = (BottleResultView) drift.findViewById(R.id.layout_bottle_result);
        await(() -> card.getBottle() != null);
        card.performClick();
        Activity player = next(drift);
        player.findViewById(R.id.btn_drift_reply).performClick();
        Activity chat = next(player);
        EditText input = (EditText) chat.findViewById(R.id.chat_msg_et);
        input.setText("nice bottle");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);

        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13900000011", "p");
        drift = Robolectric.buildActivity(DriftActivity.class, new Intent()).setup().get();
        ListView replies = (ListView) drift.findViewById(R.id.drift_reply_list);
        await(() -> replies.getAdapter().getCount() > 0);
        assertEquals("nice bottle", ((DriftMessageIndex) replies.getAdapter().getItem(0)).content);
    }

    static String account(String phone) throws Exception {
        String jid = StubServer.get().store.addUser(phone, "p").jid;
        CurrentUserHolder.logout();
        TextMessageFlowTest.login(phone, "p");
        return jid;
    }

    static Activity next(Activity from) throws Exception {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent started = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().get();
    }
}
