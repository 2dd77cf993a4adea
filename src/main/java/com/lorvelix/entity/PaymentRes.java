package com.lorvelix.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay server's answer to the product query (im/pay): the diamond packs on sale.
 */
public class PaymentRes {
    private List<Products> products;

    public List<Products> getProducts() {
        if (products == null) {
            products = new ArrayList<Products>();
        }
        return products;
    }
}
