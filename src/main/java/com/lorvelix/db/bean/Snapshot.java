/*
 * Stored record of one outgoing media share: where its files live locally and remotely, which
 * jids, groups and channels it goes to, and how far sending has got. send_step walks the STEP
 * constants from 1 to 6 and starts at STEP_ONE_UPLOAD_RES, so a saved record keeps the last step
 * reached. The boolean flags choose the publishing paths, with story and vip each having their own
 * third-step value.
 */
package com.lorvelix.db.bean;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;
import com.lorvelix.components.story.model.net.data.SimpleMusicInfo;
import com.lorvelix.components.story.model.net.data.StoryInfo;

public class Snapshot extends BaseBean{
    /**
     * Both third-step names exist, 3 for story and 4 for vip, so the numbers do not follow the
     * step words one to one; STEP_SUCCESS is 6.
     */
    public final static byte STEP_ONE_UPLOAD_RES=1;//第一步上传,内容是第一要素
    public final static byte STEP_TWO_UPLOAD_THUM=2;//第二步上传缩略图
    public final static byte STEP_THREE_PUBLISH_STORY=3;//第三步分享story
    public final static byte STEP_THREE_PUBLISH_VIP=4;//第三步分享vip
    public final static byte STEP_FOUR_SEND_MSG=5;//第四步发消息
    public final static byte STEP_SUCCESS = 6;//发送成功
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String jids;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String res_url;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String local_res_path;                //上传文件资源地址

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String local_thumbnail_path;     //上传文件的缩略图地址

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String thumbnail_url;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String gids;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int id;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int destroy_time;

    /**
     * Coordinates are kept as text here, unlike the Double fields of MomentTag.
     */
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String lon;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String lat;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String channels_ids;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String channel_names;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public byte type;

    @EADBField(type = EADBField.EADBFieldType.Default)
    public boolean is_public;
    @EADBField(type = EADBField.EADBFieldType.Default)
    public boolean is_send_story;
    @EADBField(type = EADBField.EADBFieldType.Default)
    public boolean is_send_vip;
    @EADBField(type = EADBField.EADBFieldType.Default)
    public boolean is_sending;
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public byte send_step=STEP_ONE_UPLOAD_RES;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String start_sec;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String end_sec;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String random_jids;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String splice_res;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String splice_jid;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String partnerStr;
    /**
     * musicInfo and storyInfo have no EADBField annotation, unlike the text field music_extra
     * beside them.
     */
    public SimpleMusicInfo.PartnerMusicInfo musicInfo;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String music_extra;
    @EADBField(type = EADBField.EADBFieldType.Default)
    public boolean not_show_share;
    public StoryInfo storyInfo;
}
