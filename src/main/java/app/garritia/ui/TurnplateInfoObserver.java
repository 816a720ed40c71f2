/*
 * Serves two observed streams chosen by kind. Kind 0 handles the turnplate info response, and any
 * other kind handles the challenger gift response. Both act only on an ActionResult with status 1
 * and data of the expected type. Each stores the data on the fragment or its view model and then
 * tells the fragment's optional dataListener. The info path also refreshes the source tag, may
 * request the challenger gift, and restarts the countdown.
 */
package app.garritia.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.hl.game.garritia.bean.LuckTurnplateStarInfo;
import com.hl.game.garritia.bean.GarriTiaInfo;
import com.hl.game.newluckyturnplate.bean.ChallengerGiftBean;

import app.core.ActionResult;
import app.dordevex.DordeVexBaseFragment;
import util.strings.StringDecoder;

public final class TurnplateInfoObserver implements Observer {
    public final int kind;
    public final DordeVexBaseFragment fragment;

    public TurnplateInfoObserver(DordeVexBaseFragment fragment, int kind) {
        this.kind=kind;
        this.fragment=fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch(kind) {
            case 0:
                DordeVexBaseFragment fragment=this.fragment;
                ActionResult result=(ActionResult) value;
                if(result.status==1) {
                    Object data=result.data;
                    if(data instanceof GarriTiaInfo) {
                        fragment.turnplateInfo=(GarriTiaInfo) data;
                        // remainingSeconds stays 0 without star info or with no stars. Otherwise
                        // it is endTime minus the current epoch seconds; for example, endTime 1000
                        // at 940 seconds gives 60, and a passed endTime gives a negative value.
                        long remainingSeconds=0L;
                        LuckTurnplateStarInfo starInfo=fragment.turnplateInfo.starInfo;
                        if(starInfo!=null) {
                            remainingSeconds=starInfo.starCount>0 ? starInfo.endTime-System.currentTimeMillis()/1000L : 0L;
                        }
                        // Only a non-empty activityName that differs from the current tag replaces
                        // sourceTag, so the gift request below uses the server's name.
                        if(!TextUtils.isEmpty(fragment.turnplateInfo.activityName)&&!fragment.sourceTag.equals(fragment.turnplateInfo.activityName)) {
                            fragment.sourceTag=fragment.turnplateInfo.activityName;
                        }
                        // When the title equals a decoded constant, the challenger gift is
                        // requested with the current source tag and the fragment's gift mode.
                        if(fragment.turnplateInfo.title.equals(StringDecoder.decode("", ""))) {
                            fragment.viewModel.requestChallengerGift(fragment.sourceTag, fragment.isGiftMode());
                        }
                        // A pending message 0 on the handler is removed before the countdown
                        // restarts with the new remaining time.
                        fragment.countdownHandler.removeMessages(0);
                        fragment.updateCountdown(remainingSeconds, false);
                        DordeVexBaseFragment.DataListener dataListener=fragment.dataListener;
                        if(dataListener!=null) {
                            dataListener.onGarriTiaLoaded(fragment.turnplateInfo);
                        }
                    }
                }
                break;
            default:
                DordeVexBaseFragment fragment2=this.fragment;
                ActionResult result2=(ActionResult) value;
                if(result2.status==1) {
                    Object data2=result2.data;
                    if(data2 instanceof ChallengerGiftBean) {
                        ChallengerGiftBean bean=(ChallengerGiftBean) data2;
                        // The bean is stored in the view model before the listener is told, so a
                        // listener reading challengerGift sees the new value.
                        fragment2.viewModel.challengerGift.set(bean);
                        DordeVexBaseFragment.DataListener listener=fragment2.dataListener;
                        if(listener!=null) {
                            listener.onChallengerGiftLoaded(bean);
                        }
                    }
                }
                break;
        }
    }
}
