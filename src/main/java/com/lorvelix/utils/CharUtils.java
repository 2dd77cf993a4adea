package com.lorvelix.utils;

/**
 * Character and text checks.
 */
public class CharUtils {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches("1\\d{10}");
    }
}
