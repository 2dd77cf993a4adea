/*
 * Plain holder for a share link, title, description, image and navigation button type.
 */
package com.lorvelix.components.h5.model.data;

public class H5ShareData {

    public String shareurl;
    public String sharetitle;
    public String sharedesc;
    public String shareimage;
    public int navibtntype;

}
