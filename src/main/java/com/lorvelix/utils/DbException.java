package com.lorvelix.utils;

/**
 * A failure of a database read or write.
 */
public class DbException extends RuntimeException {

    public DbException(String message) {
        super(message);
    }
}
