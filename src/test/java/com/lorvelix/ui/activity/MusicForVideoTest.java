/*
 * Covers the MV camera's music path under Robolectric with native graphics. The first test seeds a
 * stub song file, picks it in MusicActivity and cuts it in MusicEditActivity. It then records a
 * section to the song and sends the video from the edit screen to a buddy, checking the sent
 * content is the mixed file. The second sends a video whose back music file does not exist and
 * checks the progress dialog ends. The third registers PhoneSongs as the media provider so the
 * phone-song list has one row, and checks that row opens the cut screen.
 */
package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.HostMedia;
import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.NearbySectionAdapter;
import com.lorvelix.ui.controller.PasterPlayer;
import com.lorvelix.ui.dialog.UgcSelectFragment;
import com.lorvelix.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.wysaid.camera.CameraInstance;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.Store;
import stubserver.StubServer;

/** A song picked with the MV camera's music button is cut, recorded to, and goes with the video to the edit screen and a buddy. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicForVideoTest {

    @Test
    public void songPickedForTheMvCameraIsInTheSentVideo() throws Exception {
        // buddies returns a; b's jid is looked up by its number, and RECORD_AUDIO is granted
        // before any camera screen is built.
        Store.User a = CameraTabSendTest.buddies("13920000019", "13920000020");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        String b = StubServer.get().store.findUser("13920000020").jid;
        synchronized (StubServer.get().store) {
            // Puts 2048 zero bytes under song_1001 while holding the store's lock; the edit screen
            // later reports musicId 1001 for the chosen song.
            StubServer.get().store.files.put("song_1001", new byte[2048]);
        }
        // The song, as long as the decoder finds it once downloaded: longer than a clip, so it is cut.
        HostMedia.audio(FileUtils.getDirectory(2) + "/Summer Breeze.dat", 40000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MVCameraActivity.start(main);
        MVCameraActivity camera = Robolectric.buildActivity(MVCameraActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        CameraTabSendTest.layOut(camera);
        for (int id : new int[]{R.id.btn_close, R.id.btn_set, R.id.btn_switch_speed, R.id.btn_switch_beauty,
                R.id.btn_music, R.id.btn_switch_camera, R.id.btn_filter, R.id.btn_special, R.id.btn_capture}) {
            // Each control must be shown after layout. The resource entry name is the failure
            // message, so a missing control is named.
            assertTrue(camera.getResources().getResourceEntryName(id), CameraTabSendTest.shown(camera.findViewById(id)));
        }
        camera.findViewById(R.id.btn_music).performClick();
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class, shadowOf(camera).getNextStartedActivity()).setup().get();
        ListView songs = (ListView) music.findViewById(R.id.list);
        // Waits until three song rows are loaded, not counting header views.
        TextMessageFlowTest.await(() -> songs.getCount() - songs.getHeaderViewsCount() == 3);
        // The search starts at the first adapter position after the headers and walks down until a
        // row's title reads Summer Breeze.
        int row = songs.getHeaderViewsCount();
        while (!"Summer Breeze".equals(((TextView) songs.getAdapter().getView(row, null, songs)
                .findViewById(R.id.music_selecter_item_title)).getText().toString())) {
            row++;
        }
        // the song's row as the list shows it
        CameraTabSendTest.layOut(music);
        // getChildAt takes an index among laid-out children, so the adapter position is offset by
        // the first visible position: row 2 with first visible 0 is child 2. The layOut above
        // makes those children exist.
        View pick = songs.getChildAt(row - songs.getFirstVisiblePosition()).findViewById(R.id.music_selecter_item_playvideo);
        assertTrue(CameraTabSendTest.shown(pick));
        pick.performClick();
        MusicEditActivity cut = Robolectric.buildActivity(MusicEditActivity.class, shadowOf(music).getNextStartedActivity()).setup().get();
        TextMessageFlowTest.await(() -> cut.confirmButton.isEnabled());
        assertEquals("Summer Breeze", cut.titleView.getText().toString());
        CameraTabSendTest.layOut(cut);
        assertTrue(CameraTabSendTest.shown(cut.findViewById(R.id.seek_bar)));
        assertTrue(CameraTabSendTest.shown(cut.findViewById(R.id.btn_confirm)));
        cut.findViewById(R.id.btn_confirm).performClick();
        // Confirm starts the next screen later, so the started intent is peeked in a loop and only
        // taken once present.
        TextMessageFlowTest.await(() -> shadowOf(cut).peekNextStartedActivity() != null);

        Intent withMusic = shadowOf(cut).getNextStartedActivity();
        // The cut song's path comes from the music_path extra and is registered as 30000 long,
        // shorter than the 40000 original.
        HostMedia.audio(withMusic.getStringExtra("music_path"), 30000);
        MVCameraActivity recorder = Robolectric.buildActivity(MVCameraActivity.class, withMusic).setup().get();
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        // A 64 by 48 blue frame is fed to the camera, and idling lets the preview take it before
        // capture.
        CameraInstance.getInstance().setPreviewFrame(frame);
        shadowOf(Looper.getMainLooper()).idle();
        recorder.findViewById(R.id.btn_capture).performClick();
        // The first capture click starts a section, and idling two seconds before the second click
        // gives that section its length. btn_section_ok then ends recording.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        recorder.findViewById(R.id.btn_capture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        recorder.findViewById(R.id.btn_section_ok).performClick();
        TextMessageFlowTest.await(() -> shadowOf(recorder).peekNextStartedActivity() != null);

        Intent shot = shadowOf(recorder).getNextStartedActivity();
        HostMedia.video(shot.getStringExtra("data_path"), 3000);
        // What the edit screen writes out when it sends (its layers over the video).
        HostMedia.video(PasterPlayer.withSuffix(shot.getStringExtra("data_path"), "_out"), frame, 3000);
        NewUGCEditActivity edit = Robolectric.buildActivity(NewUGCEditActivity.class, shot).setup().get();
        // hasMusic and musicId 1001 show the song chosen on the music screen reached the edit
        // screen through the cut and record screens.
        assertTrue(edit.hasMusic);
        assertEquals("1001", edit.musicId);
        CameraTabSendTest.sendTo(edit, b);
        TextMessageFlowTest.await(() -> !QdOneMsgDAO.queryMsgList(b, 0, 20).isEmpty());
        // The video sent is the recording with the song mixed in.
        String sent = QdOneMsgDAO.queryMsgList(b, 0, 20).get(0).content;
        assertTrue(sent, sent.contains("_mix"));
        // Reads the store's messages under its lock, waiting for one from a to b.
        TextMessageFlowTest.await(() -> {
            synchronized (StubServer.get().store) {
                return StubServer.get().store.messages.stream().anyMatch(m -> a.jid.equals(m.from) && b.equals(m.to));
            }
        });
    }

    @Test
    public void aSongGoneBeforeTheSendEndsTheWaitForTheVideo() throws Exception {
        CameraTabSendTest.buddies("13920000027", "13920000028");
        String b = StubServer.get().store.findUser("13920000028").jid;
        File video = new File(FileUtils.getVideoDir(), "gone_song.dat");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        // The 2048 zero bytes written above are registered with the decoder as a 3000-long video
        // with a 16 by 16 frame.
        HostMedia.video(video.getPath(), Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888), 3000);
        // Recorded to a song that is no longer on the phone when the video is sent.
        Intent shot = new Intent(RuntimeEnvironment.getApplication(), NewUGCEditActivity.class).putExtra("data_path", video.getPath())
                .putExtra("data_type", (byte) 1).putExtra("has_music", true).putExtra("back_music", FileUtils.getDirectory(2) + "/Gone.dat");
        // The intent carries data_type 1, has_music true and a back_music path to Gone.dat, a file
        // this test never creates.
        NewUGCEditActivity edit = Robolectric.buildActivity(NewUGCEditActivity.class, shot).setup().get();
        edit.findViewById(R.id.camera_btn_send_top).performClick();
        // The top send button opens the fragment tagged select; idling runs the transaction so the
        // lookup below finds it.
        shadowOf(Looper.getMainLooper()).idle();
        UgcSelectFragment select = (UgcSelectFragment) edit.getSupportFragmentManager().findFragmentByTag("select");
        // Rows are of mixed types; only the UGCSender whose uid matches b has its checkbox
        // clicked, through a freshly built view's ViewHolder tag.
        for (int i = 0; i < select.listView.getAdapter().getCount(); i++) {
            Object row = select.listView.getAdapter().getItem(i);
            if (row instanceof UGCSender && b.equals(((UGCSender) row).uid)) {
                ((NearbySectionAdapter.ViewHolder) select.listView.getAdapter().getView(i, null, select.listView).getTag()).checkBox.performClick();
            }
        }
        select.findViewById(R.id.select_btn_send).performClick();
        // Sending must raise the progress dialog first; the next wait then requires the activity
        // to set it back to null.
        assertTrue(edit.mProgressDialog != null);
        // The wait ends (the screen stays, to send again) rather than going on for ever.
        TextMessageFlowTest.await(() -> edit.mProgressDialog == null);
        CurrentUserHolder.logout();
    }

    /** The phone's media store as it lists one song, the one at path. */
    public static class PhoneSongs extends ContentProvider {
        /**
         * Set by the test before the provider is registered; it is static because Robolectric
         * creates the provider instance itself.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor songs = new MatrixCursor(new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM_ID});
            // Only URIs whose path ends in /audio/media get the song row; any other query returns
            // an empty cursor with the same five columns.
            if (uri.getPath().endsWith("/audio/media")) {
                // Duration 40000 matches what HostMedia.audio registers for the same path in the
                // test.
                songs.addRow(new Object[]{path, "Phone Song", "Me", 40000, -1});
            }
            return songs;
        }

        @Override
        public String getType(Uri uri) {
            // The provider only answers queries: type, insert, delete and update report nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aSongOnThePhoneGoesToTheCutScreen() throws Exception {
        CameraTabSendTest.buddies("13920000023", "13920000024");
        File song = new File(FileUtils.getDirectory(2), "phone_song.mp3");
        try (FileOutputStream out = new FileOutputStream(song)) {
            out.write(new byte[2048]);
        }
        // The 2048-byte file under FileUtils.getDirectory(2) is registered as 40000-long audio.
        HostMedia.audio(song.getPath(), 40000);
        PhoneSongs.path = song.getPath();
        // Registered under the media authority so queries reach PhoneSongs; path is set first
        // because query reads it.
        Robolectric.setupContentProvider(PhoneSongs.class, "media");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MVCameraActivity.start(main);
        MVCameraActivity camera = Robolectric.buildActivity(MVCameraActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        camera.findViewById(R.id.btn_music).performClick();
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class, shadowOf(camera).getNextStartedActivity()).setup().get();
        CameraTabSendTest.layOut(music);
        assertTrue(CameraTabSendTest.shown(music.findViewById(R.id.btn_phone_music)));
        music.findViewById(R.id.btn_phone_music).performClick();

        PhoneMusicActivity phone = Robolectric.buildActivity(PhoneMusicActivity.class, shadowOf(music).getNextStartedActivity()).setup().get();
        CameraTabSendTest.layOut(phone);
        assertTrue(CameraTabSendTest.shown(phone.findViewById(R.id.btn_back)));
        ListView songs = (ListView) phone.findViewById(R.id.list);
        // Child 0 is the first laid-out row, which needs the layOut above. Its title must be the
        // one PhoneSongs returns.
        View row = songs.getChildAt(0);
        assertTrue(CameraTabSendTest.shown(row));
        assertEquals("Phone Song", ((TextView) row.findViewById(R.id.phone_music_item_title)).getText().toString());
        songs.performItemClick(row, 0, 0);
        MusicEditActivity cut = Robolectric.buildActivity(MusicEditActivity.class, shadowOf(phone).getNextStartedActivity()).setup().get();
        TextMessageFlowTest.await(() -> cut.confirmButton.isEnabled());
        assertEquals("Phone Song", cut.titleView.getText().toString());
        CurrentUserHolder.logout();
    }
}
