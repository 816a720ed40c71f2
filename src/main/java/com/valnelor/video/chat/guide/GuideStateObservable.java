package com.valnelor.video.chat.guide;

import android.database.Observable;

/**
 * The live room's guide state, which the gift panel's guide observers register with
 * (app/live/room/LiveChatFragment registers the panel's observer).
 */
public class GuideStateObservable extends Observable<Object> {
}
