/*
 * Rotates each processed bitmap by 90 degrees through AvatarLoader. If the rotation throws, the
 * exception is swallowed and the input bitmap is returned unchanged.
 */
package com.lorvelix.ui.activity;

import android.graphics.Bitmap;

import com.lorvelix.utils.bitmap.AvatarLoader;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

class RotateBitmapProcessor implements BitmapProcessor {

	private final PickerAlbumActivity activity;

	RotateBitmapProcessor(PickerAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public Bitmap process(Bitmap source) {
		try {
			source = AvatarLoader.rotate(source, 90.0F);
		} catch (Exception e) {
		}
		return source;
	}
}
