/*
 * Describes one local photo or video entry with its path, thumbnail, rotation and duration.
 * Equality and the hash code depend only on path, so two entries with the same path count as
 * duplicates in sets and maps even when their other fields differ.
 */
package com.lorvelix.entity;

import java.io.Serializable;

// 本地相册信息
public class LocalAlbum implements Serializable {
	public String rotate;
	public String path;
	public boolean isVideo;
	public String thumbPath;
	public long duration;// 时长

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((path == null) ? 0 : path.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LocalAlbum other = (LocalAlbum) obj;
		if (path == null) {
			if (other.path != null)
				return false;
		} else if (!path.equals(other.path))
			return false;
		return true;
	}

	
}
