/*
 * Screen where the user enters the six-character code for the email being bound. onCreateView
 * takes the address from BindActivity.bindEmail, caps input at six characters, wires the
 * listeners, and starts a countdown that keeps resend unclickable. Submit checks the length and a
 * pattern, then sends a BindSnsRequest with the email and code. A mismatch posts HideBindRunnable
 * and reports E_VERIFICODE_ERROR. Resend restarts the countdown, empties the input and sends a new
 * SnsTokenRequest. The Timer ticks on its own thread, but every view change is posted to
 * uiHandler.
 */
package com.hl.user.account.social.view.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import account.social.activity.BindActivity;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.login2.TitleBarView;

import app.vcall.ninebeam.VcallUtils;

import app.lang.KeyCombiner;

import app.sns.SnsApi;

import base.BaseActivity;

import app.widget5.BitmapSafeImageView;

import app.bind.HideBindRunnable;
import app.bind.VerifyCodeCallback;
import app.bind.VerifyResultCallback;
import app.bind.VerifyCodeEventListener;
import app.bind.VerifyCodeEditorListener;
import app.bind.VerifyCodeTextWatcher;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class EmailBindVerifiCodeFrg extends BaseFra {
	public View rootView = null;
	public TitleBarView titleBar = null;
	public BitmapSafeImageView hintButton = null;
	public TextView submitButton = null;
	public LMTextView resendButton = null;
	public EditText codeInput = null;
	public LMTextView accountLabel = null;

	public String accountEmail = "";
	public Timer countdownTimer;
	
	public String enteredCode = "";
	/**
	 * Each tick shows the value and then decrements it. The ticks at 0 s through 59 s show 60 down
	 * to 1, and the tick at 60 s, when the value is 0, re-enables resend.
	 */
	public int countdownSeconds = 60;
	public BindActivity.BindListener bindListener;
	
	public static final int NO_FLAG = 0;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.aaeeii, null);
		titleBar = rootView.findViewById(R.id.eeffii);
		hintButton = rootView.findViewById(R.id.bbhhmm);
		submitButton = (LMTextView) rootView.findViewById(R.id.bbhhjj);
		resendButton = rootView.findViewById(R.id.bbhhnn);
		codeInput = rootView.findViewById(R.id.bbhhll);
		
		accountLabel = rootView.findViewById(R.id.bbhhkk);
		// If there is no live activity, accountEmail stays empty. The cast assumes the host is a
		// BindActivity.
		if (getActivity() != null && !getActivity().isFinishing()) {
			accountEmail = ((BindActivity)getActivity()).bindEmail;
		}
		accountLabel.setAppText(accountEmail);

		VcallUtils.setDialogTitle(titleBar, R.string.bbkkll);

		titleBar.setOnComponentClicked(new VerifyCodeEventListener(this));

		submitButton.setOnClickListener(clickListener);
		
		// Matches the length check on submit. Input beyond six characters is rejected as it is
		// typed.
		InputFilter[] filters = { new InputFilter.LengthFilter(6) };
        codeInput.setFilters(filters);
		codeInput.setOnEditorActionListener(new VerifyCodeEditorListener(this));
		codeInput.addTextChangedListener(new VerifyCodeTextWatcher(this));

		resendButton.setOnClickListener(clickListener);

		startCountdown();

		return rootView;
	}



	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.bbhhjj) {
				if(bindListener == null) {
					return;
				}
				
				enteredCode = codeInput.getText().toString();
				boolean output = false;
				
				// Length is tested first, so input such as "12345" fails without compiling the
				// pattern.
				if(enteredCode.length() != 6) {
					output = false;
				} else {
					String regex = KeyCombiner.combine("", "");
					Pattern pattern = Pattern.compile(regex);
					output = pattern.matcher(enteredCode).matches();
				}
				
				if(output) {
					// The copies fix the email and code that are handed to the request.
					String eCopy = accountEmail;
					String cCopy = enteredCode;
					
					if (bindListener == null || getActivity() == null || getActivity().isFinishing() || !(getActivity() instanceof BindActivity)) {
						return;
					}
					
					// The guard above has already confirmed a live BindActivity before loading is
					// shown and the request is sent.
					BaseActivity app = (BaseActivity) getActivity();
					app.showLoadingSafely();
					
					// VerifyResultCallback receives both this fragment and the activity, so it can
					// act on either when the bind result returns.
					SnsApi.BindSnsRequest request =  new SnsApi.BindSnsRequest(eCopy, cCopy, new VerifyResultCallback(EmailBindVerifiCodeFrg.this,app));
					HttpManager.getInstance().sendRequest(request);
					
				}else {
					resetCodeInput(EmailBindVerifiCodeFrg.this);
					bindListener.onStatus(BindActivity.BindStatus.E_VERIFICODE_ERROR);
				}
				
			} else if (id == R.id.bbhhnn) {
				// The countdown restarts and the input clears before the host check, so resend is
				// disabled even when no request is sent.
				startCountdown();
				codeInput.setText("");
				
				String eCopy= accountEmail;
				
				if (bindListener == null || getActivity() == null || getActivity().isFinishing() || !(getActivity() instanceof BindActivity)) {
					return;
				}
				
				BindActivity activity = (BindActivity) getActivity();
				activity.showLoading();
				
				SnsApi.SnsTokenRequest request = new SnsApi.SnsTokenRequest(eCopy, new VerifyCodeCallback(EmailBindVerifiCodeFrg.this));
				HttpManager.getInstance().sendRequest(request);
			}
		}
	};



	/**
	 * Posts HideBindRunnable to uiHandler, so the reset runs on that handler's looper after the
	 * click returns.
	 */
	public static void resetCodeInput(final EmailBindVerifiCodeFrg me) {
		me.uiHandler.post(new HideBindRunnable(me));
	}
	

	/**
	 * Disables resend, resets the counter to 60, and schedules a new Timer. Must be called after
	 * resendButton is found, since it is touched immediately.
	 */
	public final void startCountdown() {
		resendButton.setClickable(false);
		countdownSeconds = 60;
		countdownTimer = new Timer(KeyCombiner.combine("",""));
		TimerTask task = new TimerTask() {
			@Override
			public void run() { 
				uiHandler.post(new Runnable() {
					public void run() {
						// When the host is gone, the timer is cancelled, but this already-posted
						// tick still runs to the end.
						boolean alive = getActivity()!=null&&!getActivity().isFinishing();
						if(!alive) {
							countdownTimer.cancel();
						}
						
						if (countdownSeconds <= 0) {
							resendButton.setClickable(true);
							VcallUtils.setTextFromId(R.string.bbkkww, resendButton);
							
							// Cancelling stops further ticks. Clearing the field marks that no
							// countdown is running.
							if (countdownTimer != null) {
								countdownTimer.cancel();
								countdownTimer = null;
							}
						} else {
							resendButton.setAppText(String.valueOf(countdownSeconds)+ KeyCombiner.combine("",""));
							countdownSeconds--;
						}
					}
				});
			}
		};
		// The first tick runs with no delay, then every 1000 ms at a fixed rate.
		countdownTimer.scheduleAtFixedRate(task, 0, 1000); 
	}
}
