/*
 * Drives FilterSelectDialog through its buttons: select-all selects every filter, the delete label
 * shows the count, and delete hands the selected filters to the listener. The second test shows
 * and refills the dialog after a delete and checks that select-all counts every filter again.
 */
package com.lorvelix.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lorvelix.network.http.data.result.Filter;
import com.lorvelix.qdapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterSelectDialogTest {
    @Test
    public void selectAllThenDeleteHandsOverEveryFilter() {
        // Built on the application context, and this test clicks without ever showing the dialog.
        FilterSelectDialog dialog = new FilterSelectDialog(RuntimeEnvironment.getApplication());
        final List<Filter> confirmed = new ArrayList<>();
        dialog.setSelectionListener(new FilterSelectDialog.FilterSelectionListener() {
            @Override
            public void onFiltersConfirmed(List<Filter> selected) {
                confirmed.addAll(selected);
            }
        });
        // Two default filters are enough to check the count.
        dialog.setFilters(Arrays.asList(new Filter(), new Filter()));
        dialog.findViewById(R.id.btn_select_all).performClick();
        // The label is the delete word followed by the selected count in parentheses, here 2.
        assertEquals("删除(2)", ((TextView) dialog.findViewById(R.id.btn_delete)).getText().toString());
        dialog.findViewById(R.id.btn_delete).performClick();
        // Both selected filters must reach onFiltersConfirmed.
        assertEquals(2, confirmed.size());
    }

    /** Opened again after a select-all and delete, the dialog's select-all selects every filter again. */
    @Test
    public void selectAllSelectsAgainWhenReopened() {
        FilterSelectDialog dialog = new FilterSelectDialog(RuntimeEnvironment.getApplication());
        List<Filter> filters = Arrays.asList(new Filter(), new Filter());
        // show precedes setFilters here, the same order used in both rounds.
        dialog.show();
        dialog.setFilters(filters);
        dialog.findViewById(R.id.btn_select_all).performClick();
        dialog.findViewById(R.id.btn_delete).performClick();
        dialog.show();
        // The same two filters are set again before select-all is clicked a second time.
        dialog.setFilters(filters);
        dialog.findViewById(R.id.btn_select_all).performClick();
        // The label must read 2 again, the full count of the refilled list.
        assertEquals("删除(2)", ((TextView) dialog.findViewById(R.id.btn_delete)).getText().toString());
    }
}
