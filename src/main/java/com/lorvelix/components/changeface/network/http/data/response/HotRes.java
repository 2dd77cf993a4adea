/*
 * Holds only an icon string, filled from HundredIndex's hotres object.
 */
package com.lorvelix.components.changeface.network.http.data.response;

public class HotRes {
	public String icon;
}
