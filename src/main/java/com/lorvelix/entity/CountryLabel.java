package com.lorvelix.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One letter section of the country list: its letter, how many countries it holds and them.
 */
public class CountryLabel {
    public char index;
    public int count;
    public List<Country> persons = new ArrayList<Country>();
}
