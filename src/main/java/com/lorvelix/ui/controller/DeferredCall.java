/*
 * Wraps a call to target.update(index, flag) in a Runnable so it can be queued and run later.
 */
package com.lorvelix.ui.controller;

class DeferredCall implements Runnable {
  final BaseController target;
  final int index;
  final boolean flag;

  DeferredCall(BaseController tgt, int idx, boolean flg) {
    super();
    target = tgt;
    index = idx;
    flag = flg;
  }

  public void run() {
    target.update(index, flag);
  }
}
