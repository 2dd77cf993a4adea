/*
 * Holds the texts of a list dialog's choices, an empty list until set.
 */
package com.lorvelix.ui.view;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of a list dialog.
 */
public class MyAlertDialogItem {

    private List<String> list = new ArrayList<>();

    /**
     * The given list is kept as is, not copied, so later changes to it show through getList.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }
}
