package com.lorvelix.components.common.network.data;

/**
 * Reply to a published comment (PUT api/app/comment/...): "ret" and the stored comment.
 */
public class CommentResult extends BaseResult {
    public Info info;

    public static class Info {
        public int commentid;
        public String comment;
        public String ctime;
        public String fromjid;
    }
}
