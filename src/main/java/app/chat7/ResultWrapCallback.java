/*
 * Tags a box chain result with the source given at construction and posts it on the event bus. A
 * result code other than 1, or a payload that is not a BoxChainInfo, posts a new empty
 * BoxChainInfo carrying the source instead, so each call posts exactly one event.
 */
package app.chat7;

import app.listener2.Callback;

import box.BoxChainInfo;

import eventbus.EventBus;

public class ResultWrapCallback implements Callback {
    public final String source ;

    public ResultWrapCallback(ChatService chatService, String source) {
        this.source = source ;
    }

    @Override
    public void onResult(int result, Object info) {
        if ( result == 1 && info != null && (info instanceof BoxChainInfo) ) {
            BoxChainInfo boxInfo = (BoxChainInfo)info ;
            boxInfo.source = this.source ;
            EventBus.getInstance().post(boxInfo);
        } else {
            BoxChainInfo boxInfo = new BoxChainInfo();
            boxInfo.source = this.source ;
            EventBus.getInstance().post(boxInfo);
        }
    }

}
