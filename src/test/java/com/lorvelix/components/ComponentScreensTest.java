package com.lorvelix.components;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorvelix.components.bbs.controller.activity.WaitingQuestionActivity;
import com.lorvelix.qdapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens the app has no way into open when started; their back buttons close them. */
@RunWith(RobolectricTestRunner.class)
public class ComponentScreensTest {

    @Test
    public void theBbsWaitingScreenOpensAndGoesBack() {
        Activity bbs = Robolectric.buildActivity(WaitingQuestionActivity.class).setup().get();
        bbs.findViewById(R.id.title_back).performClick();
        assertTrue(bbs.isFinishing());
    }
}
