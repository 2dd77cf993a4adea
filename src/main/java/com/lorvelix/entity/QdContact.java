/*
 * Contact details held as plain strings, with no behaviour of its own.
 */
package com.lorvelix.entity;

public class QdContact {
    public String name;
    public String cellphone;
    public String raw_cellphone;
    public String avatar;
    public String jid;
    public String nickname;
    public String note;
}
