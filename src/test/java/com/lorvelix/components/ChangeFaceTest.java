package com.lorvelix.components;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;

import com.lorvelix.components.changeface.controller.activity.FaceEntranceActivity;
import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.changeface.controller.activity.FriendSelectActivity;
import com.lorvelix.components.changeface.controller.activity.MainActivity;
import com.lorvelix.components.changeface.controller.activity.SuperStarSelectActivity;
import com.lorvelix.components.changeface.network.http.data.response.SuperStarResult;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.ui.activity.PickerAlbumActivity;
import com.lorvelix.ui.adapter.FilterAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * The camera's change-face entrance opens the friend-photo swap, whose first tile opens the album picker, and
 * the superstar mode, whose stars the superstar pick lists.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeFaceTest {

    @Test
    public void theEntranceOpensTheFriendSwapAndItsPicker() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        DriftBottleTest.account("13900000091");
        Activity entrance = Robolectric.buildActivity(FaceEntranceActivity.class, new Intent()).setup().get();
        entrance.findViewById(R.id.layout_friend).performClick();
        Intent started = shadowOf(entrance).getNextStartedActivity();
        assertEquals(FriendSelectActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<FriendSelectActivity> controller = Robolectric.buildActivity(FriendSelectActivity.class, started).setup();
        Activity friends = controller.get();
        RecyclerView album = (RecyclerView) friends.findViewById(R.id.recycler_friend_album);
        album.measure(0, 0);
        album.layout(0, 0, 480, 800);
        album.getChildAt(0).findViewById(R.id.select_album_view).performClick();
        Intent picker = shadowOf(friends).getNextStartedActivity();
        assertEquals(PickerAlbumActivity.class.getName(), picker.getComponent().getClassName());
        controller.destroy();
    }

    @Test
    public void theSuperstarModeListsTheStarsAndAPickReturns() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        int star = StubServer.get().effects.addStar("hot", "star", new byte[0]);
        DriftBottleTest.account("13900000092");
        Activity entrance = Robolectric.buildActivity(FaceEntranceActivity.class, new Intent()).setup().get();
        entrance.findViewById(R.id.layout_superstar).performClick();
        ActivityController<MainActivity> superstar = Robolectric.buildActivity(MainActivity.class,
                shadowOf(entrance).getNextStartedActivity()).setup();
        // the superstar pick (started with the page it shows) lists the stars the mode fetched
        PlayTabTest.await(() -> ComponentCache.getInstance().loadObjectByKey("cache.changeface.superstar", SuperStarResult.class) != null);
        Activity pick = Robolectric.buildActivity(SuperStarSelectActivity.class,
                new Intent().putExtra("extra.superstar.type", "hot")).setup().get();
        RecyclerView grid = (RecyclerView) pick.findViewById(R.id.recycler_superstar);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).findViewById(R.id.fliter_album_view).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // the result reaches its caller through a parcel, as on a device
        Parcel parcel = Parcel.obtain();
        shadowOf(pick).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        FilterAdapter.FilterItem picked = (FilterAdapter.FilterItem) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("extra.superstar.data");
        assertEquals(star, picked.filter.id);
        superstar.pause().stop().destroy();
    }
}
