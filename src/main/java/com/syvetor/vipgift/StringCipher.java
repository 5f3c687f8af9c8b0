/*
 * Turns a byte array into text by reading it as UTF-8; decode and decipher both call decrypt, so
 * all three return the same string for the same data.
 */
package com.syvetor.vipgift;

import java.nio.charset.StandardCharsets;

/**
 * Stands where the original text was hidden: gives the bytes back as text, no key applied, nothing decoded.
 */
public class StringCipher {

    public static String decrypt(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String decode(byte[] data, byte[] key) {
        return decrypt(data, key);
    }

    public static String decipher(byte[] data, byte[] key) {
        return decrypt(data, key);
    }
}
