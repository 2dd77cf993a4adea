/*
 * Builds the web share path for a snapshot or a story post. Each factory fills the fields, takes
 * the sharer's jid from the current user, then assembles a URL-encoded UTF-8 query under
 * /web/share/ and stores it in path, while from records which factory made it. Both need a
 * logged-in current user, since they read CurrentUserHolder.getCurUser().jid directly.
 */
package com.lorvelix.components.common.network.data;

import android.text.TextUtils;

import com.lorvelix.model.CurrentUserHolder;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class ShareData {

    /**
     * Tags stored in from, telling callers which factory produced the object.
     */
    static final String FROM_SNAPSHOT="story_snapshot";
    static final String FROM_STORY="story";
    static final String PATH_SHARE="/web/share/";

    public String from;
    private String jid;
    private String story_jid;
    private String story_id;
    private int type;
    private String ext_type;
    private String res;
    public String path;
    private String thumb;

    /**
     * 原图分享
     */
    public static ShareData shareFromSnapshot(int type,String ext_type,String res,String thumb){
        // The sharer is also the story owner here, so story_jid repeats the current jid and no
        // story_id is sent.
        ShareData shareData=new ShareData();
        shareData.from=FROM_SNAPSHOT;
        shareData.jid= CurrentUserHolder.getCurUser().jid;
        shareData.story_jid=CurrentUserHolder.getCurUser().jid;
        shareData.type=type;
        shareData.ext_type=ext_type;
        shareData.res=res;
        shareData.thumb=thumb;

        // Parameter order is fixed: jid, story_jid, type, optional ext_type, res, optional thumb.
        // Example: jid u1, type 1, empty ext_type, res r, thumb t gives
        // /web/share/?jid=u1&story_jid=u1&type=1&res=r&thumb=t.
        List<NameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("jid",shareData.jid));
        params.add(new BasicNameValuePair("story_jid",shareData.story_jid));
        params.add(new BasicNameValuePair("type",String.valueOf(shareData.type)));
        if (!TextUtils.isEmpty(shareData.ext_type)){
            params.add(new BasicNameValuePair("ext_type",shareData.ext_type));
        }
        params.add(new BasicNameValuePair("res",shareData.res));
        // thumb is only sent for type 1
        if (shareData.type==1&&!TextUtils.isEmpty(shareData.thumb)){
            params.add(new BasicNameValuePair("thumb",shareData.thumb));
        }

        String query=URLEncodedUtils.format(params,"utf-8");
        shareData.path=PATH_SHARE+"?"+query;

        return shareData;
    }

    /**
     * Same query as shareFromSnapshot, except story_jid is the given owner and story_id follows
     * it; the current user's jid still goes first as the sharer.
     */
    public static ShareData shareFromStory(String jid,String storyId,int type,String ext_type,String res,String thumb){
        ShareData shareData=new ShareData();
        shareData.from=FROM_STORY;
        shareData.jid= CurrentUserHolder.getCurUser().jid;
        shareData.story_jid=jid;
        shareData.story_id=storyId;
        shareData.type=type;
        shareData.ext_type=ext_type;
        shareData.res=res;
        shareData.thumb=thumb;

        List<NameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("jid",shareData.jid));
        params.add(new BasicNameValuePair("story_jid",shareData.story_jid));
        params.add(new BasicNameValuePair("story_id",shareData.story_id));
        params.add(new BasicNameValuePair("type",String.valueOf(shareData.type)));
        if (!TextUtils.isEmpty(shareData.ext_type)){
            params.add(new BasicNameValuePair("ext_type",shareData.ext_type));
        }
        params.add(new BasicNameValuePair("res",shareData.res));
        // thumb is only sent for type 1
        if (shareData.type==1&&!TextUtils.isEmpty(shareData.thumb)){
            params.add(new BasicNameValuePair("thumb",shareData.thumb));
        }

        // format joins the pairs with & and URL-encodes names and values, so special characters in
        // res or thumb stay inside their own value.
        String query=URLEncodedUtils.format(params,"utf-8");
        shareData.path=PATH_SHARE+"?"+query;

        return shareData;
    }
}
