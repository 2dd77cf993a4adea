package com.lorvelix.components.common.network.data;

import java.io.Serializable;

/**
 * One comment on a component resource (a story), with its author.
 */
public class CommentInfo implements Serializable {
    public int commentid;
    public String comment;
    public String ctime;
    public String fromjid;
    /**
     * -1: refused by the audit; such a comment cannot be replied to.
     */
    public int auditStat;
    public ComponentUserInfo userInfo;
}
