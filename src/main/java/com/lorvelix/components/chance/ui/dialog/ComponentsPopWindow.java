/*
 * An empty PopupWindow subclass that adds no behaviour of its own.
 */
package com.lorvelix.components.chance.ui.dialog;

import android.widget.PopupWindow;

public class ComponentsPopWindow extends PopupWindow{
}
