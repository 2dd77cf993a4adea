/*
 * Composes a blackboard post from text and attached images, uploads the images and then submits
 * the post. Images arrive through activity results and are shown in a grid. Submitting copies the
 * image list into a pending queue and shows a progress dialog that cannot be dismissed.
 * uploadNextImage uploads the head of the queue, and once the queue is empty it builds a JSON body
 * of the trimmed text plus the uploaded image data and sends it through UserManager.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

import com.lorvelix.utils.Logger;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.group.UserManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.ui.view.QdProgressDialog;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlackActivity extends QDActivity implements View.OnClickListener {

    TextView submitButton;
    // 图片
    List<String> imagePaths = new ArrayList<>();

    EditText contentInput;
    private int type;
    private GridView imageGrid;
    private String lastImagePath = "";
    // 创建加载对话框
    ProgressDialog progressDialog;
    // 记录要上传的图片
    List<String> pendingPaths = new ArrayList<>();
    // 图片上传后返回的地址
    JSONArray uploadedImages = new JSONArray();
    /**
     * Receives the current list through refresh_images after every change, since case 2 can
     * replace the list object.
     */
    private ImageGridAdapter imageAdapter;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blackboard);
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 1);
        }
        initViews();
        // 内容改变监听
        contentInput.addTextChangedListener(new ContentTextWatcher(this));
        imageAdapter = new ImageGridAdapter(this, imagePaths, this);
        imageGrid.setAdapter(imageAdapter);
        // 表格项点击事件
        imageGrid.setOnItemClickListener(new GridItemClickListener(this));
    }

    // 获取图片数量
    final int getImageCount() {
        // Treats a null list as empty. Result code 2 replaces imagePaths with whatever the
        // returned intent holds.
        return imagePaths == null ? 0 : imagePaths.size();
    }

    private void initViews() {
        contentInput = (EditText) findViewById(R.id.blackboard_content);
        // 取消
        ImageView cancelButton = (ImageView) findViewById(R.id.top_btn_back);
        cancelButton.setImageResource(R.drawable.top_btn_cancel);
        cancelButton.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.top_text_title);
        title.setText(R.string.text_write_blackboard);
        // 右侧提交按钮，默认不可用
        submitButton = (TextView) findViewById(R.id.top_btn_right_text);
        submitButton.setText(R.string.text_submit_blackboard);
        // Starts disabled and is switched on elsewhere, through the text watcher added in
        // onCreate.
        submitButton.setEnabled(false);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setOnClickListener(this);
        imageGrid = (GridView) findViewById(R.id.blackboard_image_grid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_btn_back:
                finish();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                break;
            case R.id.top_btn_right_text:
                // Each submit starts with a fresh array of upload results, so a retry does not
                // repeat earlier entries.
                uploadedImages = new JSONArray();
                if (imagePaths.size() > 0) {
                    pendingPaths.clear();
                    pendingPaths.addAll(imagePaths);
                }
                // Not cancelable by back or outside touch, so the upload and submit sequence
                // cannot be left halfway by dismissing it.
                progressDialog = QdProgressDialog.createLoadingDialog(BlackActivity.this, getString(R.string.text_uploading_hint));
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                uploadNextImage();
                break;
        }
    }

    final void uploadImage(String path) {
        // A new file name, built from the current user's jid, serves as the upload id. It is
        // passed to the callback together with the local path.
        final String uid = FileUtils.createFileName(CurrentUserHolder.getCurUser().jid);
        ImageUrlBuilder.getInstance().uploadFile(uid, path, "blackboard", new UploadCallback(this, uid, path), null);
    }

    final void uploadNextImage() {
        Logger.debug("BlackActivity", "mUploadingList.size:" + pendingPaths.size());
        // Uploads only the head of the queue. When the queue is empty, even with no images at all,
        // the post is submitted.
        if (pendingPaths.size() > 0) {
            uploadImage(pendingPaths.get(0));
        } else {
            submitContent();
        }
    }

    private void submitContent() {
        String content = contentInput.getText().toString();
        // Text that is empty or only whitespace is not sent.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            return;
        }
        content = content.trim();
        JSONObject body = new JSONObject();
        try {
            body.put("content", content);
            // The images key is included only when at least one upload result was collected.
            if (uploadedImages != null && uploadedImages.length() > 0) {
                body.put("images", uploadedImages);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.debug("BlackActivity", "content:" + body.toString());
        UserManager.getInstance().updateUserBlackboard(body.toString(), new SubmitCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 0 is a single image path. It is added only while fewer than 8 are held, so this
            // path caps the list at 8. When data is null, nothing is added.
            case 0:
                if (data != null) {
                    this.lastImagePath = data.getStringExtra("path");
                }
                if (data != null && imagePaths.size() < 8 && !TextUtils.isEmpty(lastImagePath)) {
                    imagePaths.add(lastImagePath);
                    imageAdapter.refresh_images(imagePaths);
                    imageGrid.invalidate();
                }
                break;
            // Result code 1 appends several paths with no count limit. When isOriginal is 0, each
            // image is compressed and the path returned by ImageUtils.compress is stored instead.
            case 1:
                if (data != null) {
                    List<String> resultPaths = data.getStringArrayListExtra("imgs");
                    int isOriginal = data.getIntExtra("isOriginal", 0);
                    if (resultPaths != null) {
                        if (isOriginal == 0) {
                            String bigPhotoPath;
                            for (int i = 0; i < resultPaths.size(); i++) {
                                bigPhotoPath = ImageUtils.compress(resultPaths.get(i));
                                imagePaths.add(bigPhotoPath);
                            }
                        } else {
                            imagePaths.addAll(resultPaths);
                        }
                        imageAdapter.refresh_images(imagePaths);
                        imageGrid.invalidate();
                    }
                }
                break;
            case 2:
                if (data != null) {
                    // Result code 2 replaces the whole list with the returned one, for example
                    // after images were removed elsewhere.
                    imagePaths = data.getStringArrayListExtra("list");
                    imageAdapter.refresh_images(imagePaths);
                    imageGrid.invalidate();
                }
                break;
        }
    }
}
