/*
 * A non-cancelable dialog that offers a new user to send a gift and drives a GuideState2 presenter
 * through a GiftGuidePresenterHolder. The close button moves the presenter to step 4 with state 2.
 * The confirm button marks it confirmed, sends a gift when its GuideCondition is enabled, and sets
 * state 1. Both buttons then dismiss, which also notifies dismissListener.
 */
package com.valnelor.video.chat.guide;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import app.live.room.GuideCondition;
import app.net.json.Settings2;
import app.widget5.BitmapSafeImageView;
import util.strings.StringDecoder;

public class NewUserSendGiftGuideDialog extends LMDialogProxy implements View.OnClickListener {

	public GiftGuideListener listener;
	// told when the guide's dialog closes (app.gift.guide.GuideDismissListener closes the guide)
	public DialogInterface.OnDismissListener dismissListener;

	public NewUserSendGiftGuideDialog(@NonNull Context context) {
		super(context);
	}

	@Override
	public BaseDialog createDialog(Context context) {
		BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
		builder.tag = StringDecoder.decode("", "");
		builder.setLayout(R.layout.ttbb);
		builder.setCancelable(false);
		return builder.build();
	}

	@Override
	public void onCreate2() {
		TextView confirmView = (TextView) findViewById2(R.id.eerr);
		ImageView cancelView = (BitmapSafeImageView) findViewById2(R.id.aakkxx);
		confirmView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.aakkxx) {
			if (listener != null) {
				// listener must be a GiftGuidePresenterHolder, since it is cast to reach the
				// presenter. The dialog still dismisses when no listener is set.
				GiftGuidePresenterHolder holder = (GiftGuidePresenterHolder) listener;
				holder.presenter.setGuideStep(4);
				holder.presenter.updateState(2, 0);
			}
			dismiss();
		} else if (id == R.id.eerr) {
			if (listener != null) {
				GiftGuidePresenterHolder holder = (GiftGuidePresenterHolder) listener;
				GuideState2 presenter = holder.presenter;
				presenter.confirmed = true;
				if (((GuideCondition) presenter.condition).isEnabled()) {
					GuideCondition condition = (GuideCondition) holder.presenter.condition;
					Settings2.Builder builder = new Settings2.Builder();
					// The gift is sent with a Settings2 whose first field is 10, and with null as
					// the first sendGift argument.
					builder.first = 10;
					Settings2 settings = new Settings2(builder);
					condition.fragment.sendGift(null, settings);
					// results are not used
					StringDecoder.decode("", "");
					StringDecoder.decode("", "");
				}
				// updateState runs whether or not a gift was sent, so a disabled condition still
				// records the confirm.
				holder.presenter.updateState(1, 0);
			}
			dismiss();
		}
	}

	public void showGuide() {
		show();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// The listener is called after the dialog has closed, on every dismiss that goes through
		// this override, including both button paths.
		if (dismissListener != null) {
			dismissListener.onDismiss(this);
		}
	}

	public boolean isDismissed() {
		return !isShowing();
	}

	public interface GiftGuideListener {
	}
}
