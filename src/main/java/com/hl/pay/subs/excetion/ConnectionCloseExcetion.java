/*
 * Declares a checked exception that carries no message or cause.
 */
package com.hl.pay.subs.excetion;

public class ConnectionCloseExcetion extends Exception {
    public ConnectionCloseExcetion(){
        // Message and cause stay null, so getMessage() returns null.
        super();
    }
}
