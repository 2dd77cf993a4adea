package com.lorvelix.model;

/**
 * The shutter's mode of the camera: a picture or a gif.
 */
public enum CameraMode {
    NORMAL,
    GIF;
}
