/*
 * Holds the state of one video group for the MV video list screen and carries out deletions.
 * Callers must set the public group, videos and adapter fields before deleteVideo runs. A deletion
 * removes the entry from memory and from the file, video and group tables, then refreshes the
 * adapter and the video view.
 */
package com.lorvelix.ui.controller;

import android.content.Context;
import android.text.TextUtils;

import com.lorvelix.db.bean.VideoGroup;
import com.lorvelix.db.bean.VideoInfo;
import com.lorvelix.db.dao.FileInfoDAO;
import com.lorvelix.db.dao.VideoGroupDAO;
import com.lorvelix.db.dao.VideoInfoDAO;
import com.lorvelix.ui.adapter.VideoListAdapter;
import com.lorvelix.ui.view.MVVideoView;

import java.util.ArrayList;

public class MVVideoDataController implements VideoDeleteCallback {
	public VideoGroup group;
	public ArrayList<VideoInfo> videos;
	public ArrayList<String> selectedPaths;
	public boolean editMode;
	public boolean changed;
	public VideoListAdapter adapter;
	private MVVideoView videoView;
	private Context context;


	public MVVideoDataController(Context context, MVVideoView videoView) {
		this.context = context;
		this.videoView = videoView;

	}

	@Override
	public void deleteVideo(VideoInfo video) {
		// The entry is removed from the list first, so the size checks below count only the
		// remaining videos.
		videos.remove(video);
		FileInfoDAO.deleteByPath(video.path);
		FileInfoDAO.deleteByPath(video.thumbPath);
		VideoInfoDAO.deleteById(video.rowid);
		// The group thumbnail changes only when the deleted video supplied it.
		if (!TextUtils.isEmpty(video.thumbPath) && video.thumbPath.equals(group.thumb)) {
			FileInfoDAO.deleteByPath(group.thumb);
			// Example: with 3 videos remaining, the last one's thumb at index 2 is used. With 1
			// remaining, the thumbnail is set to null.
			if (videos.size() - 1 > 0) {
				VideoGroupDAO.updateGroupThumbnal(group.rowid, videos.get(videos.size() - 1).thumbPath);
			} else {
				VideoGroupDAO.updateGroupThumbnal(group.rowid, null);
			}
		}

		// The count written is the remaining size minus one; for example, 3 remaining writes 2.
		VideoGroupDAO.updateGroupCount(group.rowid, videos.size() - 1);
		adapter.notifyDataSetChanged();
		videoView.updateBg();
		videoView.updateDate();
	}
}
