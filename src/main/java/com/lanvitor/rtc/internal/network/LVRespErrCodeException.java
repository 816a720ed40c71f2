/*
 * Carries an integer error code from a response alongside its message, and builds getMessage from
 * both so the code always appears in the text.
 */
package com.lanvitor.rtc.internal.network;

import app.lang.KeyCombiner;

import app.vcall.ninebeam.VcallUtils;

/**
 * 响应错误码异常
 */
public class LVRespErrCodeException extends LVHttpException {
    /**
     * A fixed serialVersionUID keeps serialized instances compatible while the field layout is
     * unchanged.
     */
    private static final long serialVersionUID = 5534878268376282140L;

    private int mErrCode;

    public LVRespErrCodeException(int errCode, String errMsg) {
        super(errMsg);
        mErrCode = errCode;
    }

    /**
     * 获取错误码
     *
     * @return 错误码
     */
    public int getErrCode() {
        return mErrCode;
    }

    @Override
    public String getMessage() {
        // With a message, VcallUtils.appendStringPair writes it into the builder and the error
        // code is appended; without one, a combined prefix plus the code is returned.
        if (super.getMessage() != null) {
            StringBuilder builder = new StringBuilder();
            VcallUtils.appendStringPair(builder, super.getMessage(), "", "");
            return builder
                    .append(mErrCode)
                    .toString();
        } else {
            return KeyCombiner.combine(
                    "",
                    "") + getErrCode();
        }
    }
}
