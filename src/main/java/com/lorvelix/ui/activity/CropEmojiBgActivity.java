package com.lorvelix.ui.activity;

import android.os.Bundle;
import android.os.Handler;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.crop.CropImageLayout;
import com.lorvelix.utils.ImageUtils;

/**
 * Crops the picture at "PATH" into a square background for an emoji; confirm returns the saved
 * crop under "path" with result code 11011, cancel returns nothing.
 */
public class CropEmojiBgActivity extends QDActivity {

    String sourcePath;
    CropImageLayout emojiCropper;
    Handler handler = new CropEmojiBgHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_emoji_bg);
        sourcePath = getIntent().getStringExtra("PATH");
        emojiCropper = (CropImageLayout) findViewById(R.id.crop_image);
        emojiCropper.setFullWindow(false);
        emojiCropper.setScaleEdit(false);
        emojiCropper.setImageBitmap(ImageUtils.decodeBitmap(sourcePath));
        findViewById(R.id.cancel).setOnClickListener(new CropEmojiCancelClickListener(this));
        findViewById(R.id.select).setOnClickListener(new CropEmojiConfirmClickListener(this));
    }
}
