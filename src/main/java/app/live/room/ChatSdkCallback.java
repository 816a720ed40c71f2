/*
 * Handles the outcome of a first-recharge payment for a live room fragment. Result 3 sends a gift
 * with null arguments. Result 2 shows a toast at once and, one second later, passes any recharge
 * reward value to the chat controller. Every result, including any other value, ends by hiding the
 * panel.
 */
package app.live.room;

import android.os.Handler;
import android.widget.Toast;

import com.highlive.live.R;
import com.hl.livesdk.ChatFraSdk;
import com.valnelor.video.chat.first.FirstRechargeBaseController;

import app.AppRuntime;
import app.account.AccountInfo;
import app.account.RechargeInfo;
import app.chat.ChatController;
import app.net3.UserManager;
import app.util8.ToastCompat;

public class ChatSdkCallback implements FirstRechargeBaseController.OnPayListener {
    public final LiveRoomFragment3 owner;

    public ChatSdkCallback(LiveRoomFragment3 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onPay(int result) {
        if (result == 3) {
            owner.sendGift(null, null);
        } else if (result == 2) {
            String tag = LiveRoomFragment3.TAG;
            // The runnable runs 1000 ms later, so it checks first that the activity is still
            // alive.
            owner.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (owner.isActivityAlive()) {
                        ChatFraSdk chatFragment = owner;
                        // Each link from the account info to the reward may be null. The reward
                        // value is passed on only when every link is present.
                        AccountInfo accountInfo = UserManager.instance.getAccount().info;
                        if (accountInfo != null) {
                            RechargeInfo rechargeInfo = accountInfo.rechargeInfo;
                            if (rechargeInfo != null) {
                                RechargeInfo.Reward reward = rechargeInfo.reward;
                                if (reward != null) {
                                    ChatController chatController = chatFragment.getChatController();
                                    if (chatController != null) {
                                        chatController.onRechargeReward(reward.value);
                                    }
                                }
                            }
                        }
                    }
                }
            }, 1000);
            // Shown immediately, before the delayed reward step.
            ToastCompat.showResToast(AppRuntime.getContext(), R.string.bbxxpp, Toast.LENGTH_SHORT);
        }
        owner.hidePanel();
        Handler handler = owner.uiHandler;
    }
}
