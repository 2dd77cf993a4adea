/*
 * Callback that ScrollTabHost invokes with the newly selected page index.
 */
package com.lorvelix.ui.view.tabhost;

public interface OnTabChange {
	
	public void OnTabChange(int currentTab);
}
