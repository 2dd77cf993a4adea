/*
 * Puts a group invite QR code into an album picture and joins the group by tapping that picture in
 * the album-scan grid. The test draws a zxing bit matrix pixel by pixel into a bitmap and saves it
 * as a PNG temp file. The file is handed to the grid adapter as a LocalAlbum, and the tapped row's
 * decode leads to the group chat. A second test taps a blank picture, then one holding a code that
 * is not a group link, and expects a dialog for the second.
 */
package com.lorvelix.group;

import static com.lorvelix.group.BuddyTest.open;
import static com.lorvelix.group.GroupTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.entity.LocalAlbum;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.AddByQrcode4AlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

/** A group's QR code in an album picture, tapped in the grid, joins the group. */
@RunWith(RobolectricTestRunner.class)
public class AlbumQrJoinTest {

    @Test
    public void aPictureOfTheCodeJoinsTheGroup() throws Exception {
        // Three accounts become buddies and a fourth is registered; the first then creates a group
        // with the other two.
        String[] j = GroupTest.buddies("13910000041", "13910000042", "13910000043");
        BuddyTest.add("13910000044");
        BuddyTest.login("13910000041");
        long gid = GroupTest.create(j[1], j[2]);

        // The scan is done as the fourth account, which was not put in the group.
        BuddyTest.login("13910000044");
        // The encoded link carries the group id, an icode of 1 and the first account as inviter,
        // in a 300×300 code.
        BitMatrix code = new QRCodeWriter().encode("http://qr/group?gid=" + gid + "&icode=1&inviter=" + j[0],
                BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // Each module of the matrix becomes a black or white pixel, so the bitmap holds the code
        // exactly.
        for (int x = 0; x < 300; x++)
            for (int y = 0; y < 300; y++) picture.setPixel(x, y, code.get(x, y) ? 0xff000000 : 0xffffffff);
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalAlbum album = new LocalAlbum();
        album.path = file.getPath();

        AddByQrcode4AlbumActivity screen = open(AddByQrcode4AlbumActivity.class, new Intent());
        GridView grid = screen.findViewById(R.id.gv_photos);
        // The grid's adapter is set up after the screen opens, so the test waits for it before
        // handing it the album.
        BuddyTest.await(() -> grid.getAdapter() != null);
        ((com.lorvelix.ui.adapter.BaseController) grid.getAdapter()).setAlbums(Collections.singletonList(album));
        // Tapping the first row scans its picture; the next started activity must be the group
        // chat for that gid.
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals(gid, next(screen, GroupMessageActivity.class).getLongExtra("gid", 0));
    }

    /** A picture with no code in it, tapped first, leaves the next picture to be scanned. */
    @Test
    public void aPictureWithoutACodeLeavesTheNextToScan() throws Exception {
        BuddyTest.add("13910000045");
        BuddyTest.login("13910000045");
        // This code holds the account's phone number, not a group link.
        BitMatrix code = new QRCodeWriter().encode("13910000045", BarcodeFormat.QR_CODE, 300, 300);
        LocalAlbum[] albums = {new LocalAlbum(), new LocalAlbum()};
        for (int k = 0; k < 2; k++) {
            Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < 300; x++)
                for (int y = 0; y < 300; y++) picture.setPixel(x, y, k == 1 && code.get(x, y) ? 0xff000000 : 0xffffffff);
            File file = File.createTempFile("qrcode", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            albums[k].path = file.getPath();
        }

        AddByQrcode4AlbumActivity screen = open(AddByQrcode4AlbumActivity.class, new Intent());
        GridView grid = screen.findViewById(R.id.gv_photos);
        BuddyTest.await(() -> grid.getAdapter() != null);
        ((com.lorvelix.ui.adapter.BaseController) grid.getAdapter()).setAlbums(Arrays.asList(albums));
        // Tapping the blank picture first finds no code and leaves the screen ready for the next
        // tap.
        grid.getAdapter().getView(0, null, grid).performClick();
        grid.getAdapter().getView(1, null, grid).performClick();
        // the second picture's code, no group's, is read and answered
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
