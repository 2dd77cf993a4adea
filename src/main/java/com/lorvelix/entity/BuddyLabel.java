package com.lorvelix.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One letter section of a buddy or contact list: its letter, how many rows it holds and the rows.
 * The buddy list fills persons, the contact list person.
 */
public class BuddyLabel {
    public char index;
    public int count;
    public List persons = new ArrayList();
    public List person = new ArrayList();
}
