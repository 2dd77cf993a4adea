package com.lorvelix.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** In a chat's fate test dialog, a test type picked from the stub's list is taken and its result shows. */
@RunWith(RobolectricTestRunner.class)
public class FateTestFlowTest {

    @Test
    public void pickedTestShowsItsResult() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        StubServer.get().store.addUser("13750000021", "pa");
        String b = StubServer.get().store.addUser("13750000022", "pb").jid;
        TextMessageFlowTest.login("13750000021", "pa");
        SingleMessageActivity chat = Robolectric.buildActivity(SingleMessageActivity.class,
                new Intent().putExtra("jid", b).putExtra("nick", "b")).setup().get();
        Bundle args = new Bundle();
        args.putString("qudian.intent.extra.fate.test.TOJID", b);
        args.putString("qudian.intent.extra.fate.test.TONICK", "b");
        FateTestFragment f = FateTestFragment.newInstance(args);
        f.show(chat.getSupportFragmentManager(), "fate");
        TextMessageFlowTest.await(() -> f.testView != null && ((ListView) f.testView.findViewById(R.id.fate_test_list_view)).getAdapter().getCount() > 0);
        ListView list = (ListView) f.testView.findViewById(R.id.fate_test_list_view);
        list.layout(0, 0, 480, 800);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextMessageFlowTest.await(() -> chat.getSupportFragmentManager().findFragmentByTag(FateTestResultFragment.getLogTag()) != null);
    }
}
