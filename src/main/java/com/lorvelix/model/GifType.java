/*
 * Two gif kinds, GIF and DIY, with no fields.
 */
package com.lorvelix.model;

public enum GifType {
	GIF,
	DIY;
}
