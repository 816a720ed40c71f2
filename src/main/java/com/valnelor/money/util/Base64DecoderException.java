package com.valnelor.money.util;

/**
 * Thrown when a Base64 text can't be decoded.
 */
public class Base64DecoderException extends Exception {

    public Base64DecoderException() {
        super();
    }

    public Base64DecoderException(String message) {
        super(message);
    }
}
