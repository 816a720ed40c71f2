/*
 * Carries an OperationResult as a checked exception so a response code and message travel
 * together. Each constructor funnels into the (result, cause) one, which makes the result's
 * message the exception message and keeps the result for getResult.
 */
package com.valnelor.money.util;

import billing.OperationResult;

/**
 * 自定义产品相关异常
 */
public class IabException extends Exception {

    /**
     * Result
     */
    public OperationResult mResult;

    public IabException(OperationResult r) {
        this(r, null);
    }

    public IabException(int response, String message) {
        this(new OperationResult(response, message));
    }

    public IabException(int response, String message, Exception cause) {
        this(new OperationResult(response, message), cause);
    }

    /**
     * r must not be null, because its message is read in the super call.
     */
    public IabException(OperationResult r, Exception cause) {
        super(r.message, cause);
        mResult = r;
    }

    public OperationResult getResult() {
        return mResult;
    }
}
