/*
 * Holds a turnplate screen's state and sends its network requests. Each request method builds a
 * request, points it at one of the NetworkLiveData fields and hands it to the shared HttpManager,
 * so results reach observers through those fields rather than as return values. Observable fields
 * hold the latest result and challenger gift for data binding, and two Boolean LiveData fields
 * carry loading and tip state.
 */
package com.hl.game.newluckyturnplate.viewmodel;

import app.core.ActionResult;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import util.strings.StringDecoder;

import app.net3.UserManager;

import com.hl.common.http.HttpManager;
import com.hl.game.garritia.bean.GarriTiaResultInfo;
import com.hl.game.newluckyturnplate.bean.ChallengerGiftBean;
import com.hl.network.NetworkLiveData;

import app.syvazo.GarriTiaTopRequest;
import app.syvazo.TurnplateInfoRequest;
import app.gift.net.ChallengerGiftRequest;
import app.stats2.StatsManager;

public class DordeVexViewModel extends ViewModel {

    /**
     * These are request type strings. normalType and doubleType are chosen by isDouble in spin and
     * play, and the TYPE_ pair is chosen by giftMode in requestChallengerGift.
     */
    public static final String normalType = StringDecoder.decode("", "");
    public static final String doubleType = StringDecoder.decode("", "");
    public static final String TYPE_DEFAULT = StringDecoder.decode("", "");
    public static final String TYPE_GIFT_MODE = StringDecoder.decode("", "");
    public NetworkLiveData<ActionResult> spinResult = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> infoResult = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> orderResult = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> challengeResult = new NetworkLiveData<>();

    public ObservableField<GarriTiaResultInfo> resultInfo = new ObservableField<>();
    // the result observer sets it as "result", the fragment reads it as "resultInfo": one field under both names
    public ObservableField<GarriTiaResultInfo> result = resultInfo;

    public ObservableField<ChallengerGiftBean> challengerGift = new ObservableField<>();

    public MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    // set when a spin won the anchor's gift; the result observer shows its tip once
    public MutableLiveData<Boolean> anchorGiftTip = new MutableLiveData<>(false);

    /**
     * Shares challengeResult with requestChallengerGift, so an observer of that field cannot tell
     * from the field alone which call produced an answer.
     */
    public void spin(String giftId, boolean isDouble) {
        ChallengerGiftRequest request = new ChallengerGiftRequest(giftId, isDouble ? doubleType : normalType);
        request.liveData = challengeResult;
        HttpManager.getInstance().execute(request);
    }

    /** Asks for the challenger gift of this source (in gift mode or not); the answer comes in challengeResult. */
    public void requestChallengerGift(String source, boolean giftMode) {
        ChallengerGiftRequest request = new ChallengerGiftRequest(source, giftMode ? TYPE_GIFT_MODE : TYPE_DEFAULT);
        request.liveData = challengeResult;
        HttpManager.getInstance().execute(request);
    }

    /**
     * Sends a turnplate request with the current user id, the combo id, the room id and a type
     * picked by isDouble. Every argument that reaches the request is non-null, because each null,
     * including the type, is turned into an empty string.
     */
    public void play(String dordeVexComboId, String roomId, boolean isDouble) {
        final NetworkLiveData<ActionResult> spinResult = this.spinResult;
        String userId = UserManager.instance.getUserId();
        String request1 = doubleType;
        if (!isDouble) {
            request1 = normalType;
        }
        if (dordeVexComboId == null) {
            dordeVexComboId = "";
        }
        if (roomId == null) {
            roomId = "";
        }
        if (userId == null) {
            userId = "";
        }
        String userId1 = userId;
        if (request1 == null) {
            request1 = "";
        }
        String request2 = request1;
        TurnplateInfoRequest request = new TurnplateInfoRequest(userId1, dordeVexComboId, roomId, request2);
        // StatsManager.networkData is a static slot, so each play call repoints it at this model's
        // spinResult and the last caller wins.
        StatsManager.networkData = spinResult;
        request.liveData = spinResult;
        HttpManager.getInstance().execute(request);
    }

    /**
     * Sends the current user's own id first, followed by the given user and anchor ids, with nulls
     * turned into empty strings. The answer comes in infoResult.
     */
    public void query(String userId, String anchorId) {
        final NetworkLiveData<ActionResult> infoResult = this.infoResult;
        String selfId = UserManager.instance.getUserId();
        if (userId == null) {
            userId = "";
        }
        if (selfId == null) {
            selfId = "";
        }
        if (anchorId == null) {
            anchorId = "";
        }
        GarriTiaTopRequest request = new GarriTiaTopRequest(selfId, userId, anchorId);
        request.liveData = infoResult;
        HttpManager.getInstance().execute(request);
    }

}
