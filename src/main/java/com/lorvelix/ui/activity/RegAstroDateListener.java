/*
 * Copies each date change from the picker into RegAstroActivity's year and birthday fields.
 */
package com.lorvelix.ui.activity;

import android.widget.DatePicker;

import com.lorvelix.utils.AgeUtil;

/**
 * Keeps RegAstroActivity's birthday and year in step with the picker.
 */
class RegAstroDateListener implements DatePicker.OnDateChangedListener {
    final RegAstroActivity activity;

    RegAstroDateListener(RegAstroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.year = year;
        // DatePicker months start at 0, so one is added before formatting: May 20 arrives as
        // monthOfYear 4 and is formatted as month 5.
        activity.birthday = AgeUtil.formatDate(year, monthOfYear + 1, dayOfMonth);
    }
}
