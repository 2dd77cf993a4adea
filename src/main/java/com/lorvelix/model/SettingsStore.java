/*
 * Stores one user's settings as a JSON map in the file "mSetMap" inside a directory named after
 * that user's jid, chosen once when the singleton is created. Each mutator edits the in-memory
 * HashMap and then save() rewrites the whole file. History and favourite gifs live inside the map
 * as JSON strings under "HisGifs" and "FavGifs"; every gif method parses that string into hisGifs
 * or favGifs, edits the list and writes it back. Favourites match by md5 of the cached image file,
 * filled lazily by fillMd5, with type 4 gifs also matched by id.
 */
package com.lorvelix.model;

import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.model.gif.QdGif;
import com.lorvelix.utils.CharUtils;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.Logger;
import com.lorvelix.image.gif.loader.GifImageLoader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class SettingsStore {
	/**
	 * After loadSettings, values are whatever Gson makes of plain JSON: numbers come back as
	 * Double and objects as maps, so the gif lists are kept as strings.
	 */
	private HashMap<String, Object> settings;

	private ArrayList<QdGif> hisGifs;
	private ArrayList<QdGif> favGifs;

	private Gson gson;

	private static volatile SettingsStore instance;

	/**
	 * Set by initDirectory and ends in "/"; for a guest it is FileUtils.getAppDir() +
	 * "setting/-1/".
	 */
	private static String dirPath;

	/**
	 * 根据jid来区分setting
	 */
	private void initDirectory() {
		if (CurrentUserHolder.getCurUser() != null) {
			dirPath = FileUtils.getAppDir() + "setting/" + CurrentUserHolder.getCurUser().jid + "/";
			File dir = new File(dirPath);
			if (!dir.exists()) {
				dir.mkdir();
			}
			loadSettings();
		}
	}

	public static SettingsStore getInstance() {
		if (instance == null) {
			synchronized (SettingsStore.class) {
				if (instance == null) {
					SettingsStore store = new SettingsStore();
					// Settings are loaded before the instance is published, so no thread sees a
					// store without them.
					store.initDirectory();
					instance = store;
				}
			}
		}
		return instance;
	}

	public SettingsStore() {
		gson = new Gson();
		settings = new HashMap<String, Object>();
		hisGifs = new ArrayList<QdGif>();
		favGifs = new ArrayList<QdGif>();
	}

	private boolean loadSettings() {
		File file = new File(dirPath + "mSetMap");
		if (!file.exists()) {
			return false;
		}
		String content = new String(FileUtils.readFile(file));
		settings = gson.fromJson(content, HashMap.class);
		return true;
	}

	public Object get(String key) {
		return settings != null ? settings.get(key) : null;
	}

	/**
	 * Returns 1 and leaves the existing value unchanged and unsaved when the key exists, otherwise
	 * 0 after storing and saving.
	 */
	public int addIfAbsent(String key, Object object) {
		if (settings == null) {
			settings = new HashMap<String, Object>();
		}
		if (settings.containsKey(key)) {
			return 1;
		}
		settings.put(key, object);
		save();
		return 0;
	}

	public void remove(String key) {
		if (settings == null) {
			settings = new HashMap<String, Object>();
		}
		if (settings.containsKey(key)) {
			settings.remove(key);
		}
		save();
	}

	public int put(String key, Object object) {
		if (settings == null) {
			settings = new HashMap<String, Object>();
		}
		settings.put(key, object);
		save();

		return 0;
	}

	public int removeHisGif(QdGif gif) {
		if (settings == null) {
			settings = new HashMap<String, Object>();
		}
		if (settings.containsKey("HisGifs")) {
			String tempString = settings.get("HisGifs").toString();
			Type listType = new TypeToken<ArrayList<QdGif>>() {
			}.getType();
			hisGifs = gson.fromJson(tempString, listType);
		}
		if (hisGifs != null) {
			for (QdGif one : hisGifs) {
				// History entries match by url; the break matters because removing inside a
				// for-each may throw ConcurrentModificationException on the next step.
				if (one.url.equals(gif.url)) {
					hisGifs.remove(one);
					break;
				}
			}
		} else {
			hisGifs = new ArrayList<QdGif>();
		}
		settings.put("HisGifs", gson.toJson(hisGifs));
		save();
		return 0;
	}

	public int addHisGif(QdGif gif) {
		boolean isHaving = false;
		if (settings == null)
			settings = new HashMap<String, Object>();
		if (settings.containsKey("HisGifs")) {
			String tempString = settings.get("HisGifs").toString();
			Type listType = new TypeToken<ArrayList<QdGif>>() {
			}.getType();
			hisGifs = gson.fromJson(tempString, listType);
		}

		if (hisGifs != null) {
			for (QdGif gifone : hisGifs) {
				if (gifone.url.equals(gif.url)) {
					isHaving = true;
					break;
				}
			}
		} else {
			hisGifs = new ArrayList<QdGif>();
		}
		if (!isHaving) {
			// Newest gif goes first; a url already present is neither duplicated nor moved.
			hisGifs.add(0, gif);
		}
		settings.put("HisGifs", gson.toJson(hisGifs));
		save();
		return 0;
	}

	public ArrayList<QdGif> getHisGifs() {
		if (settings == null) {
			settings = new HashMap<String, Object>();
		}
		if (settings.containsKey("HisGifs")) {
			String tempString = settings.get("HisGifs").toString();
			Type listType = new TypeToken<ArrayList<QdGif>>() {
			}.getType();
			hisGifs = gson.fromJson(tempString, listType);
		}

		// Without a "HisGifs" key this returns the in-memory list, empty after construction.
		return hisGifs;
	}

	public boolean isFavGif(QdGif gif) {
		boolean isHaving = false;
		if (settings == null)
			settings = new HashMap<String, Object>();

		favGifs.clear();
		try {
			if (settings.containsKey("FavGifs")) {
				String tempString = settings.get("FavGifs").toString();
				Type listType = new TypeToken<ArrayList<QdGif>>() {
				}.getType();
				favGifs = gson.fromJson(tempString, listType);
			}
		} catch (Exception e) {
			// A favourite string Gson cannot parse is dropped from memory only and favGifs stays
			// empty; the file keeps it until the next save.
			if (settings.containsKey("FavGifs")) {
				settings.remove("FavGifs");
			}
		}
		// Type 4 gifs match by id first; without an id match they fall through to the md5
		// comparison.
		if (gif.type == 4) {
			if (favGifs != null) {
				for (QdGif gifone : favGifs) {
					if (gifone.id == gif.id) {
						isHaving = true;
						break;
					}
				}
			}
			if (isHaving)
				return isHaving;
		}
		fillMd5(gif);

		if (favGifs != null) {
			for (QdGif gifone : favGifs) {
				fillMd5(gifone);
				if (gifone.md5 != null && gifone.md5.equals(gif.md5)) {
					isHaving = true;
					break;
				}
			}
		}

		return isHaving;
	}

	/**
	 * An md5 longer than 3 characters counts as already filled. Type 3 looks up the disk cache by
	 * the raw url, other types by the built gif url; with no cached file md5 stays as it was, so
	 * the gif cannot match by md5.
	 */
	public void fillMd5(QdGif in_sticker) {
		if (in_sticker.md5 != null && in_sticker.md5.length() > 3) {
			return;
		}
		String path = "";
		if (in_sticker.type != 3) {
			File file = GifImageLoader.getInstance().getDiskCache().get(ImageUrlBuilder.buildUrl(in_sticker.url, "gif"));
			if (file != null) {
				path = file.getAbsolutePath();
			}
		} else {
			File file = GifImageLoader.getInstance().getDiskCache().get(in_sticker.url);
			if (file != null) {
				path = file.getAbsolutePath();
			}
		}
		if (!"".equals(path)) {
			in_sticker.md5 = CharUtils.getFileMd5(path);
		}
	}

	public int addFavGif(QdGif gif) {
		boolean isHaving = false;
		if (settings == null)
			settings = new HashMap<String, Object>();

		favGifs.clear();
		if (settings.containsKey("FavGifs")) {
			String tempString = settings.get("FavGifs").toString();
			Logger.debug("CommonSettings", tempString);

			try {
				Type listType = new TypeToken<ArrayList<QdGif>>() {
				}.getType();

				favGifs = gson.fromJson(tempString, listType);

			} catch (Exception e) {
				settings.remove("FavGifs");
			}
		}

		if (favGifs != null) {
			for (QdGif one : favGifs) {
				fillMd5(one);
				// gif.md5 is not filled here, so with a null md5 nothing matches and the gif is
				// always prepended.
				if (one.md5 != null && one.md5.equals(gif.md5)) {
					isHaving = true;
					break;
				}
			}
		} else {
			favGifs = new ArrayList<QdGif>();
		}

		if (!isHaving) {
			favGifs.add(0, gif);
		}
		settings.put("FavGifs", gson.toJson(favGifs));
		save();
		return 0;
	}

	public int removeFavGif(QdGif gif) {
		if (settings == null)
			settings = new HashMap<String, Object>();

		favGifs.clear();
		if (settings.containsKey("FavGifs")) {
			String tempString = settings.get("FavGifs").toString();
			Logger.debug("CommonSettings", tempString);

			try {
				Type listType = new TypeToken<ArrayList<QdGif>>() {
				}.getType();

				favGifs = gson.fromJson(tempString, listType);

			} catch (Exception e) {
				settings.remove("FavGifs");
			}
		}
		boolean isfinded = false;
		fillMd5(gif);
		// An id match for type 4 is removed and saved at once, skipping the md5 search.
		if (gif.type == 4) {
			if (favGifs != null) {
				for (QdGif one : favGifs) {
					if (one.id == gif.id) {
						favGifs.remove(one);
						isfinded = true;
						break;
					}
				}
			}
			if (isfinded) {
				settings.put("FavGifs", gson.toJson(favGifs));
				save();
				return 0;
			}

		}

		int favIndex = -1;
		if (favGifs != null) {
			for (int i = 0; i < favGifs.size(); i++) {
				fillMd5(favGifs.get(i));
				String md5 = favGifs.get(i).md5;

				if (md5 != null && md5.equals(gif.md5)) {
					favIndex = i;
					break;
				}
			}
		}
		if (favIndex >= 0) {
			favGifs.remove(favIndex);
		}

		// Saved even when nothing matched.
		settings.put("FavGifs", gson.toJson(favGifs));

		save();
		return 0;
	}

	private void save() {
		String string = gson.toJson(settings);
		// The old file is deleted first, then the whole map is written anew.
		FileUtils.deleteFile(dirPath + "mSetMap");
		FileUtils.writeFile(string.getBytes(), dirPath, "mSetMap");
	}

}
