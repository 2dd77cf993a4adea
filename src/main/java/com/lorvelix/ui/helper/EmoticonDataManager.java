package com.lorvelix.ui.helper;

import android.content.Context;

import com.lorvelix.entity.FunnyEmoticon;
import com.lorvelix.utils.Logger;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * The catalogue of default funny actions, read once from assets/funny/emoticons.json:
 * "list" holds the actions shown in the grids, "random" those the dice cell picks from.
 */
public class EmoticonDataManager {
    private static final String TAG = EmoticonDataManager.class.getSimpleName();
    private static final String CATALOGUE = "funny/emoticons.json";
    private static EmoticonDataManager instance;

    private ArrayList<FunnyEmoticon> list = new ArrayList<FunnyEmoticon>();
    private ArrayList<FunnyEmoticon> random = new ArrayList<FunnyEmoticon>();

    private EmoticonDataManager(Context context) {
        try {
            Reader reader = new InputStreamReader(context.getAssets().open(CATALOGUE), "UTF-8");
            EmoticonDataManager read = new Gson().fromJson(reader, EmoticonDataManager.class);
            reader.close();
            if (read != null && read.list != null) {
                list = read.list;
            }
            if (read != null && read.random != null) {
                random = read.random;
            }
        } catch (Exception e) {
            Logger.error(TAG, "catalogue: " + e.getMessage());
        }
    }

    public static synchronized EmoticonDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new EmoticonDataManager(context.getApplicationContext());
        }
        return instance;
    }

    /** How many actions the grids show. */
    public int getCount() {
        return list.size();
    }

    /** The actions the grids show, in order. */
    public ArrayList<FunnyEmoticon> getEmoticons() {
        return list;
    }

    public ArrayList<FunnyEmoticon> getEmoticonList() {
        return list;
    }

    /** The actions the dice cell picks from. */
    public ArrayList<FunnyEmoticon> getRandomEmoticons() {
        return random;
    }

    /** Every action of the catalogue: the shown ones, then the dice's. */
    public ArrayList<FunnyEmoticon> getAllEmoticons() {
        ArrayList<FunnyEmoticon> all = new ArrayList<FunnyEmoticon>(list);
        all.addAll(random);
        return all;
    }
}
