/*
 * Mutable holder for a text, an icon resource id, their type codes, two margins that start at
 * zero, and scroll and centring flags, plus three constants for fade-in, fade-out and normal
 * states.
 */
package com.lorvelix.components.facetest.entity;

public class CheckInfoBean {
    // 淡入动画
    public static final int FADE_IN  = 0;
    // 淡出
    public static final int FADE_OUT = 1;
    public static final int NORMAL   = 2;


    public String text;            // 文字
    public int icon;            // 图片id
    public int icon_type;
    public int text_type;
    public float margin = 0;
    public float margin_bottom = 0;
    public boolean needScroll;

    public boolean needCenter;
}
