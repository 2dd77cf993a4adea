package com.lorvelix.entity;

/**
 * A person of the phone's address book: name, phone number and its state in the invite list
 * (0 not on the app, 1 on the app, 2 blocked).
 */
public class ContactPerson {
    public String name;
    public String phone;
    public int state;
}
