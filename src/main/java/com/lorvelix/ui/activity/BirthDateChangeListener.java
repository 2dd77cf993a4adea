/*
 * Pushes each date-picker change into the birth editor. It stores the year, recomputes the age and
 * refreshes the displayed date.
 */
package com.lorvelix.ui.activity;

import android.widget.DatePicker;

import com.lorvelix.utils.AgeUtil;

class BirthDateChangeListener implements DatePicker.OnDateChangedListener {
    final EditBirthActivity activity;

    BirthDateChangeListener(EditBirthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        activity.year = year;
        // The picker's month is zero-based, so 1 is added: March arrives as 2 and is passed on as
        // 3.
        activity.age = AgeUtil.calculateAge(year, monthOfYear + 1, dayOfMonth);
        activity.updateDateDisplay(year, monthOfYear + 1, dayOfMonth, false);
    }
}
