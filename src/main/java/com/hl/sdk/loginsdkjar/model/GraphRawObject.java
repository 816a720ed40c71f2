package com.hl.sdk.loginsdkjar.model;

/**
 * The envelope of a login server answer: its result code and its data.
 */
public interface GraphRawObject extends GraphObject {
    int getRet();

    GraphObject getData();
}
