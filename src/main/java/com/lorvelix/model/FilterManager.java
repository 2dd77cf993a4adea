/*
 * Keeps the camera filter catalogue as three parallel lists of name, parameter string and drawable
 * id, filled once in the private constructor of a lazily created singleton, and looks entries up
 * by a name's index. Callers pick names from getFilterNames or getRecommendedFilterNames, step
 * through them with getNextFilter and getPreviousFilter, and turn a name into parameters or an
 * icon. applyFilter resolves a name to its parameter string, filters a copy of a bitmap, and
 * caches the result in bitmapCache under a key built from the name and a number assigned to the
 * source bitmap; release empties that cache.
 */
package com.lorvelix.model;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.lorvelix.qdapp.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public class FilterManager {
    private static final String TAG = FilterManager.class.getSimpleName();
    private static FilterManager instance = null;

    public static FilterManager getInstance(){
        synchronized(FilterManager.class){
            if (instance == null){
                instance = new FilterManager();
            }
            return instance;
        }
    }

    /**
     * Each filter is added as a triple in the same order to all three lists, so index i in
     * filterNames matches index i in filterParams and filterIconIds. Adding, removing or
     * reordering must touch all three together, and the order here is the order getFilterNames
     * returns.
     */
    private FilterManager(){
        filterNames.add("Origin");
        filterParams.add("");
        filterIconIds.add(R.drawable.camera_filter_origin);

        filterNames.add("NextGen");
        filterParams.add("@adjust lut HB2-NextGen.JPG");
        filterIconIds.add(R.drawable.camera_filter_next_gen);

        filterNames.add("Mellow");
        filterParams.add("@adjust lut F2-Mellow.JPG");
        filterIconIds.add(R.drawable.camera_filter_mellow);

        filterNames.add("Analog");
        filterParams.add("@adjust lut A6-Analog.JPG");
        filterIconIds.add(R.drawable.camera_filter_analog);

        filterNames.add("Classic-BW");
        filterParams.add("@adjust lut B1-classic-BW.JPG");
        filterIconIds.add(R.drawable.camera_filter_classic_bw);

        filterNames.add("Fade");
        filterParams.add("@adjust lut M5-Fade.JPG");
        filterIconIds.add(R.drawable.camera_filter_fade);

        filterNames.add("Film");
        filterParams.add("@curve B(0, 38)(255, 255)RGB(0, 47)(47, 48)(94, 84)(137, 158)(255, 255) ");
        filterIconIds.add(R.drawable.camera_filter_film);

        filterNames.add("Forest");
        filterParams.add("@adjust lut forest.png");
        filterIconIds.add(R.drawable.camera_filter_forest);

        filterNames.add("Sweet");
        filterParams.add("@adjust lut sweet.png");
        filterIconIds.add(R.drawable.camera_filter_sweet);

        filterNames.add("dance");
        filterParams.add("@dynamic mf 10 0");
        filterIconIds.add(R.drawable.camera_filter_dance);

        filterNames.add("immortal");
        filterParams.add("@dynamic mf 2 5");
        filterIconIds.add(R.drawable.camera_filter_immortal);

        filterNames.add("New-age");
        filterParams.add("@adjust lut new_age.png");
        filterIconIds.add(R.drawable.camera_filter_new_age);

        filterNames.add("Hip-hop");
        filterParams.add("@adjust lut hip-hop.png");
        filterIconIds.add(R.drawable.camera_filter_hip_hop);

        filterNames.add("Pro");
        filterParams.add("@vignette 0.4 0.59 @curve RGB(0, 40)(66, 68)(149, 188)(255, 255)  @adjust brightness -0.03 @adjust contrast 0.96");
        filterIconIds.add(R.drawable.camera_filter_pro);


        filterNames.add("Dawn");
        filterParams.add("@adjust lut dawn.png");
        filterIconIds.add(R.drawable.camera_filter_dawn);

        filterNames.add("Blues");
        filterParams.add("@adjust lut blues.png");
        filterIconIds.add(R.drawable.camera_filter_blues);

        filterNames.add("pop");
        filterParams.add("@adjust lut pop.png");
        filterIconIds.add(R.drawable.camera_filter_pop);

        filterNames.add("Soul");
        filterParams.add("@adjust lut soul.png");
        filterIconIds.add(R.drawable.camera_filter_soul);

        filterNames.add("B&W");
        filterParams.add("@adjust hsl 0 -1 0 @adjust contrast 1.12 @adjust hsl 0 0 0.11 @curve RGB(0, 24)(66, 39)(159, 176)(255, 232)");
        filterIconIds.add(R.drawable.camera_filter_ansel);

        filterNames.add("Apple Mint");
        filterParams.add("@adjust hsl 0 0.13 0 @curve R(0, 0)(54, 64)(190, 220)(255, 255)G(0, " +
            "0)(61, 80)(171, 221)(255, 255)B(0, 0)(45, 60)(188, 233)(212, 225)(255, 255)RGB(0, 0" +
            ")(60, 41)(178, 162)(255, 236) @curve R(0, 0)(160, 186)(255, 255)G(0, 0)(101, 112)(2" +
            "55, 255)B(0, 0)(162, 182)(255, 255)RGB(0, 0)(41, 60)(174, 165)(255, 255)");
        filterIconIds.add(R.drawable.camera_filter_apple_mint);

        filterNames.add("1977");
        filterParams.add("@curve RGB(0, 40)(66, 68)(163, 159)(255, 255) @curve R(0, 41)(71, 10" +
            "2)(157, 219)(224, 238)(255, 229)G(4, 0)(100, 108)(185, 183)(226, 255)B(0, 24)(116, " +
            "134)(213, 223)(255, 205)RGB(2, 7)(61, 57)(104, 120)(179, 194)(255, 240)");
        filterIconIds.add(R.drawable.camera_filter_1977);

        filterNames.add("Sherbet");
        filterParams.add("@curve R(12, 0)(83, 64)(157, 137)(255, 211)G(12, 2)(60, 61)(140, 132)" +
            "(255, 239)B(0, 0)(58, 75)(178, 171)(231, 252)RGB(0, 0)(52, 37)(140, 193)(255, 255)" +
            " @curve RGB(0, 0)(122, 156)(255, 255)");
        filterIconIds.add(R.drawable.camera_filter_sherbet);

        filterNames.add("Sexy Tint");
        filterParams.add("@adjust lut sexy_tint.png");
        filterIconIds.add(R.drawable.camera_filter_sexy_tint);

        filterNames.add("LO-FI");
        filterParams.add("@curve B(2, 47)(124, 126)(255, 255)RGB(0, 0)(40, 20)(72, 55)(104, 96" +
            ")(162, 173)(204, 226)(255, 255) @adjust hsl 0 0.08 0.1");
        filterIconIds.add(R.drawable.camera_filter_lo_fi);

        filterNames.add("X-PRO II");
        filterParams.add("@adjust saturation 0.85 @curve B(0, 0)(22, 28)(47, 57)(209, 184)(255," +
            " 211)RGB(0, 36)(72, 62)(177, 178)(255, 224) @vigblend multiply 26 0 86 120 80 0.33" +
            " 0.6 0.5 0.5 3 @curve B(20, 0)(32, 38)(72, 86)(255, 255)RGB(24, 0)(180, 191)(230, " +
            "255) @curve B(0, 74)(54, 79)(119, 127)(212, 219)(255, 217) ");
        filterIconIds.add(R.drawable.camera_filter_x_pro_t);

        filterNames.add("Holga");
        filterParams.add("@adjust contrast 1.58 @adjust brightness 0.22 @curve R(0, 37)(128, 12" +
            "6)(202, 255)B(0, 31)(127, 130)(255, 198)RGB(0, 0)(130, 171)(255, 255)  @vignette 0" +
            ".46 0.6");
        filterIconIds.add(R.drawable.camera_filter_holga);

        filterNames.add("Luna");
        filterParams.add("@vigblend softlight 241 232 206 120 100 0.13 0.63 0.5 0.5 2 @pixblend " +
            "overlay 38 50 142 60 100 @vigblend multiply 10 57 86 100 100 0.2 0.58 0.5 0.5 3 @pix" +
            "blend multiply 241 222 94 40 100 @adjust contrast 1.24 @adjust brightness 0.11 @vign" +
            "ette 0.6 1 @adjust contrast 1.12 @pixblend multiply 10 85 136 20 100 @adjust shadow" +
            "highlight -67 8 @adjust saturation 0.97 @style edge 0.03 0.35 @adjust hsl 0 0.11 0 " );
        filterIconIds.add(R.drawable.camera_filter_luna);

        filterNames.add("Sketch");
        filterParams.add("@adjust brightness 0.18 @adjust contrast 1.44 @adjust hsl 0 -0.4 0 @a" +
            "djust contrast 1.4 @style edge 0.07 0 @style sketch 0.7 @krblend colorburn sketch.jp" +
            "g 70");
        filterIconIds.add(R.drawable.camera_filter_sketch);

        filterNames.add("Retro");
        filterParams.add("@adjust brightness 0.28 @adjust contrast 1.04@adjust whitebalance 0.1" +
            "8 1 @adjust level 0.18 0.92 1.01 @krblend softlight oil_painting.jpg 100");
        filterIconIds.add(R.drawable.camera_filter_retro);

        filterNames.add("Linear");
        filterParams.add("@adjust saturation 0@adjust brightness 0.42 @adjust contrast 2 @style" +
            " edge 0.94 2.1 @adjust level 0.2 0.59 2.58 @curve RGB(0, 255)(255, 0)");
        filterIconIds.add(R.drawable.camera_filter_linear);

        filterNames.add("Water");
        filterParams.add("#unpack @dynamic wave 0 20 0.007 0.6");
        filterIconIds.add(R.drawable.camera_filter_water);
    }

    /**
     * Names are matched case-sensitively by indexOf, so lookups need the exact spelling, such as
     * "dance" or "pop".
     */
    private ArrayList<String> filterNames = new ArrayList<>();
    private ArrayList<String> filterParams = new ArrayList<>();
    private ArrayList<Integer> filterIconIds = new ArrayList<Integer>();

    /**
     * Null and unknown names both yield "" rather than null, so the result can be used without a
     * null check.
     */
    public String getFilterParam(String filterName) {
        String ret;
        if (filterName == null) {
            ret = "";
        } else {
            int pos = filterNames.indexOf(filterName);
            ret = pos >= 0 ? filterParams.get(pos) : "";
        }

        return ret;
    }

    /**
     * Returns 0 for an unknown name; a null name ends there too, since the list holds no null
     * entries and indexOf(null) gives -1.
     */
    public int getFilterIconId(String filterName) {
        int pos = filterNames.indexOf(filterName);
        return pos >= 0 ? filterIconIds.get(pos) : 0;
    }

    /**
     * Steps forward through the caller's list and wraps at the end: with filters [A, B, C] and
     * name C, pos becomes 3, which equals the size, so A is returned. A name missing from the
     * list, or an empty list, gives null; a one-element list returns its only name.
     */
    public String getNextFilter(ArrayList<String> filters, String name) {
        String ret = null;
        int pos = filters.indexOf(name);
        if (pos >= 0) {
            pos = pos + 1;
            ret = pos < filters.size() ? filters.get(pos) : filters.get(0);
        }

        return ret;
    }

    /**
     * Wraps at the start: for [A, B, C] and name A, pos becomes -1, so the last entry C is
     * returned. A missing name gives null.
     */
    public String getPreviousFilter(ArrayList<String> filters, String name) {
        String ret = null;
        int pos = filters.indexOf(name);
        if (pos >= 0) {
            pos -= 1;
            ret = pos >= 0 ? filters.get(pos) : filters.get(filters.size() - 1);
        }

        return ret;
    }

    /**
     * Built on the first getFilterNames call and then shared, so every caller gets the same list
     * object and a change made by one caller is seen by all.
     */
    private ArrayList<String> visibleFilterNames;

    public ArrayList<String> getFilterNames() {
        if (visibleFilterNames == null) {
            visibleFilterNames = new ArrayList<>();

            for (int i=0; i<filterNames.size(); ++i) {
                visibleFilterNames.add(filterNames.get(i));
            }

            // If an entry named "Funny" exists, its first occurrence is left out of the returned
            // list.
            visibleFilterNames.remove("Funny");
        }

        return visibleFilterNames;
    }

    /**
     * Hard-coded subset, built on first use and shared like visibleFilterNames. It is the
     * catalogue in its own order without the five entries from NextGen through Fade, and each name
     * must match a catalogue name exactly for getFilterParam and getFilterIconId to find it.
     */
    private ArrayList<String> recommendedFilterNames;

    public ArrayList<String> getRecommendedFilterNames() {
        if (recommendedFilterNames == null) {
            recommendedFilterNames = new ArrayList<>();

            recommendedFilterNames.add("Origin");
            recommendedFilterNames.add("Film");
            recommendedFilterNames.add("Forest");
            recommendedFilterNames.add("Sweet");

            recommendedFilterNames.add("dance");
            recommendedFilterNames.add("immortal");

            recommendedFilterNames.add("New-age");
            recommendedFilterNames.add("Hip-hop");
            recommendedFilterNames.add("Pro");
            recommendedFilterNames.add("Dawn");
            recommendedFilterNames.add("Blues");
            recommendedFilterNames.add("pop");
            recommendedFilterNames.add("Soul");
            recommendedFilterNames.add("B&W");
            recommendedFilterNames.add("Apple Mint");
            recommendedFilterNames.add("1977");
            recommendedFilterNames.add("Sherbet");
            recommendedFilterNames.add("Sexy Tint");
            recommendedFilterNames.add("LO-FI");
            recommendedFilterNames.add("X-PRO II");
            recommendedFilterNames.add("Holga");
            recommendedFilterNames.add("Luna");
            recommendedFilterNames.add("Sketch");
            recommendedFilterNames.add("Retro");
            recommendedFilterNames.add("Linear");
            recommendedFilterNames.add("Water");
        }

        return recommendedFilterNames;
    }


     /**
      * Byte-sized LRU of weakly held filtered bitmaps with a 1024*1024 budget; FilterBitmapCache
      * measures each reference once by the bitmap's byte count. One 512x512 ARGB_8888 result is
      * 512*512*4 = 1,048,576 bytes, the whole budget, so putting a second such result evicts the
      * first entry.
      */
     LruCache<String, WeakReference<Bitmap>> bitmapCache = new FilterBitmapCache(this, 1024*1024);

    /**
     * Numbers each source bitmap so the cache key does not hold the bitmap itself. The weak keys
     * let an entry go once its bitmap is no longer referenced elsewhere, and nextSourceId only
     * counts up, so each new source gets a fresh number.
     */
    private final WeakHashMap<Bitmap, Integer> sourceIds = new WeakHashMap<>();
    private int nextSourceId = 0;

    /**
     * The picture with the named filter applied (the name is a filter name of this catalogue); the
     * result is a copy, kept in bitmapCache until release().
     */
    public Bitmap applyFilter(Bitmap source, String filterName) {
        // A bitmap seen before reuses its number; a new one takes the next counter value, so the
        // first source gets 0, the second 1, and so on.
        Integer sourceId = sourceIds.get(source);
        if (sourceId == null) {
            sourceId = nextSourceId++;
            sourceIds.put(source, sourceId);
        }
        // For example, filter "Film" applied to the source numbered 3 gives the key "Film@3".
        String key = filterName + "@" + sourceId;
        WeakReference<Bitmap> cached = bitmapCache.get(key);
        // The weak reference may have been cleared, or the bitmap recycled, while the entry is
        // still in the cache; in either case the filter is applied again and the entry is
        // replaced.
        if (cached != null && cached.get() != null && !cached.get().isRecycled()) {
            return cached.get();
        }
        // The filter runs on a mutable ARGB_8888 copy; source itself is not passed to the filter
        // call.
        Bitmap filtered = source.copy(Bitmap.Config.ARGB_8888, true);
        // The filter routine's return value is not used; filtered is the bitmap that gets cached
        // and returned.
        com.lorvelix.utils.bitmap.AvatarLoader.applyFilter(filtered, getFilterParam(filterName));
        // Only a weak reference is stored, so the cache keeps a result reachable only while some
        // other code still holds it.
        bitmapCache.put(key, new WeakReference<Bitmap>(filtered));
        return filtered;
    }

    /** Drops the filtered pictures (the screen that made them is closing). */
    public void release() {
        // Removes every cache entry but does not recycle the bitmaps. sourceIds keeps its numbers,
        // so later keys continue from the current counter.
        bitmapCache.evictAll();
    }
}
