package com.lorvelix.entity;

import java.io.Serializable;

/**
 * A message handed to the forward screen: its kind (1 text, 2 image, 3 GIF, 4 web page, 5 file,
 * 6 story, 7 user card, 8 link), its content, the local file it carries, a comment and the
 * forwarding account's jid.
 */
public class TransitMsgContent implements Serializable {

    private static final long serialVersionUID = 1L;

    public int msgtype;
    public String content;
    public String resPath;
    public String comment;
    public String jid;
}
