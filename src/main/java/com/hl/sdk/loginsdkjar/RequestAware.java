/*
 * Lets a stream be told which request's bytes will be written next.
 */
package com.hl.sdk.loginsdkjar;

public interface RequestAware
{
    void setRequest(Request request);
}
