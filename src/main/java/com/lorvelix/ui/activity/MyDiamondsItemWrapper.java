/*
 * Holds a list adapter as a MyDiamondsItemCallback, keeping only the reference and adding no
 * behavior of its own.
 */
package com.lorvelix.ui.activity;

class MyDiamondsItemWrapper implements MyDiamondsActivity.MyDiamondsItemCallback {
    final MyDiamondsActivity.MyDiamondsListAdapter adapter;

    MyDiamondsItemWrapper(MyDiamondsActivity.MyDiamondsListAdapter myDiamondsListAdapter) {
        this.adapter = myDiamondsListAdapter;
    }
}
