package com.lorvelix.utils;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Serial numbers of the requests sent over the socket (mailer_serial, gp/pay mailer serials):
 * increasing, starting from the current time so that a new process does not reuse old serials.
 */
public class IdGenerator {

    private static final AtomicLong seq = new AtomicLong(System.currentTimeMillis());

    public static long next() {
        return seq.incrementAndGet();
    }

    public static long nextId() {
        return next();
    }
}
