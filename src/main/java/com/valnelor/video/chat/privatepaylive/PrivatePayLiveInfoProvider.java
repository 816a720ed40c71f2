/*
 * Marker interface with no methods; the controller casts its provider to RoomPayLiveInfoProvider
 * to reach the host's invite texts.
 */
package com.valnelor.video.chat.privatepaylive;

public interface PrivatePayLiveInfoProvider {

}
