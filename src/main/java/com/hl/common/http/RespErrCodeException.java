/*
 * Checked HTTP exception that also carries an integer error code from a response. getMessage
 * always ends with that code, appended either to the parent message or to decoded text when there
 * is no message.
 */
package com.hl.common.http;

import util.strings.StringDecoder;

/**
 * <p>Title: RespErrCodeException.java</p>
 * <p>Description:处理返回错误的异常
 */
public class RespErrCodeException extends HttpException {
    private static final long serialVersionUID = 5534878268376282140L;
    
    /**
     * Stays 0 unless the constructor sets it; there is no setter.
     */
    private int mErrCode = 0;   

    public RespErrCodeException(int errCode, String msg) {
        super(msg);
        
        mErrCode = errCode;   
    }
    
    public int getErrCode() {
        return mErrCode;
    }
    
    @Override
    public String getMessage() {
        // the error code is always appended to the message
        if (super.getMessage() != null) {
            return super.getMessage() + StringDecoder.decode("", "") + mErrCode;
        } else {
            return StringDecoder.decode("", "") + getErrCode();
        }
    }

}
