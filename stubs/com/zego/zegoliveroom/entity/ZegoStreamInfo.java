/*
 * Stand-in for the real-time audio/video SDK's stream record: which user publishes which stream in a room.
 */
package com.zego.zegoliveroom.entity;

public class ZegoStreamInfo {
    public String userID;
    public String streamID;
}
