/*
 * Gson reads the reply's "list" array into commentList; the other fields come from BaseResult.
 */
package com.lorvelix.components.common.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A page of comments (GET api/app/comment/{jid}/{appId}/{resId}?list).
 */
public class CommentListInfo extends BaseResult {
    @SerializedName("list")
    public ArrayList<CommentInfo> commentList;
}
