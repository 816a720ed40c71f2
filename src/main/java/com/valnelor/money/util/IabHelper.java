/*
 * Holds the success code 0 for operation results, plus a nested checked exception that signals an
 * asynchronous operation is already running.
 */
package com.valnelor.money.util;

import util.strings.StringDecoder;

public class IabHelper {
    public static final int RESULT_OK;

    static {
        // RESULT_OK is assigned in the static initializer rather than at its declaration, so it is
        // not a compile-time constant and other classes read it when this class loads.
        RESULT_OK = 0;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /**
     * 异步操作进行中异常
     */
    public static class IabAsyncInProgressException extends Exception {
        /**
         * Unlike IabException, this carries only a message and has no result code.
         */
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }
}
