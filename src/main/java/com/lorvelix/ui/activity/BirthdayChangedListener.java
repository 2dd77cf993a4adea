/*
 * Keeps the registration activity's birthday string in step with the date picker as the user moves
 * it.
 */
package com.lorvelix.ui.activity;

import android.widget.DatePicker;

import com.lorvelix.utils.AgeUtil;

class BirthdayChangedListener implements DatePicker.OnDateChangedListener {

    final RegInfoActivity activity;

    BirthdayChangedListener(RegInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months are zero-based, so picking May gives month 4, which is passed on as 5.
        activity.birthday = AgeUtil.formatDate(year, month + 1, day);
    }
}
