package com.lorvelix.ui.view;

import android.view.View;
import android.widget.ImageView;

public abstract interface ArrangeTagLayout$ICoallBack {
  /**
   * The text view's tag holds a TagGroup with the tag name and id. imageView is that slot's type
   * icon.
   */
  public abstract void onClickBack(View textView, ImageView imageView);
}
