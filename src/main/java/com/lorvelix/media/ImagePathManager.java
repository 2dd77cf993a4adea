package com.lorvelix.media;

/**
 * Holds the image paths of a multi-image draft while it is reopened for editing.
 */
public class ImagePathManager {

    private static ImagePathManager instance;

    private String[] paths;

    public static synchronized ImagePathManager getInstance() {
        if (instance == null) {
            instance = new ImagePathManager();
        }
        return instance;
    }

    public void setPaths(String[] paths) {
        this.paths = paths;
    }
}
