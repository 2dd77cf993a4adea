package com.lorvelix.entity;

/**
 * A country of the phone-code picker: its Chinese and English names and its calling code
 * ("86").
 */
public class Country {
    public String cname;
    public String ename;
    public String phoneCode;
}
