/*
 * Stand-in for the real-time audio/video SDK's answer to a stream-mix request. The app reads nothing from it.
 */
package com.zego.zegoavkit2.mixstream;

public class ZegoMixStreamResultEx {
}
