package com.valnelor.video.chat.youtube.uplive;

/**
 * Host for conducting uplive-related behavior
 */
public interface UpliveHost {
}
