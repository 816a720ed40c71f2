package homeflow;

import com.hl.letter.message.rong.notification.DordeVexRewardMsgContent;
import com.valnelor.video.chat.msgcontent.ChargePrizeMsgContent;
import com.valnelor.video.chat.msgcontent.SittingRewardMsgContent;

/**
 * The home page's side of the reward messages: each one that arrives is handed to the page, which shows its dialog
 * when it can (the charge-prize and sitting-reward answers give 1 when the message was taken).
 */
public interface HomeCallback {

    void onDordeVexReward(DordeVexRewardMsgContent content);

    int onChargePrize(ChargePrizeMsgContent content);

    int onSittingReward(SittingRewardMsgContent content);
}
