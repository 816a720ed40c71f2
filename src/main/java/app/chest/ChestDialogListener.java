/*
 * Reacts to the outcome of a chest redeem request for a TreasureBoxController and shows the reward
 * dialog. onRedeemResult reads and writes the controller's shared state: the current entry's
 * status, the type map, the gate, the handler and the dialog reference. A null result or a refused
 * gate sets the entry to status -1 and queues message 1000 on the handler 1500 ms later. A result
 * that gets the gate builds a TreasureBoxDialog, fills it according to the result's state, the
 * fromFeed flag, type, code and source, and shows it. onDismiss hands the gate back and clears
 * chestDialog, so acquire and release pair up around each shown dialog.
 */
package app.chest;

import android.content.DialogInterface;
import android.view.View;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.valnelor.video.chat.ChestDialog;
import com.valnelor.video.chat.ChestManager;

import app.dispatch.ChatHelper;

import event.EventCenter;

import live.room.GameItem;

import app.marquee2.DoubleHolder;

import app.net3.UserManager;

import app.assets.ResourceHelper;

import app.util2.ChatUtils;

public class ChestDialogListener implements ChestDialog.ChestDialogListener {

    /**
     * Shared owner of all state this listener reads and changes; every callback goes through it.
     */
    public final TreasureBoxController controller;

    public ChestDialogListener(TreasureBoxController controller) {
        this.controller = controller;
    }

    @Override
    public void onChestResult(ChestManager.ChestResult result) {
    }

    @Override
    public void onRedeemResult(ChestOpenRequest.ChestOpenResult result) {
        // A null result sets the entry to -1 and queues message 1000 on the controller's handler
        // 1.5 s out, the same path taken further down when the gate refuses.
        if (result == null) {
            controller.current.status = -1;
            if (controller.handler != null) {
                controller.handler.sendEmptyMessageDelayed(1000, 1500L);
            }
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            return;
        }
        // Everything after this needs a live activity, so a finished one ends handling and leaves
        // the status as it was.
        if (controller.isActivityAlive() == false) {
            return;
        }
        TreasureBoxController.chestType rewardItem = controller.current;
        // Status 3 marks an entry already handled; checking it and then setting it makes a
        // repeated callback for the same entry do nothing.
        if (rewardItem.status == 3) {
            return;
        }
        rewardItem.status = 3;
        // On state 1 the box is recorded in the controller's type map as true, under the key boxId
        // + boxType.
        if (result.state == 1) {
            if (controller.type != null) {
                controller.type.put(rewardItem.getBean().boxId + rewardItem.getBean().boxType, true);
            }
        }
        // A null gate counts as a refusal. Only a caller that tryAcquire grants, with the
        // controller as owner, builds a dialog; onDismiss releases it.
        boolean granted = controller.gate != null && controller.gate.tryAcquire(controller);
        if (granted) {
            // The dialog gets ChestDismissListener for its action, is shown and is stored on the
            // controller before its fields are filled; it is shown again once the content is set.
            TreasureBoxDialog dialog = new TreasureBoxDialog(controller.activity);
            dialog.listener = new ChestDismissListener(controller);
            dialog.callback = null;
            dialog.onDismissListener = dialog;
            dialog.showDialog();
            controller.dialog = dialog;
            boolean flag = controller.allowShow;
            GameItem room = controller.userInfo;
            dialog.fromFeed = flag;
            dialog.bonusInfo = result;
            dialog.userInfo = room;
            // State 1 shows the reward layout, with the room's image and its size text in the
            // title; any other state hides that layout and shows only the subtitle, with confirm
            // text ffoocc.
            if (result.state == 1) {
                dialog.contentContainer.setVisibility(View.VISIBLE);
                dialog.bottomLayout.setVisibility(View.VISIBLE);
                dialog.actionLayout.setVisibility(View.VISIBLE);
                dialog.cancelButton.setVisibility(View.VISIBLE);
                dialog.subtitleText.setVisibility(View.GONE);
                dialog.imageView.displayImage(room.sizeValue, R.drawable.aawwnn, null);
                dialog.titleText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ggooqq, room.sizeText));
                // When the dialog is opened from a feed, only the confirm button and the amount
                // remain; cancel and the action row are hidden.
                if (dialog.fromFeed) {
                    dialog.cancelButton.setVisibility(View.GONE);
                    dialog.confirmButton.setAppText(R.string.ffoocc);
                    dialog.descText.setVisibility(View.VISIBLE);
                    dialog.descText.setAppText(String.valueOf(result.amount));
                    dialog.actionLayout.setVisibility(View.GONE);
                } else {
                    // Outside the feed, type 1 keeps the action row. For codes 102 and 101 it sets
                    // a matching reward image and writes the level into tipText; other codes leave
                    // both unchanged. Any other type hides the action row and cancel.
                    if (result.type == 1) {
                        dialog.confirmButton.setVisibility(View.VISIBLE);
                        dialog.confirmButton.setAppText(R.string.hhvvxx);
                        dialog.descText.setVisibility(View.VISIBLE);
                        dialog.descText.setAppText(String.valueOf(result.amount));
                        if (result.code == 102) {
                            dialog.rewardView.setImageResource(R.drawable.eewwqq);
                            ChatHelper.appendAndSetText(new StringBuilder(), result.level, "", dialog.tipText);
                        } else if (result.code == 101) {
                            dialog.rewardView.setImageResource(R.drawable.aarrrr);
                            ChatHelper.appendAndSetText(new StringBuilder(), result.level, "", dialog.tipText);
                        }
                    } else {
                        dialog.descText.setVisibility(View.VISIBLE);
                        dialog.descText.setAppText(String.valueOf(result.amount));
                        dialog.confirmButton.setAppText(R.string.hhvvyy);
                        dialog.actionLayout.setVisibility(View.GONE);
                        dialog.cancelButton.setVisibility(View.GONE);
                    }
                    dialog.confirmButton.setVisibility(View.VISIBLE);
                }
                dialog.progressView.displayImage(result.imageUrl, R.drawable.ccuumm, null);
                // Code 2 passes the result's duration to UserManager, and code 1 posts the amount
                // on EventCenter in a DoubleHolder; code has one value, so at most one of these
                // runs.
                if (result.code == 2) {
                    UserManager.instance.updateDuration(result.duration);
                }
                if (result.code == 1) {
                    EventCenter.getInstance().post(new DoubleHolder(result.amount));
                }
                if (dialog.callback != null) {
                    dialog.callback.onFinish();
                }
                // The last argument records the branch: 2 when a reward is shown, 3 for any other
                // state. The second argument is 1 from a feed and 2 otherwise.
                ChatUtils.saveFormData(room.gameKey, dialog.fromFeed ? 1 : 2, result.title, 0, 7, 0, 2);
            } else {
                dialog.contentContainer.setVisibility(View.GONE);
                dialog.bottomLayout.setVisibility(View.GONE);
                dialog.actionLayout.setVisibility(View.GONE);
                dialog.cancelButton.setVisibility(View.GONE);
                dialog.confirmButton.setAppText(R.string.ffoocc);
                dialog.subtitleText.setVisibility(View.VISIBLE);
                ChatUtils.saveFormData(room.gameKey, dialog.fromFeed ? 1 : 2, "", 0, 7, 0, 3);
            }
            if (room != null) {
                // Sources 1 to 4 each load the avatar from imageSource, if it is set, and replace
                // the title with a source-specific string formatted with the room's size text; any
                // other source keeps the title set above.
                switch (result.source) {
                case 1: {
                    String imageKey = StringDecoder.decode("", "");
                    if (dialog.avatarView.imageSource != null) {
                        dialog.avatarView.loadUserImage(dialog.avatarView.imageSource.get(), imageKey, 0);
                    }
                    dialog.titleText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.hhvvtt, room.sizeText));
                    break;
                }
                case 2: {
                    String imageKey = StringDecoder.decode("", "");
                    if (dialog.avatarView.imageSource != null) {
                        dialog.avatarView.loadUserImage(dialog.avatarView.imageSource.get(), imageKey, 0);
                    }
                    dialog.titleText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.hhvvzz, room.sizeText));
                    break;
                }
                case 3: {
                    String imageKey = StringDecoder.decode("", "");
                    if (dialog.avatarView.imageSource != null) {
                        dialog.avatarView.loadUserImage(dialog.avatarView.imageSource.get(), imageKey, 0);
                    }
                    dialog.titleText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.hhvvww, room.sizeText));
                    break;
                }
                case 4: {
                    String imageKey = StringDecoder.decode("", "");
                    if (dialog.avatarView.imageSource != null) {
                        dialog.avatarView.loadUserImage(dialog.avatarView.imageSource.get(), imageKey, 0);
                    }
                    dialog.titleText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.hhvvuu, room.sizeText));
                    break;
                }
                }
            }
            // Second show, after all content is in place.
            controller.dialog.showDialog();
        } else {
            // When the gate refuses, the entry goes from 3 back to -1 so it can be handled again,
            // and the same delayed message as for a null result is queued.
            rewardItem.status = -1;
            if (controller.handler != null) {
                controller.handler.sendEmptyMessageDelayed(1000, 1500L);
            }
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Giving the gate back lets a later tryAcquire by this controller succeed.
        if (controller.gate != null) {
            controller.gate.release(controller);
        }
        controller.chestDialog = null;
    }
}
