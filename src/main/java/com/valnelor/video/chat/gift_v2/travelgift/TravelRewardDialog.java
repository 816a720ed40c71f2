/*
 * Shows a reward popup after a travel gift, using one layout that holds a host page and a viewer
 * page as two view groups. The arguments bundle supplies the host flag and a GiftTravelActionInfo.
 * onRestoreState reads them, binds the views and fills exactly one group. onClick closes the popup
 * and, for a viewer, first asks the room fragment's error handler to show a dialog. Views are
 * looked up and listeners attached before the null check on the reward info, so both buttons work
 * even when no info was passed.
 */
package com.valnelor.video.chat.gift_v2.travelgift;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;

import app.chat.send.ErrorHandler;

import app.live.room.ChatActionHandler;
import app.live.room.LiveRoomFragment3;

import app.widget5.LabelImageView;

import app.assets.ResourceHelper;

import util.strings.StringDecoder;

public class TravelRewardDialog extends LMDialogFragmentProxy implements View.OnClickListener {

	public static final String TAG = "TravelRewardDialog";
	
	public static final String ARG_IS_HOST = StringDecoder.decode("", "");
	public static final String ARG_REWARD_INFO = StringDecoder.decode("", "");
	
    /** 关闭按钮 */
    public LabelImageView closeButton;
    /** 标题 */
    public LMAppCompatTextView titleText;

	/** 主播页 */
	public Group hostGroup;
	public LMAppCompatTextView hostRewardText;
	public LabelImageView hostRewardImage;
	public LMAppCompatTextView hostRewardContent;
	public LMAppCompatTextView hostRewardCoinText;

	/** 用户页 */
	public Group userGroup;
	public LabelImageView userRewardIcon;
	public LMAppCompatTextView userRewardName;
	public LMAppCompatTextView userRewardCoin;
	public LabelImageView coinIcon;

	public LMAppCompatTextView confirmButton;

	public boolean isHost;
	public GiftTravelActionInfo rewardInfo;

	/**
	 * Declares no methods; onClick reaches the room only by casting the held callback to
	 * ChatActionHandler.
	 */
	public interface RewardCallback {
	}

	public RewardCallback callback;

	@Override
	public BaseDialog createDialog(Context context) {
		BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
		builder.tag = StringDecoder.decode("", "");
		builder.setContentLayout(R.layout.wwoo);
		builder.setCancelable(false);
		return builder.build();
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			dismiss();
		} else if (v == confirmButton) {
			// Only a viewer with a callback set triggers the extra dialog. The callback must be a
			// ChatActionHandler, because the cast below fails with ClassCastException for any
			// other implementation.
			if (!isHost && callback != null) {
				LiveRoomFragment3 fragment = ((ChatActionHandler) this.callback).fragment;
				ErrorHandler errorHandler = fragment.errorHandler;
				if (errorHandler != null) {
					errorHandler.showDialog(fragment.getChildFragmentManager(), -1000, -1);
				}
			}
			// Confirm dismisses in every case, after the optional dialog has been requested.
			dismiss();
		}
	}

	@Override
	public void onRestoreState(Bundle savedInstanceState) {
		((DialogHolder)getDialogHelper()).setSize(-1, -2);
		Bundle extras = getExtras();
		if (extras != null) {
			// Missing extras leave isHost false and rewardInfo null, and a null rewardInfo ends
			// setup right after the listeners are attached.
			isHost = extras.getBoolean(ARG_IS_HOST, false);
			rewardInfo = extras.getParcelable(ARG_REWARD_INFO);
		}
		hostGroup = (Group) findViewById4(R.id.ccsshh);
		userGroup = (Group) findViewById4(R.id.cctthh);
		titleText = (LMAppCompatTextView) findViewById4(R.id.iivvhh);
		userRewardIcon = (LabelImageView) findViewById4(R.id.iv_reward_icon);
		userRewardName = (LMAppCompatTextView) findViewById4(R.id.tv_reward_name);
		userRewardCoin = (LMAppCompatTextView) findViewById4(R.id.tv_reward_coin);
		hostRewardImage = (LabelImageView) findViewById4(R.id.iv_host_image_reward);
		hostRewardContent = (LMAppCompatTextView) findViewById4(R.id.tv_host_reward_content);
		LabelImageView hostRewardCoinIcon = (LabelImageView) findViewById4(R.id.iv_host_reward_coin);
		hostRewardCoinText = (LMAppCompatTextView) findViewById4(R.id.tv_host_reward_coin);
		hostRewardText = (LMAppCompatTextView) findViewById4(R.id.iivvgg);
		coinIcon = (LabelImageView) findViewById4(R.id.iv_reward_coin);
		confirmButton = (LMAppCompatTextView) findViewById4(R.id.iiiill);
		closeButton = (LabelImageView) findViewById4(R.id.ddjjdd);

		confirmButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		// Without reward info the layout keeps its default texts, and both groups keep their
		// layout visibility.
		if (rewardInfo == null) {
			return;
		}

		if (isHost) {
			TravelHostRewardInfo hostRewardInfo = rewardInfo.hostReward;
			// A missing host reward skips the texts and the image, but the confirm label and the
			// group visibility below are still set.
			if (hostRewardInfo != null) {
				titleText.setAppText(ResourceHelper.getInstance().getString(R.string.iihhhh));
				hostRewardText.setAppText(ResourceHelper.getInstance()
						.getFormattedString(R.string.iihhgg, hostRewardInfo.content, hostRewardInfo.coin));
				hostRewardImage.loadImage(hostRewardInfo.icon,
						-1, null);
				hostRewardContent.setAppText(hostRewardInfo.content);
				hostRewardCoinText.setAppText(
						ResourceHelper.getInstance().getFormattedString(R.string.iihhff, hostRewardInfo.coin));
			}
			confirmButton.setAppText(R.string.iihhii);
			hostGroup.setVisibility(View.VISIBLE);
			userGroup.setVisibility(View.GONE);
		} else {
			titleText.setAppText(ResourceHelper.getInstance().getString(R.string.iihhtt));
			// Only isWinner equal to 1 selects the winning string; 0 or any other value selects
			// the other string. Both strings are formatted with the host name plus the reward
			// title and content.
			boolean isWinner = rewardInfo.isWinner == 1;
			int result = isWinner ? R.string.iihhll : R.string.iihhkk;
			TravelUserRewardInfo userRewardInfo = rewardInfo.userReward;
			if (userRewardInfo != null) {
				hostRewardText.setAppText(ResourceHelper.getInstance()
						.getFormattedString(result, rewardInfo.hostName, userRewardInfo.title, userRewardInfo.content));
				userRewardIcon.loadImage(userRewardInfo.icon,
						-1, null);
				userRewardName.setAppText(userRewardInfo.title);
				userRewardCoin.setAppText(String.valueOf(userRewardInfo.count));
				// Type 0 and type 2 pick different coin drawables, and type 1 hides both the coin
				// icon and the count. Any other value keeps the icon from the layout and leaves
				// the count shown.
				if (userRewardInfo.type == 0) {
					coinIcon.setImageResource(R.drawable.ddooyy);
				} else if (userRewardInfo.type == 1) {
					coinIcon.setVisibility(View.GONE);
					userRewardCoin.setVisibility(View.GONE);
				} else if (userRewardInfo.type == 2) {
					coinIcon.setImageResource(R.drawable.eewwrr);
				}
			}
			confirmButton.setAppText(R.string.iihhjj);
			userGroup.setVisibility(View.VISIBLE);
			hostGroup.setVisibility(View.GONE);
		}
	}

}
