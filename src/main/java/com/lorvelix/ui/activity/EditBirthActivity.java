/*
 * Lets the current user pick and save a birthday. The starting date comes from "value" when
 * AgeUtil accepts it, and otherwise falls back to January 1 of the year 18 before the current one.
 * The date text opens a DatePicker dialog seeded from the field `birthday`. Save sends that same
 * field through UserManager, and it stays disabled until updateDateDisplay runs with initial set
 * to false.
 */
package com.lorvelix.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.lorvelix.group.UserManager;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.AgeUtil;

import java.util.Calendar;

/**
 * Edits the current user's birthday ("yyyy-MM-dd", the old one under "value"); on success the
 * age goes back under "value".
 */
public class EditBirthActivity extends QDActivity {

    int year;
    int age;
    /**
     * The formatted date from the last updateDateDisplay call; both the picker's starting date and
     * the save request read it.
     */
    String birthday;
    Dialog pickerDialog;
    TextView dateText;
    View saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_birth);
        dateText = (TextView) findViewById(R.id.tv_birth);
        saveButton = findViewById(R.id.btn_save);
        String value = getIntent().getStringExtra("value");
        Calendar c = Calendar.getInstance();
        // Default date, used when "value" is empty or AgeUtil.parseDate returns 0 for it.
        int y = c.get(Calendar.YEAR) - 18, m = 1, d = 1;
        if (!TextUtils.isEmpty(value) && AgeUtil.parseDate(value) != 0) {
            // The parts are read as year, 1-based month and day, the same order updateDateDisplay
            // takes.
            String[] parts = AgeUtil.splitDate(value);
            y = Integer.parseInt(parts[0]);
            m = Integer.parseInt(parts[1]);
            d = Integer.parseInt(parts[2]);
        }
        year = y;
        age = AgeUtil.calculateAge(y, m, d);
        // Passing initial as true keeps save disabled, so an untouched date is not sent.
        updateDateDisplay(y, m, d, true);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog shows before the request; the request carries whatever
                // `birthday` holds at that moment.
                showProgressDialog(R.string.submit_loading);
                UserManager.getInstance().updateUserBirthday(birthday, new EditBirthSaveCallback(EditBirthActivity.this));
            }
        });
    }

    void showPicker() {
        View view = getLayoutInflater().inflate(R.layout.dialog_birth_picker, null);
        DatePicker picker = (DatePicker) view.findViewById(R.id.date_picker);
        String[] parts = AgeUtil.splitDate(birthday);
        // DatePicker months are 0-based while the stored string is 1-based, so a stored month 3
        // opens at index 2.
        picker.init(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]),
                new BirthDateChangeListener(this));
        // Caps the picker at the current time, so a future birthday cannot be chosen.
        picker.setMaxDate(System.currentTimeMillis());
        view.findViewById(R.id.btn_ok).setOnClickListener(new BirthPickerDismissListener(this));
        // Each open builds a new dialog; the field keeps only the latest one.
        pickerDialog = new Dialog(this);
        pickerDialog.setContentView(view);
        pickerDialog.show();
    }

    /** month is 1-based; a change made by the user (not the first display) can be saved. */
    void updateDateDisplay(int year, int month, int day, boolean initial) {
        // The month stays 1-based here, unlike the DatePicker index.
        birthday = AgeUtil.formatDate(year, month, day);
        dateText.setText(birthday);
        saveButton.setEnabled(!initial);
    }
}
