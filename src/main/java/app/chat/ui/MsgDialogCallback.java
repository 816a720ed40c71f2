/*
 * Receives a result for the message screen and handles it on the fragment's UI handler. A code of
 * 1 with GiftSection data adds a banner item built from that data, with 1 as the second argument.
 * handleData then runs for every result, including failures and other data types.
 */
package app.chat.ui;

import com.hl.letter.view.fragment.MsgFragment;

import app.listener2.Callback;
import model.gift.GiftSection;

public class MsgDialogCallback implements Callback {
    public final MsgFragment fragment;
    
    public MsgDialogCallback(MsgFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onResult(final int code, final Object data) {
        fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 1 && data instanceof GiftSection) {
                    MsgFragment f = fragment;
                    f.bannerView.addBannerItem(f.buildMsgList(data), 1);
                }
                MsgFragment.handleData(fragment);
            }
        });
    }
}
