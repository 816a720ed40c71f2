/*
 * Stand-in for the real-time audio/video SDK's extra audio that a publisher may mix into its stream
 * (answered from IZegoLivePublisherCallback.onAuxCallback). The app hands none.
 */
package com.zego.zegoliveroom.entity;

public class AuxData {
}
