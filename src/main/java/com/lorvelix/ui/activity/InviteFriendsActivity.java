/*
 * Builds the invite picture and shares it to QQ. onCreate first draws any template cached as JSON
 * under "TempOnline", then asks QrTemplateManager for a fresh one through TemplateCallback.
 * applyTemplate lays out the first layout of the template in templateView: a background image, QR
 * layers and text layers, all scaled by one factor. The first text layer shows inputText when it
 * is not empty. share() renders templateView to a PNG under the app's temp directory and hands its
 * path to the Tencent API.
 */
package com.lorvelix.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.entity.TempClass;
import com.lorvelix.group.QrTemplateManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.ShareLoginManager;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.QrCodeHelper;
import com.lorvelix.utils.bitmap.AvatarLoader;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Invites friends with a picture: the share template (its background, the user's QR code and a
 * sentence the user types) is drawn into the preview and shared to QQ. The template comes from
 * the template address (TemplateCallback); the last one read is kept under "TempOnline".
 */
public class InviteFriendsActivity extends QDActivity implements View.OnClickListener {

    TempClass template;
    Handler handler;
    View clearButton;
    EditText inputEdit;
    /**
     * Read by applyTemplate, so redrawing the template keeps the sentence the user typed.
     */
    String inputText;
    TextView previewTextView;
    RelativeLayout templateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        handler = new InviteFriendsHandler(this);
        templateView = (RelativeLayout) findViewById(R.id.invite_friends_template);
        clearButton = findViewById(R.id.invite_friends_clear);
        inputEdit = (EditText) findViewById(R.id.invite_friends_input);
        inputEdit.addTextChangedListener(new SearchTextWatcher(this));
        clearButton.setOnClickListener(this);
        findViewById(R.id.invite_friends_back).setOnClickListener(this);
        findViewById(R.id.invite_friends_share).setOnClickListener(this);

        // Drawing the cached template first gives a preview before the network answers. The
        // request below can then draw it again.
        String saved = PreferenceManager.getInstance().getString("TempOnline");
        if (!TextUtils.isEmpty(saved)) {
            template = new Gson().fromJson(saved, TempClass.class);
            applyTemplate();
        }
        QrTemplateManager.getInstance().loadQrTemplate(new TemplateCallback(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.invite_friends_clear) {
            inputEdit.setText("");
        } else if (id == R.id.invite_friends_share) {
            share();
        } else if (id == R.id.invite_friends_back) {
            finish();
        }
    }

    /**
     * Draws the first layout of the template into the preview, scaled to its width: the
     * background (TemplateImageLoadingListener), the QR code and the text layers; the first text
     * layer shows the typed sentence.
     */
    void applyTemplate() {
        // With no template or no layouts, the current preview is left as it is.
        if (template == null || template.getList() == null || template.getList().isEmpty()) {
            return;
        }
        TempClass.LayoutTemp layoutTemp = template.getList().get(0);
        // Before the first layout pass, getWidth() is 0, as in onCreate, so the screen width is
        // used instead.
        int width = templateView.getWidth() > 0 ? templateView.getWidth() : getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080 px view over a 720 px wide background gives a scale of 1.5. A 1280
        // px tall background then makes the view 1920 px tall.
        float scale = ((float) width) / layoutTemp.background.width;
        // Cleared so that drawing again replaces the layers rather than stacking them.
        templateView.removeAllViews();
        templateView.getLayoutParams().height = (int) (layoutTemp.background.height * scale);
        ImageView background = new ImageView(this);
        background.setScaleType(ImageView.ScaleType.FIT_XY);
        templateView.addView(background, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Reset so the first text layer of this pass becomes the preview text.
        previewTextView = null;
        if (layoutTemp.layer != null) {
            for (TempClass.TempLayer layer : layoutTemp.layer) {
                // Layer width is always scaled. A height of 0 or less means wrap content.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (layer.width * scale),
                        layer.height > 0 ? (int) (layer.height * scale) : RelativeLayout.LayoutParams.WRAP_CONTENT);
                // coordinate holds x then y in background pixels. (40, 100) at scale 1.5 gives
                // margins of 60 and 150.
                params.leftMargin = (int) (layer.coordinate[0] * scale);
                params.topMargin = (int) (layer.coordinate[1] * scale);
                // A "qrcode" layer is made square, its side being the scaled width. Every other
                // type is drawn as text.
                if ("qrcode".equals(layer.type)) {
                    params.height = params.width;
                    ImageView qr = new ImageView(this);
                    qr.setScaleType(ImageView.ScaleType.FIT_XY);
                    qr.setAlpha(layer.alpha);
                    // The QR bitmap is generated at exactly the layer's pixel size, so FIT_XY does
                    // not stretch it.
                    qr.setImageBitmap(QrCodeHelper.getInstance().createUserQrCode(CurrentUserHolder.getCurUserInfo(), null, params.width, params.width, Color.WHITE));
                    templateView.addView(qr, params);
                } else {
                    TextView text = new TextView(this);
                    text.setText(layer.text);
                    if (layer.font != null) {
                        // The colour is parsed as a decimal integer, and OR-ing in 0xff000000
                        // makes it fully opaque. The size is scaled in sp, the default unit of
                        // setTextSize.
                        text.setTextColor(0xff000000 | Integer.parseInt(layer.font.color, 10));
                        text.setTextSize(layer.font.size * scale);
                        text.setMaxEms(layer.font.maxlen);
                    }
                    text.setAlpha(layer.alpha);
                    templateView.addView(text, params);
                    // Only the first text layer takes the typed sentence. Later text layers keep
                    // the template's text.
                    if (previewTextView == null) {
                        previewTextView = text;
                        if (!TextUtils.isEmpty(inputText)) {
                            previewTextView.setText(inputText);
                        }
                    }
                }
            }
        }
        // The background loads asynchronously and last. Its listener gets the layout and the
        // ImageView to fill.
        ImageLoader.getInstance().loadImage(layoutTemp.background.url, new TemplateImageLoadingListener(this, layoutTemp, background));
    }

    /**
     * Saves the preview as a picture and shares it to QQ; ShareUiListener tells the outcome.
     */
    void share() {
        // mkdirs does nothing when the directory already exists.
        File dir = new File(FileUtils.getAppDir() + "temp/");
        dir.mkdirs();
        // The name uses seconds, so two shares within one second write to the same file.
        String path = dir.getAbsolutePath() + "/invite_" + System.currentTimeMillis() / 1000 + ".png";
        // The drawing cache captures templateView as it is drawn now. It is destroyed and disabled
        // again right after the save.
        templateView.setDrawingCacheEnabled(true);
        templateView.buildDrawingCache();
        if (templateView.getDrawingCache() != null) {
            AvatarLoader.saveBitmap(templateView.getDrawingCache(), path);
        }
        templateView.destroyDrawingCache();
        templateView.setDrawingCacheEnabled(false);
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", path);
        ShareLoginManager.getInstance().getTencentApi().shareToQQ(this, params, new ShareUiListener(this));
    }
}
