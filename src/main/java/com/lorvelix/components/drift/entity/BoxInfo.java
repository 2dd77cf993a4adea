/*
 * Holds one drift box as parsed from server JSON, with the sender's UserInfo and the counters and
 * location kept as strings, and works out a display name for the sender's hometown.
 */
package com.lorvelix.components.drift.entity;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

public class BoxInfo {

    public UserInfo userinfo;
    public String ctime;
    public String boxid;
    public String expire_time;
    public List<String> path;
    public String md5;
    public String seconds;
    public String city;
    public String lat;
    public String lng;
    public String jid;
    public String goodnum;
    public String sendnum;
    public String visitnum;
    public String reportednum;
    public String size;
    public String icon_md5;

    public String getHometownName() {
        String hometownName;
        // An empty string comes back when there is no user or no hometown JSON. Otherwise the name
        // is taken from the cached hometownName, or is parsed once from the hometown JSON.
        if(userinfo!=null && !TextUtils.isEmpty(userinfo.hometown)) {
            if(!TextUtils.isEmpty(userinfo.hometownName)) {
                hometownName = userinfo.hometownName;
            }
            else {
                try {
                    Gson gson = new Gson();
                    // A parse failure is swallowed, so a malformed hometown, or one without sub,
                    // leaves hometownName unset and null is returned. A successful parse is cached
                    // on userinfo, so later calls skip parsing.
                    UserInfo.Hometown hometown = gson.fromJson(userinfo.hometown, UserInfo.Hometown.class);
                    if(hometown!=null && hometown.sub!=null) {
                        userinfo.hometownName = hometown.sub.name;
                    }
                }
                catch (Exception e) {
                }
                hometownName = userinfo.hometownName;
            }
        }
        else {
            hometownName = "";
        }
        return hometownName;
    }

}
