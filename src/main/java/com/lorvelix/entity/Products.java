package com.lorvelix.entity;

/**
 * A diamond pack on sale: its product id, description, price (yuan) and diamonds.
 */
public class Products {
    private String pid;
    private String p_desc;
    private String p_price;
    private int p_diamond;

    public String getPid() {
        return pid;
    }

    public String getP_desc() {
        return p_desc;
    }

    public String getP_price() {
        return p_price;
    }

    public int getP_diamond() {
        return p_diamond;
    }
}
