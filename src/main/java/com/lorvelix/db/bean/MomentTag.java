/*
 * Holds one moment tag as a bean whose annotated fields are marked with EADBField, and that can
 * also be passed between Android components as a Parcel, serialized, and converted to and from
 * JSON. Values come in through the JSON constructor, the qd_moment_tag constructor or
 * convertQdMomentTagToMomentTag. They go out through toJson or writeToParcel, and CREATOR reads a
 * Parcel back in exactly the order writeToParcel wrote it. Several JSON keys differ from the field
 * names, for example avatar, description, lo, la, state and comment. Layout state (offsets and
 * direct) sits beside the annotated fields.
 */
package com.lorvelix.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;
import com.lorvelix.protocol.model.QdMomentTag;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import qd.protocol.messages.qd_moment_tag;

public class MomentTag extends BaseBean implements Parcelable, Serializable {

    private static final long serialVersionUID = 3506764003388272750L;

    /**
     * Boxed Long so it can be null; writeToParcel turns a null into 0 before writing.
     */
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public Long tag_id;
    //tag名称
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String tag_name;
    //tag头像
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String tag_avatar;
    //如果是tag对应的jid
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String jid;
    //tag类型
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int tag_type;
    //tag描述
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String tag_desc;
    //经度
    @EADBField(type = EADBField.EADBFieldType.Real)
    public Double lon;
    //纬度
    @EADBField(type = EADBField.EADBFieldType.Real)
    public Double lat;
    //根部tag_id
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int root_tag_id;
    //当前状态
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int tag_state;
    //url
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String url;
    //当前层级
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int level;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int provider;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String pid;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String commonts;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String alias;

    /**
     * offsetx and offsety carry no EADBField annotation; they move only through JSON (offset_x,
     * offset_y), the Parcel and the QdMomentTag conversion.
     */
    public int offsetx;
    public int offsety;

    /**
     * Not written by toJson or writeToParcel, so every copy rebuilt by CREATOR or the JSON
     * constructor starts at Left again.
     */
    public Direction direct = Direction.Left;

    public MomentTag() {
    }

    /**
     * Missing keys fall back to the org.json defaults: 0 for tag_id, root_tag_id, state, level,
     * provider and the offsets, an empty string for text fields, and NaN for lo and la. tag_type
     * is never read, so it stays 0.
     */
    public MomentTag(JSONObject json) {
        this.tag_id = json.optLong("tag_id");
        this.tag_name = json.optString("tag_name");
        this.tag_avatar = json.optString("avatar");
        this.jid = json.optString("jid");
        this.tag_desc = json.optString("description");
        // A missing lo gives NaN rather than null; toJson skips NaN, so such a tag goes back out
        // without an lo key.
        this.lon = json.optDouble("lo");
        this.lat = json.optDouble("la");
        this.root_tag_id = json.optInt("root_tag_id");
        this.tag_state = json.optInt("state");
        this.url = json.optString("url");
        this.level = json.optInt("level");
        this.provider= json.optInt("provider");
        this.pid = json.optString("pid");
        this.commonts = json.optString("comment");
        this.alias = json.optString("alias");
        this.offsetx = json.optInt("offset_x");
        this.offsety = json.optInt("offset_y");
    }

    /**
     * Copies only id, name, root id, avatar, description and comment; lon and lat stay null, the
     * other ints stay 0 and direct stays Left.
     */
    public MomentTag(qd_moment_tag momentTag){
        this.tag_id = momentTag.id;
        this.tag_name = momentTag.name;
        this.root_tag_id = momentTag.root_tag_id;
        this.tag_avatar = momentTag.avatar;
        this.tag_desc = momentTag.description;
        this.commonts = momentTag.comment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Replaces null on the object itself, so after a write this tag's tag_id reads 0 instead
        // of null.
        if (tag_id == null) {
            tag_id = 0L;
        }
        parcel.writeLong(tag_id);
        parcel.writeString(tag_name);
        parcel.writeString(tag_avatar);
        parcel.writeString(jid);
        parcel.writeInt(tag_type);
        parcel.writeString(tag_desc);
        // Same for the coordinates: a tag with lon null is read back by CREATOR with lon 0.0, not
        // null.
        if (lon == null) {
            lon = 0.0;
        }
        if (lat == null) {
            lat = 0.0;
        }

        parcel.writeDouble(lon);
        parcel.writeDouble(lat);
        parcel.writeInt(root_tag_id);
        parcel.writeInt(tag_state);
        parcel.writeString(url);
        parcel.writeInt(level);
        parcel.writeInt(provider);
        parcel.writeString(pid);
        parcel.writeString(commonts);
        parcel.writeString(alias);
        parcel.writeInt(offsetx);
        parcel.writeInt(offsety);
    }

    /**
     * Writes the same keys the JSON constructor reads, except tag_type, which is left out. A
     * JSONException stops the remaining puts, and the partly filled object is returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("tag_id", tag_id);
            json.put("tag_name", tag_name);
            json.put("avatar", tag_avatar);
            json.put("jid", jid);
            json.put("description", tag_desc);
            // org.json rejects NaN, so this check also keeps a tag built from JSON without lo from
            // throwing here.
            if (lon != null && !lon.isNaN()) {
                json.put("lo", lon);
            }
            if (lat != null && !lat.isNaN()) {
                json.put("la", lat);
            }
            json.put("root_tag_id", root_tag_id);
            json.put("state", tag_state);
            json.put("url", url);
            json.put("level", level);
            json.put("provider", provider);
            json.put("pid", pid);
            json.put("comment", commonts);
            json.put("alias", alias);
            json.put("offset_x", offsetx);
            json.put("offset_y", offsety);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static final Parcelable.Creator<MomentTag> CREATOR = new Parcelable.Creator<MomentTag>() {
        // Reads must match writeToParcel field by field in type and order; a new field needs the
        // same change in both places.
        public MomentTag createFromParcel(Parcel in) {
            MomentTag momentTag = new MomentTag();

            momentTag.tag_id = in.readLong();
            momentTag.tag_name = in.readString();
            momentTag.tag_avatar = in.readString();
            momentTag.jid = in.readString();
            momentTag.tag_type = in.readInt();
            momentTag.tag_desc = in.readString();
            momentTag.lon = in.readDouble();
            momentTag.lat = in.readDouble();
            momentTag.root_tag_id = in.readInt();
            momentTag.tag_state = in.readInt();
            momentTag.url = in.readString();
            momentTag.level = in.readInt();
            momentTag.provider = in.readInt();
            momentTag.pid = in.readString();
            momentTag.commonts = in.readString();
            momentTag.alias = in.readString();
            momentTag.offsetx = in.readInt();
            momentTag.offsety = in.readInt();
            return momentTag;
        }

        public MomentTag[] newArray(int size) {
            return new MomentTag[size];
        }
    };

    /**
     * Returns null for null input; otherwise copies every field one to one, including tag_type and
     * the offsets.
     */
    public static MomentTag convertQdMomentTagToMomentTag(QdMomentTag qdTag) {
        if (qdTag == null) {
            return null;
        }

        MomentTag tag = new MomentTag();
        tag.tag_id = qdTag.tag_id;
        tag.tag_name = qdTag.tag_name;
        tag.tag_avatar = qdTag.tag_avatar;
        tag.jid = qdTag.jid;
        tag.tag_type = qdTag.tag_type;
        tag.tag_desc = qdTag.tag_desc;
        tag.lon = qdTag.lon;
        tag.lat = qdTag.lat;
        tag.root_tag_id = qdTag.root_tag_id;
        tag.tag_state = qdTag.tag_state;
        tag.url = qdTag.url;
        tag.level = qdTag.level;
        tag.provider = qdTag.provider;
        tag.pid = qdTag.pid;
        tag.commonts = qdTag.commonts;
        tag.alias = qdTag.alias;
        tag.offsetx = qdTag.offsetx;
        tag.offsety = qdTag.offsety;
        return tag;
    }

    public static enum Direction {
        Left("left"), Right("right");
        public String valueString;

        Direction(String value) {
            valueString = value;
        }

        public static int size() {
            return Direction.values().length;
        }

        @Override
        public String toString() {
            return valueString;
        }

        /**
         * An instance method even though it does a lookup: "left" and "right" map to the
         * constants, and any other string gives null.
         */
        public Direction valueof(String value) {
            if (value.equals("left")) {
                return Left;
            } else if (value.equals("right")) {
                return Right;
            } else {
                return null;
            }

        }

    }
}
