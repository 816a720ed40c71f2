/*
 * Base checked exception for the HTTP layer, created with or without a message.
 */
package com.hl.common.http;

/**
 * <p>Title: HttpException.java</p>
 */
public class HttpException extends Exception {
    private static final long serialVersionUID = 4619079551592196841L;
    
    public HttpException() {
        super();
    }
    
    public HttpException(String msg) {
        super(msg);
    }

}
