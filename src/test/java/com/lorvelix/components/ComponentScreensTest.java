package com.lorvelix.components;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lorvelix.components.bbs.controller.activity.WaitingQuestionActivity;
import com.lorvelix.components.tv.controller.activity.MainActivity;
import com.lorvelix.components.tv.controller.activity.MineActivity;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The screens the app has no way into open when started; their back buttons close them. */
@RunWith(RobolectricTestRunner.class)
public class ComponentScreensTest {

    @Test
    public void theTvScreenShowsTheEmptyFeedAndOpensMine() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        DriftBottleTest.account("13900000041");
        Activity tv = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView likes = (TextView) tv.findViewById(R.id.countTxt);
        PlayTabTest.await(() -> "0".equals(likes.getText().toString()));
        tv.findViewById(R.id.mine_btn).performClick();
        assertTrue(DriftBottleTest.next(tv) instanceof MineActivity);
    }

    @Test
    public void theBbsWaitingScreenOpensAndGoesBack() {
        Activity bbs = Robolectric.buildActivity(WaitingQuestionActivity.class).setup().get();
        bbs.findViewById(R.id.title_back).performClick();
        assertTrue(bbs.isFinishing());
    }
}
