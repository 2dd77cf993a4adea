/*
 * Tests the diamond shop screen against the stub server, each test with a freshly logged-in user.
 * The screen is built visible so its list lays out children. Each test waits for packs before
 * clicking the first pack's buy button, then waits for a dialog that contains textResult. One test
 * checks the user's diamond count stays 0; the other closes the session connection first and
 * checks the paying dialog is dismissed.
 */
package com.lorvelix.ui.activity;

import static com.lorvelix.chat.ui.TextMessageFlowTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.session.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

/** The packs on sale are listed; buying one without a payment made credits nothing. */
@RunWith(RobolectricTestRunner.class)
public class MyDiamondsTest {

    @Test
    public void anUnpaidPurchaseAddsNoDiamonds() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        Store.User u = StubServer.get().store.addUser("13920000061", "p");
        // Logging out first makes the login below the only session.
        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13920000061", "p");
        MyDiamondsActivity shop = Robolectric.buildActivity(MyDiamondsActivity.class).setup().visible().get();
        ListView list = (ListView) shop.findViewById(R.id.my_diamonds_list);
        // The adapter may be unset at first, hence the null check. Three packs must be listed and
        // at least one child laid out before getChildAt(0) returns a row.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3 && list.getChildCount() > 0);

        list.getChildAt(0).findViewById(R.id.diamonds_buy).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.textResult) != null);
        assertEquals(0, u.diamonds);
    }

    /** A purchase that cannot be created (the link is down) closes the paying dialog and shows the failure. */
    @Test
    public void aPurchaseThatCannotBeCreatedShowsTheFailure() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        StubServer.get().store.addUser("13920000261", "p");
        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13920000261", "p");
        MyDiamondsActivity shop = Robolectric.buildActivity(MyDiamondsActivity.class).setup().visible().get();
        ListView list = (ListView) shop.findViewById(R.id.my_diamonds_list);
        await(() -> list.getAdapter() != null && list.getChildCount() > 0);

        // Closing the session's connection before the click makes the purchase fail to be created.
        SessionManager.getInstance().connection.close();
        list.getChildAt(0).findViewById(R.id.diamonds_buy).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.textResult) != null);
        assertFalse(shop.payingDialog.isShowing());
    }
}
