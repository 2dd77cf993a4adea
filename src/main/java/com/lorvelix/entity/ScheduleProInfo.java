/*
 * Holds a color value and a length as plain public integers.
 */
package com.lorvelix.entity;

public class ScheduleProInfo {
	public int color;
	public int length;
	
}
