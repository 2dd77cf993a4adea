/*
 * Pairs the diamonds activity with a list as a MyDiamondsItemCallback, storing both references and
 * defining no behavior here.
 */
package com.lorvelix.ui.activity;

import java.util.ArrayList;

class MyDiamondsListEntry implements MyDiamondsActivity.MyDiamondsItemCallback {
    final MyDiamondsActivity activity;
    final ArrayList list;

    MyDiamondsListEntry(MyDiamondsActivity activity, ArrayList arrayList) {
        this.activity = activity;
        this.list = arrayList;
    }
}
