/*
 * Single-method callback for deleting a video entry; MVVideoDataController implements it.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.db.bean.VideoInfo;

public interface VideoDeleteCallback {
	void deleteVideo(VideoInfo video);
}
