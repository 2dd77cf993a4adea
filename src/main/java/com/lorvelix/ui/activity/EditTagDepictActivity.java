/*
 * Edits the description text of one tag, named by the "tag" extra. An existing tag (tag_id above
 * zero) has its stored comment loaded into the input, and saving goes through
 * CardManager.updateTagComment. Otherwise, saving creates the tag through JobManager.createTag
 * with its name and root tag id. Both paths show a progress dialog and report through callbacks
 * that receive the entered text.
 */
package com.lorvelix.ui.activity;


import com.lorvelix.qdapp.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.logic.CardManager;
import com.lorvelix.logic.JobManager;
import com.lorvelix.db.model.TagComment;

import org.json.JSONException;
import org.json.JSONObject;

public class EditTagDepictActivity extends QDActivity implements View.OnClickListener {

    TextView saveButton;
    private EditText depictInput;

    long tagId;
    long extraId;
    private String tagName;
    /**
     * Defaults to 3, and the intent read also falls back to 3 when root_tag_id is absent.
     */
    private int rootTagId = 3;

    private TagComment tagComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_edit_tag_depict);

        if (getIntent() != null) {
            tagName = getIntent().getStringExtra("tag");
            // A missing tag_id reads as 0, which selects the create path when saving.
            tagId = getIntent().getLongExtra("tag_id", 0);
            rootTagId = getIntent().getIntExtra("root_tag_id", 3);
        }
        initTitleBar();
        depictInput = (EditText) findViewById(R.id.depict_input);
        // The hint, like the title, puts tagName in place of the "*" in its string resource.
        String hint = getResources().getString(R.string.tag_depict_hint).replace("*", tagName);
        depictInput.setHint(hint);
        depictInput.addTextChangedListener(new DepictTextWatcher(this));

        if (tagId > 0) {
            // The long id is narrowed to int for the lookup; the input is prefilled only when a
            // non-empty comment is stored.
            tagComment = TagComment.queryTagById((int) tagId);
            if (tagComment != null && !TextUtils.isEmpty(tagComment.comment)) {
                depictInput.setText(tagComment.comment);
            }
        }
    }

    private void initTitleBar() {
        ImageView backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title_text);
        title.setText(getResources().getString(R.string.tag_title_depict).replace("*", tagName));
        saveButton = (TextView) findViewById(R.id.right_text_button);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText(R.string.save);
        saveButton.setTextSize(18);
        saveButton.setTextColor(this.getResources().getColor(R.color.white));
        // The save button starts disabled; it is package-visible, so other classes in this package
        // that hold the activity can change it.
        saveButton.setEnabled(false);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.right_text_button:
                saveDepict();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any progress dialog still shown from a pending save, so it does not outlive
        // the activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    private void saveDepict() {
        String depict = depictInput.getText().toString();
        showProgressDialog("正在保存");
        // Both paths hand depict to their callback, so the text passed on is the text at tap time,
        // not any later edit.
        if (tagId > 0) {
            CardManager.getInstance().updateTagComment((int) tagId, depict, new DepictUpdateCallback(this, depict));
        } else {
            JSONObject body = new JSONObject();
            try {
                body.put("tag_name", tagName);
                body.put("root_tag_id", rootTagId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JobManager.getInstance().createTag(body, new DepictCreateCallback(this, depict));
        }
    }
}
