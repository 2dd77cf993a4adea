package com.lorvelix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelix.qdapp.R;

/**
 * Edits the company (CompanyLengthWatcher counts what is left of 140 characters): the text given in
 * "value" is shown, and saving hands the new text back to the caller as "sel_value".
 */
public class EditCompanyActivity extends QDActivity implements View.OnClickListener {

    EditText input;
    TextView countText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text_info);
        findViewById(R.id.actionbar_back).setOnClickListener(this);
        findViewById(R.id.right_btn).setOnClickListener(this);
        ((TextView) findViewById(R.id.actionbar_title)).setText(R.string.edit_info_company);
        input = (EditText) findViewById(R.id.edit_info_input);
        countText = (TextView) findViewById(R.id.edit_info_count);
        input.addTextChangedListener(new CompanyLengthWatcher(this));
        String value = getIntent().getStringExtra("value");
        input.setText(value == null ? "" : value);
        input.setSelection(input.getText().length());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_btn) {
            setResult(RESULT_OK, new Intent().putExtra("sel_value", input.getText().toString().trim()));
        }
        finish();
    }
}
