/*
 * Holds what a share action needs: text, a link, a type byte, and network and local paths for the
 * image and its thumbnail.
 */
package com.lorvelix.entity;

public class ShareData {
	public String resPath; //图片地址用于分享图片资源
	public String localPath;
	//文本表装
	public String title;
	public String des;
	public String url;
	//用于标识分享的类型
	public byte type;
	
	public String thumbnalImgUrl; //缩略图网络地址
	public String localThumbnalPath;	//缩略图本地地址
	
	public String jid;
	
	public String thumbnalPath;
}
