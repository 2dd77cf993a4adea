/*
 * Carries a user's profile between the network layer, the local database bean and Android
 * components. Gson fills the fields from JSON by their SerializedName keys, fromUserInfo copies a
 * subset from a UserInfo, and writeToParcel with the Parcel constructor moves a fixed subset
 * through a Parcel. Identity rests on jid alone, so equals and hashCode treat two profiles with
 * the same jid as one, for example in sets or list lookups.
 */
package com.lorvelix.components.common.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvelix.db.bean.UserInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Parcelable for passing through Intents and Bundles, and Serializable for Java
 * serialization; the two paths carry different sets of fields.
 */
public class ComponentUserInfo implements Parcelable, Serializable {

    @SerializedName("jid")
    public String jid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("gender")
    public String gender;

    @SerializedName("address_friendsnum")
    public int addressFriendsnum;

    @SerializedName("org_id")
    public int orgId;
    @SerializedName("org_cname")
    public String orgCname;
    @SerializedName("school_id")
    public String schoolId;
    @SerializedName("school")
    public String school;
    /**
     * Fields without SerializedName, like this one, are matched by Gson on their exact Java name.
     */
    public String birthday;
    @SerializedName("status")
    public String status;
    @SerializedName("status_time")
    public String status_time;
    public String relationship;
    public String living_at;
    public String capture_count;
    @SerializedName("score")
    public String score;
    public String pref_story_stranger;
    public String pref_story_comment;
    public String pref_story_view;
    public String pref_message;

    public ComponentUserInfo() {

    }

    /**
     * Needs a non-null info, since fromUserInfo reads its fields directly.
     */
    public ComponentUserInfo(UserInfo info) {
        this();
        fromUserInfo(info);
    }

    /**
     * Overwrites only jid, avatar, nickname, school, schoolId, score, status, status_time and
     * gender; every other field keeps its current value, so reusing an object can mix old and new
     * data. school_id, score and status_time are turned into text with String.valueOf.
     */
    public void fromUserInfo(UserInfo userInfo) {
        jid = userInfo.jid;
        avatar = userInfo.avatar;
        nickname = userInfo.nickname;
        school = userInfo.school;
        schoolId = String.valueOf(userInfo.school_id);
        score = String.valueOf(userInfo.score);
        status = userInfo._status;
        status_time = String.valueOf(userInfo.status_time);
        gender = userInfo.gender;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((jid == null) ? 0 : jid.hashCode());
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
        ComponentUserInfo other = (ComponentUserInfo) obj;
        if (jid == null) {
            if (other.jid != null)
                return false;
        } else if (!jid.equals(other.jid))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "ComponentUserInfo [jid=" + jid + ", gender=" + gender
                + ", avatar=" + avatar + ", nickname=" + nickname
                + ", addressFriendsnum=" + addressFriendsnum + ", orgId="
                + orgId + ", orgCname=" + orgCname + ", schoolId=" + schoolId
                + ", school=" + school
                + ", status=" + status + ", status_time=" + status_time
                + ", score=" + score + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order defines the layout: the Parcel constructor must read the same twelve values
        // in the same order, or every later field shifts. birthday, relationship, living_at,
        // capture_count and the pref_ fields are not written, so they come back null after a round
        // trip.
        dest.writeString(jid);
        dest.writeString(gender);
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeInt(addressFriendsnum);
        dest.writeInt(orgId);
        dest.writeString(orgCname);
        dest.writeString(schoolId);
        dest.writeString(school);
        dest.writeString(status);
        dest.writeString(status_time);
        dest.writeString(score);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public final static Creator<ComponentUserInfo> CREATOR = new Creator<ComponentUserInfo>() {
        @Override
        public ComponentUserInfo createFromParcel(Parcel source) {
            return new ComponentUserInfo(source);
        }

        @Override
        public ComponentUserInfo[] newArray(int size) {
            return new ComponentUserInfo[size];
        }
    };

    /**
     * Reads back exactly the sequence writeToParcel wrote; both lists must change together.
     */
    protected ComponentUserInfo(Parcel input) {
        jid = input.readString();
        gender = input.readString();
        avatar = input.readString();
        nickname = input.readString();
        addressFriendsnum = input.readInt();
        orgId = input.readInt();
        orgCname = input.readString();
        schoolId = input.readString();
        school = input.readString();
        status = input.readString();
        status_time = input.readString();
        score = input.readString();
    }
}
