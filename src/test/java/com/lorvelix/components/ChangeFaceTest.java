/*
 * Tests the camera's change-face entrance and the screens it opens against the stub server, with
 * native graphics so that drawn bitmaps hold real pixels. picture draws synthetic faces, and jpeg
 * and file turn a bitmap into a picked photo on disk. open starts the server, sets up an account
 * and returns the screen that an entrance item starts. row finds a list row by its text, and
 * pickOwn feeds a photo to hundred change's own template through the album picker. Each test seeds
 * the stub where it needs to, walks on from the entrance, and checks the next screen, its visible
 * controls, or its result.
 */
package com.lorvelix.components;

import static com.lorvelix.components.PlayTabTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.components.changeface.controller.activity.FaceEntranceActivity;
import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.changeface.controller.activity.FaceSelectActivity;
import com.lorvelix.components.changeface.controller.activity.FriendSelectActivity;
import com.lorvelix.components.changeface.controller.activity.HundredChangeActivity;
import com.lorvelix.components.changeface.controller.activity.MagicActivity;
import com.lorvelix.components.changeface.controller.activity.MainActivity;
import com.lorvelix.components.changeface.controller.activity.MoviePreviewActivity;
import com.lorvelix.components.changeface.controller.activity.SuperStarSelectActivity;
import com.lorvelix.components.changeface.network.http.data.response.SuperStarResult;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.ui.activity.CameraTabSendTest;
import com.lorvelix.ui.activity.PickerAlbumActivity;
import com.lorvelix.ui.activity.UGCEditActivity;
import com.lorvelix.ui.adapter.FilterAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * The camera's change-face entrance: the friend-photo swap opens the album picker; hundred change
 * lists the stub's kinds of magic and takes a picked photo with one face to photo magic, one with
 * two faces to face select first; a film of the movie swap opens its preview; the superstar mode's
 * stars are listed by the superstar pick, and a pick returns.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangeFaceTest {

    /**
     * A picture with a face in each rect (a skin-toned oval with two eyes and a mouth) on a blue
     * ground.
     */
    static Bitmap picture(int width, int height, RectF... faces) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(40, 70, 140));
        Canvas canvas = new Canvas(picture);
        Paint paint = new Paint();
        // With no rects the picture stays plain blue, which the no-face test uses.
        for (RectF face : faces) {
            paint.setColor(Color.rgb(230, 190, 160));
            canvas.drawOval(face, paint);
            paint.setColor(Color.rgb(50, 35, 30));
            // Eyes have a radius of a twelfth of the face width and sit a third in from each side,
            // 38% down; for RectF(160, 60, 320, 300) that gives radius about 13.3, centres at x
            // 213.3 and 266.7, and y 151.2.
            float eye = face.width() / 12;
            canvas.drawCircle(face.left + face.width() / 3, face.top + face.height() * 0.38f, eye, paint);
            canvas.drawCircle(face.right - face.width() / 3, face.top + face.height() * 0.38f, eye, paint);
            // The mouth is a bar across the middle third of the face, from 72% to 76% down; for
            // the same rect it spans y 232.8 to 242.4.
            canvas.drawRect(face.centerX() - face.width() / 6, face.top + face.height() * 0.72f,
                    face.centerX() + face.width() / 6, face.top + face.height() * 0.76f, paint);
        }
        return picture;
    }

    @Test
    public void theEntranceOpensTheFriendSwapAndItsPicker() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        DriftBottleTest.account("13900000091");
        Activity entrance = Robolectric.buildActivity(FaceEntranceActivity.class, new Intent()).setup().get();
        entrance.findViewById(R.id.layout_friend).performClick();
        // getNextStartedActivity removes the intent it returns, so each started screen is read
        // once.
        Intent started = shadowOf(entrance).getNextStartedActivity();
        assertEquals(FriendSelectActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<FriendSelectActivity> controller = Robolectric.buildActivity(FriendSelectActivity.class, started).setup();
        Activity friends = controller.get();
        RecyclerView album = (RecyclerView) friends.findViewById(R.id.recycler_friend_album);
        // Measuring with zero specs (unspecified) and then laying out makes the RecyclerView bind
        // its children; the first child holds the album tile.
        album.measure(0, 0);
        album.layout(0, 0, 480, 800);
        album.getChildAt(0).findViewById(R.id.select_album_view).performClick();
        Intent picker = shadowOf(friends).getNextStartedActivity();
        assertEquals(PickerAlbumActivity.class.getName(), picker.getComponent().getClassName());
        // the friend's picture picked goes on the swap's strip before the add tile, chosen
        shadowOf(friends).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("path", file(picture(480, 360, new RectF(160, 60, 320, 300)), "friend.jpg")));
        Activity swap = DriftBottleTest.next(friends);
        await(() -> {
            CameraTabSendTest.layOut(swap);
            ViewGroup strip = (ViewGroup) ((ViewGroup) swap.findViewById(R.id.listview)).getChildAt(0);
            // After the pick the strip holds the three bundled filters, the picked picture and the
            // add tile, 3 + 1 + 1 = 5, so the picked picture is at index 3 and must be selected
            // with its icon loaded.
            return strip.getChildCount() == 5 && strip.getChildAt(3).findViewById(R.id.view_select).getVisibility() == View.VISIBLE
                    && ((ImageView) strip.getChildAt(3).findViewById(R.id.iv_icon)).getDrawable() != null;
        });
        // Destroying the controller ends the friend screen's lifecycle before the next test.
        controller.destroy();
    }

    @Test
    public void theDoubleSwapShowsItsControlsAndItsBundledFilters() throws Exception {
        Activity swap = open("13900000097", R.id.layout_double);
        CameraTabSendTest.layOut(swap);
        for (int id : new int[]{R.id.action_close, R.id.action_reversal, R.id.camera_take_btn_front, R.id.listview}) {
            // The resource entry name is the assert's message, so a failure names the missing
            // control.
            assertTrue(swap.getResources().getResourceEntryName(id), CameraTabSendTest.shown(swap.findViewById(id)));
        }
        // the strip: the three bundled filters, installed (no download mark) with their icons, then the add tile
        ViewGroup strip = (ViewGroup) ((ViewGroup) swap.findViewById(R.id.listview)).getChildAt(0);
        // Three bundled filters plus the add tile make four children.
        assertEquals(4, strip.getChildCount());
        for (int i = 0; i < 3; i++) {
            ImageView icon = (ImageView) strip.getChildAt(i).findViewById(R.id.iv_icon);
            assertEquals(View.GONE, strip.getChildAt(i).findViewById(R.id.iv_download).getVisibility());
            // Icons load asynchronously, so each one is polled for instead of read at once.
            await(() -> icon.getDrawable() != null);
        }
        strip.getChildAt(3).performClick();
        assertEquals(PickerAlbumActivity.class.getName(), shadowOf(swap).getNextStartedActivity().getComponent().getClassName());
        // a tap on close ends the screen
        View close = swap.findViewById(R.id.action_close);
        // A down then an up at the view's centre make a real tap; the width and height are nonzero
        // only because the screen was laid out earlier.
        close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, close.getWidth() / 2f, close.getHeight() / 2f, 0));
        close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, close.getWidth() / 2f, close.getHeight() / 2f, 0));
        assertTrue(swap.isFinishing());
    }

    @Test
    public void theSuperstarModeListsTheStarsAndAPickReturns() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        // The star is added with empty image bytes; the id it returns is compared with the picked
        // item at the end.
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
        // Zero specs with a fixed layout make the grid bind its one child so it can be clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).findViewById(R.id.fliter_album_view).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // the result reaches its caller through a parcel, as on a device
        Parcel parcel = Parcel.obtain();
        // Writing the result intent to a parcel and reading it back checks that the picked item
        // survives serialization; setDataPosition(0) rewinds the parcel before reading.
        shadowOf(pick).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        FilterAdapter.FilterItem picked = (FilterAdapter.FilterItem) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("extra.superstar.data");
        assertEquals(star, picked.filter.id);
        // The superstar mode is taken through pause, stop and destroy so its lifecycle ends
        // cleanly.
        superstar.pause().stop().destroy();
    }

    static byte[] jpeg(Bitmap picture) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 95 keeps the drawn faces close to their drawn colours.
        picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /** A picture the user picks: kept as a file; its path. */
    static String file(Bitmap picture, String name) throws Exception {
        // The photo goes in the app's cache directory under the given name, so a repeated name
        // overwrites the earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), jpeg(picture));
        return file.getPath();
    }

    /** Taps the entrance's item: the screen it opens. */
    static Activity open(String phone, int item) throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        DriftBottleTest.account(phone);
        Activity entrance = Robolectric.buildActivity(FaceEntranceActivity.class, new Intent()).setup().get();
        entrance.findViewById(item).performClick();
        // The result is whatever screen the entrance started after the click.
        return DriftBottleTest.next(entrance);
    }

    static View row(RecyclerView list, int id, String text) {
        // The list is laid out 480 wide and up to 4000 tall so that most rows are bound as
        // children before they are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(id);
            // Returns the first child whose view with the given id shows exactly the text; it
            // returns null when no row matches or none are bound yet, which lets callers poll it
            // with await.
            if (name != null && text.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Picks the photo at path for hundred change's own template. */
    static void pickOwn(HundredChangeActivity hundred, String path) throws Exception {
        RecyclerView list = (RecyclerView) hundred.findViewById(R.id.recycler_hundred);
        // Rows appear only once their data has loaded, so the own-template row is polled for and
        // then looked up again for the click.
        await(() -> row(list, R.id.tv_name_2, "自选模板") != null);
        row(list, R.id.tv_name_2, "自选模板").findViewById(R.id.iv_thumb_2).performClick();
        Intent picker = shadowOf(hundred).getNextStartedActivity();
        assertEquals(PickerAlbumActivity.class.getName(), picker.getComponent().getClassName());
        // The chosen photo's path comes back as the picker's result.
        shadowOf(hundred).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("path", path));
    }

    @Test
    public void hundredChangeListsTheKindsOfMagic() throws Exception {
        StubServer.start();
        // The magic picture is 300 by 400 with one face, and the two numbers passed after it match
        // that face's centre, (75 + 225) / 2 and (100 + 300) / 2.
        StubServer.get().changeFace.addMagic("古装93", "宫廷", jpeg(picture(300, 400, new RectF(75, 100, 225, 300))), 150, 200);
        HundredChangeActivity hundred = (HundredChangeActivity) open("13900000093", R.id.layout_hundred_change);
        RecyclerView list = (RecyclerView) hundred.findViewById(R.id.recycler_hundred);
        await(() -> row(list, R.id.tv_school_name, "古装93") != null);
        assertEquals("最火模板", ((TextView) row(list, R.id.tv_name_1, "最火模板").findViewById(R.id.tv_name_1)).getText().toString());
        // the kind opens its magic pictures
        row(list, R.id.tv_school_name, "古装93").findViewById(R.id.iv_story_thumb).performClick();
        Activity common = DriftBottleTest.next(hundred);
        RecyclerView magics = (RecyclerView) common.findViewById(R.id.recycler_face_common);
        // The kind's screen loads its pictures asynchronously; the one seeded picture must become
        // the only item.
        await(() -> magics.getAdapter().getItemCount() == 1);
        // the one picture shows as the header's big tile
        await(() -> {
            CameraTabSendTest.layOut(common);
            // The single picture must show in the first child's left image view.
            return magics.getChildCount() == 1 && CameraTabSendTest.shown(magics.getChildAt(0).findViewById(R.id.iv_left));
        });
        assertTrue(CameraTabSendTest.shown(common.findViewById(R.id.action_close)));
    }

    @Test
    public void aPhotoWithOneFaceOpensPhotoMagic() throws Exception {
        StubServer.start();
        StubServer.get().changeFace.addMagic("古装94", "宫廷", jpeg(picture(300, 400, new RectF(75, 100, 225, 300))), 150, 200);
        HundredChangeActivity hundred = (HundredChangeActivity) open("13900000094", R.id.layout_hundred_change);
        // The photo is wide, 480 by 360, with one face.
        pickOwn(hundred, file(picture(480, 360, new RectF(160, 60, 320, 300)), "one_face.jpg"));
        Activity magic = DriftBottleTest.next(hundred);
        assertTrue(magic instanceof MagicActivity);
        CameraTabSendTest.layOut(magic);
        for (int id : new int[]{R.id.action_btn_back, R.id.btn_change, R.id.btn_send}) {
            assertTrue(magic.getResources().getResourceEntryName(id), CameraTabSendTest.shown(magic.findViewById(id)));
        }
        // the (tall) hot magic picture the (wide) photo's face went into goes on to the editor
        await(() -> shadowOf(magic).peekNextStartedActivity() != null);
        Intent edit = shadowOf(magic).getNextStartedActivity();
        assertEquals(UGCEditActivity.class.getName(), edit.getComponent().getClassName());
        Bitmap swapped = BitmapFactory.decodeFile(edit.getStringExtra("path"));
        // The magic picture is 300 by 400 and the photo 480 by 360, so a taller-than-wide result
        // shows that the output is built on the magic picture.
        assertTrue(swapped.getHeight() > swapped.getWidth());
    }

    @Test
    public void aPhotoWithTwoFacesAsksWhichFace() throws Exception {
        HundredChangeActivity hundred = (HundredChangeActivity) open("13900000095", R.id.layout_hundred_change);
        // Two faces have centres at (120, 185) and (360, 185).
        pickOwn(hundred, file(picture(480, 360, new RectF(40, 80, 200, 290), new RectF(280, 80, 440, 290)), "two_faces.jpg"));
        Activity select = DriftBottleTest.next(hundred);
        assertTrue(select instanceof FaceSelectActivity);
        // the faces are framed: the right one is touched
        ImageView pic = (ImageView) select.findViewById(R.id.iv_pic);
        // (360, 185) is the right face's centre: (280 + 440) / 2 and (80 + 290) / 2; mapPoints
        // turns these image coordinates into view coordinates through the image matrix.
        float[] at = {360, 185};
        pic.getImageMatrix().mapPoints(at);
        // The touch is repeated until the screen finishes, since the faces are framed only after
        // detection completes.
        await(() -> {
            pic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
            return select.isFinishing();
        });
        Intent chosen = shadowOf(select).getResultIntent();
        // The returned x is within 4 of 280, the right face's left edge, rather than its centre.
        assertEquals(280f, chosen.getFloatExtra("extra.x", -1), 4f);
        // The select screen's own starting intent and its result are handed back to hundred
        // change, as on a device.
        shadowOf(hundred).receiveResult(select.getIntent(), Activity.RESULT_OK, chosen);
        assertTrue(DriftBottleTest.next(hundred) instanceof MagicActivity);
    }

    @Test
    public void aPhotoWithNoFaceIsRefused() throws Exception {
        HundredChangeActivity hundred = (HundredChangeActivity) open("13900000098", R.id.layout_hundred_change);
        pickOwn(hundred, file(picture(480, 360), "no_face.jpg"));
        // Detection fails on the plain picture, and the test waits for that toast text.
        await(() -> "主银，无法识别脸部哦\n再换张照片试试吧".equals(ShadowToast.getTextOfLatestToast()));
        // A refused photo starts no screen.
        assertNull(shadowOf(hundred).getNextStartedActivity());
    }

    @Test
    public void aFilmOpensItsPreview() throws Exception {
        StubServer.start();
        byte[] clip = {0, 0, 0, 24, 'f', 't', 'y', 'p', 9, 6};
        // The id returned for the film names the clip file checked at the end.
        int film = StubServer.get().changeFace.addFilm("film96", "actor96", jpeg(picture(320, 180, new RectF(120, 20, 200, 150))), clip, 0);
        Activity movies = open("13900000096", R.id.layout_movie);
        RecyclerView list = (RecyclerView) movies.findViewById(R.id.recycler_movie);
        await(() -> row(list, R.id.tv_school_name, "film96") != null);
        // Every media source reports a 3000 ms duration with no preparation delay; this is set
        // before the click, so the preview's player uses it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        row(list, R.id.tv_school_name, "film96").findViewById(R.id.iv_story_thumb).performClick();
        Activity preview = DriftBottleTest.next(movies);
        assertTrue(preview instanceof MoviePreviewActivity);
        CameraTabSendTest.layOut(preview);
        for (int id : new int[]{R.id.action_close, R.id.btn_choose_another, R.id.btn_choose_this}) {
            assertTrue(preview.getResources().getResourceEntryName(id), CameraTabSendTest.shown(preview.findViewById(id)));
        }
        // the film's picture shows until its clip, once downloaded, plays
        ImageView thumb = (ImageView) preview.findViewById(R.id.iv_thumb);
        // The thumbnail leaves the visible state once the clip plays.
        await(() -> thumb.getVisibility() != View.VISIBLE);
        // The clip is kept under files/changeface/movie as the film id followed by "_1", so a film
        // with id 7 would be kept as "7_1".
        File kept = new File(new File(preview.getFilesDir(), "changeface/movie"), film + "_1");
        assertTrue(kept.exists());
    }
}
