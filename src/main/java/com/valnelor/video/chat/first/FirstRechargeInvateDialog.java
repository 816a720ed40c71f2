/*
 * A dialog inviting a first recharge, which shows a header image, an avatar, a title with the
 * commodity's money text, and the original price struck through. createDialog builds a dialog that
 * cannot be cancelled. onRestoreState then binds the views, fills them from the constructor data
 * and starts a countdown from rechargeInfo.expireTime, read as seconds. Once the countdown is set
 * up, the confirm and close clicks go to dispatchers with types 5 and 4. onEnter stops the
 * countdown.
 */
package com.valnelor.video.chat.first;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util2.CountdownTimer;

import app.widget5.LabelImageView;
import app.widget5.SafeImageView;

import app.ad.model.AdInfo;
import app.ad.model.ReportRecord;

import app.commodity.Commodity;

import app.assets.ResourceHelper;

import app.text.StringConcat;

import app.dialog.callbacks.RechargeCountdownListener;

import app.banner4.ClickDispatcher;

import util.strings.StringDecoder;

public class FirstRechargeInvateDialog extends LMDialogFragmentProxy {


	public SafeImageView headerView;

	public LabelImageView avatarView;

	public ImageView closeButton;

	public LMTextView countDownText;

	public TextView titleText;

	public TextView priceText;

	public LinearLayoutCompat confirmButton;

	public AdInfo rechargeInfo;

	public Commodity senderInfo;

	public String avatarUrl;

	public static final String BG_IMAGE_KEY;

	public CountdownTimer countDownTimer;

	public ReportRecord.ReportDetail priceInfo;

	public InviteCallback listener;

	/** The call-permission status the room hands back while the dialog is open (VCallPermissionCallback). */
	public int selection;

	static {
		StringDecoder.decode("", "");
		BG_IMAGE_KEY = StringDecoder.decode("", "");
	}

	public FirstRechargeInvateDialog(String avatarUrl, AdInfo rechargeInfo, Commodity senderInfo, ReportRecord.ReportDetail priceInfo) {
		this.avatarUrl = avatarUrl;
		this.rechargeInfo = rechargeInfo;
		this.senderInfo = senderInfo;
		this.priceInfo = priceInfo;
	}

	@Override
	public BaseDialog createDialog(Context context) {
		BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
		builder.setLayout(R.layout.bbjjnn);
		builder.title = StringDecoder.decode("", "");
		BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
		// With both flags false, neither the back key nor a tap outside closes the dialog; it
		// closes only through its own controls or a dismiss call.
		params.setCanceledOnTouchOutside(false);
		params.setCancelable(false);
		return params.build();
	}

	@Override
	public void onRestoreState(Bundle instanceState) {
		headerView = (SafeImageView) findViewById4(R.id.bbqqoo);
		avatarView = (LabelImageView) findViewById4(R.id.bbqqrr);

		closeButton =  (ImageView) findViewById4(R.id.bbqqnn);
		countDownText = (LMTextView) findViewById4(R.id.bbqqpp);
		titleText = (TextView) findViewById4(R.id.bbqqvv);
		priceText = (TextView)findViewById4(R.id.bbqqtt);
		// OR-ing in the strike-through flag keeps the paint flags the text already has.
		priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		confirmButton = (LinearLayoutCompat) findViewById4(R.id.bbqquu);
		headerView.loadImage(BG_IMAGE_KEY,R.drawable.bbjjqq);
		avatarView.loadWithCallback(avatarUrl, R.drawable.aawwnn, null);
		titleText.setText(ResourceHelper.getInstance().getFormattedString(R.string.bbyyee,senderInfo.moneyDesc));
		priceText.setText(ResourceHelper.getInstance().getFormattedString(R.string.bbyydd,priceInfo.extra));


		// The value is in seconds: the timer gets it times 1000 as milliseconds, and
		// formatCountdown splits it by 3600 and 60.
		long diffTime = rechargeInfo.expireTime;
		if (diffTime > 0) {

			// The starting time is drawn at once, so the label is filled before the timer's first
			// callback.
			formatCountdown(diffTime);

			// Any earlier timer is cancelled first, so a repeated restore does not leave two
			// countdowns updating the same label.
			if (countDownTimer != null) {
				countDownTimer.cancel();
				countDownTimer = null;
			}
			countDownTimer = new CountdownTimer(diffTime * 1000, 1000);
			countDownTimer.listener = new RechargeCountdownListener(this);
			countDownTimer.start();
		} else {
			// When the time is zero or negative the dialog is dismissed, but the click listeners
			// below are still attached.
			dismiss();
		}

		confirmButton.setOnClickListener(new ClickDispatcher(this, 5));

		closeButton.setOnClickListener(new chat.ui2.ClickDispatcher(this, 4));
	}



	@Override
	public void onEnter() {
		// Cancelling and clearing the timer stops any further callbacks into this dialog's views.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}


	/**
	 * For example, 3725 seconds gives hours 1, remainder 125, minutes 2 and seconds 5. Each part
	 * above 9 is appended as a number. The formatted result goes into a string resource and is
	 * parsed as HTML.
	 */
	public final void formatCountdown(long diffTime) {
		long hours = diffTime / 3600L;
		long rest = diffTime % 3600L;
		long minutes = rest / 60L;
		long seconds = rest % 60L;
		// hh:mm:ss, values up to 9 are built by the helper
		String time = new StringBuilder()
				.append(hours > 9L ? (Object) Long.valueOf(hours)
						: (Object) StringConcat.concat("", "", new StringBuilder(), hours))
				.append(StringDecoder.decode("", ""))
				.append(minutes > 9L ? (Object) Long.valueOf(minutes)
						: (Object) StringConcat.concat("", "", new StringBuilder(), minutes))
				.append(StringDecoder.decode("", ""))
				.append(seconds > 9L ? (Object) Long.valueOf(seconds)
						: (Object) StringConcat.concat("", "", new StringBuilder(), seconds)).toString();
		String countdownText = ResourceHelper.getInstance().getFormattedString(R.string.bbyycc, time);

		// Html.fromHtml lets the string resource carry markup around the time.
		countDownText.setAppText(Html.fromHtml(countdownText));
	}

	/**
	 * This interface declares no methods, so it only marks the type of the listener field.
	 */
	public interface InviteCallback {

	}
}
