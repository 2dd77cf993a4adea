/*
 * Crops the image at the "path" extra with CropImageLayout. In avatar mode 13 it saves the crop as
 * a JPEG in the temp dir and returns its path with result code 13. onCreate reads the mode, picks
 * the avatar or the normal bottom bar, shows the decoded bitmap and registers dataHandler with the
 * media protocol handler; onDestroy unregisters it. The buttons finish, save the crop, or flip the
 * crop layout's scale edit mode.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.crop.CropImageLayout;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class UGCSelectActivity extends QDActivity implements View.OnClickListener {

    private CropImageLayout cropLayout;
    private RelativeLayout bottomView, avatarBottomView;
    private ImageView changeButton;
    private Bitmap bitmap;
    private String imagePath;
    int mode;
    private int chatType;
    private String chatId;
    private int defaultMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ugc_crop);
        if (getIntent() != null) {
            imagePath = getIntent().getStringExtra("path");
            // Both fields read the same extra and differ only when it is missing: 4 against 0.
            defaultMode = getIntent().getIntExtra("mode", 4);
            mode = getIntent().getIntExtra("mode", 0);
            // Mode 3 also carries the chat type, -1 when absent, and the chat id.
            if (mode == 3) {
                chatType = getIntent().getIntExtra("chat_type", -1);
                chatId = getIntent().getStringExtra("chat_id");
            }
        }
        cropLayout = (CropImageLayout)findViewById(R.id.crop_image);
        changeButton = (ImageView)findViewById(R.id.change_select_btn);
        changeButton.setImageResource(R.drawable.camera_icon_vertical);

        bottomView = (RelativeLayout) findViewById(R.id.crop_bottom_view);
        avatarBottomView = (RelativeLayout) findViewById(R.id.avatar_bottom_view);

        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.select).setOnClickListener(this);
        findViewById(R.id.canel_avatar).setOnClickListener(this);
        findViewById(R.id.selected_avatar).setOnClickListener(this);

        // Decoded once and held for the crop view.
        bitmap = ImageUtils.decodeBitmap(imagePath);
        cropLayout.setImageBitmap(bitmap);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();

        if (mode == 13) {//头像编辑模式
            bottomView.setVisibility(View.GONE);
            avatarBottomView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp_avatar = (RelativeLayout.LayoutParams) avatarBottomView.getLayoutParams();
            // The avatar bar sits 68 dp up and the crop area is not full window; other modes keep
            // the normal bar at 15 dp and a full-window crop.
            lp_avatar.bottomMargin = DensityUtils.dip2px(this, 68.0F);
            cropLayout.setFullWindow(false);
        } else {
            lp.bottomMargin = DensityUtils.dip2px(this, 15.0F);
            cropLayout.setFullWindow(true);
        }
        changeButton.setImageResource(R.drawable.camera_icon_vertical);
        changeButton.setOnClickListener(this);

        // Paired with the unregister in onDestroy.
        ProtocolHandlers.getInstance().mediaHandler.registerObserver(dataHandler);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ProtocolHandlers.getInstance().mediaHandler.unRegisterObserver(dataHandler);
        super.onDestroy();
    }

    private Handler dataHandler = new CropDataHandler(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            // Both cancel buttons close without a result; both select buttons save the crop.
            case R.id.cancel:
            case R.id.canel_avatar:
                finish();
                break;
            case R.id.selected_avatar:
            case R.id.select:
                saveCrop();
                break;
            case R.id.change_select_btn:
                toggleScale();
                break;
            default:
                break;
        }
    }

    private void saveCrop() {

        // A null clip does nothing.
        Bitmap bitmap = cropLayout.clip();
        if (bitmap != null) {
            // Named by the current time in milliseconds, so each save gets a new file.
            String tmpName = "ugc_" + System.currentTimeMillis() + ".jpg";
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(FileUtils.getTempDir() + tmpName);
                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                // The JPEG at quality 100 is built in memory first and then written to the file in
                // one call.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bao);
                fos.write(bao.toByteArray());
                fos.close();
            } catch (FileNotFoundException ex) {
                // On a file error the failure is logged and the activity stays open with no
                // result.
                Logger.log("UGCSelectActivity", "File not found: " + ex.getMessage());
                return;
            }catch (IOException ioe){
                Logger.log("UGCSelectActivity", "Error accessing file: " + ioe.getMessage());
                return;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }

            Intent intent = new Intent();
            intent.putExtra("path", FileUtils.getTempDir() + tmpName);
            // only the avatar mode returns the cropped image
            if (mode == 13) {
                setResult(13, intent);
                finish();
            }
        }
    }

    private void toggleScale() {
        // Each tap flips scale edit: off shows the square icon, on shows the vertical one.
        if (cropLayout.getScaleEdit()) {
            cropLayout.setScaleEdit(false);
            changeButton.setImageResource(R.drawable.camera_icon_square);
        } else {
            cropLayout.setScaleEdit(true);
            changeButton.setImageResource(R.drawable.camera_icon_vertical);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
