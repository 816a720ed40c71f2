/*
 * Screen where the user types the email address to bind. onCreateView inflates the layout, finds
 * the views, and attaches the shared clickListener along with text-watcher, editor and title-bar
 * listeners that each receive this fragment. On confirm, the address is checked with
 * FollowConstants.isEmail. A bad address reports E_FORMAT_ERROR to bindListener and posts a tip. A
 * good one shows loading on the BindActivity and sends an SnsTokenRequest whose EmailBindCallback
 * is given the address. bindListener must be assigned before clicks matter, because confirm
 * returns at once while it is null.
 */
package com.hl.user.account.social.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import account.social.activity.BindActivity;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.login2.EmailSuggestView;
import app.login2.TitleBarView;

import app.bind.ShowBindTipRunnable;
import app.bind.AgreementListener;
import app.bind.EmailTextWatcher;
import app.bind.ShowHintRunnable;
import app.bind.EmailBindCallback;
import app.bind.EmailBindEditorListener;

import app.widget5.BitmapSafeImageView;

import app.bridge2.FollowConstants;

import app.sns.SnsApi;

import app.vcall.ninebeam.VcallUtils;

/**
 * 邮箱绑定输入界面
 */
public class EmailBindInputemailFrg  extends  BaseFra {
	public View rootView = null;
	public BitmapSafeImageView sendCodeButton = null;
	public BitmapSafeImageView clearButton =  null;
	public TextView hintText = null;
	public TitleBarView titleBar = null;
	public TextView confirmButton = null;
	public EmailSuggestView emailInput = null;
	
	public int inputState = 0;
	public int errorState = 0;
	public BindActivity.BindListener bindListener = null;
	/**
	 * Set only on a failed format check and never cleared in this class.
	 */
	public boolean formatError = false;
	public String emailAddress;
	
	public static final int NO_FLAG =  0;
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.aaeehh, null);
		titleBar = rootView.findViewById(R.id.eeffhh);
		confirmButton = (LMTextView) rootView.findViewById(R.id.bbhhff);
		// Confirm starts unclickable and the clear button starts hidden. The input listeners
		// registered below receive this fragment and so can reach both views.
		confirmButton.setClickable(false);
		emailInput = rootView.findViewById(R.id.bbffww);
		sendCodeButton = rootView.findViewById(R.id.bbhhdd);
		hintText = (LMTextView) rootView.findViewById(R.id.bbhhgg);
		clearButton = rootView.findViewById(R.id.bbhhcc);
		clearButton.setVisibility(View.GONE);
		
		VcallUtils.setDialogTitle(titleBar, R.string.bbkkii);
		titleBar.setOnComponentClicked(new AgreementListener(this));
		confirmButton.setOnClickListener(clickListener);
		clearButton.setOnClickListener(clickListener);
		emailInput.addTextChangedListener(new EmailTextWatcher(this));
		emailInput.setOnEditorActionListener(new EmailBindEditorListener(this));
		
		return rootView;
	}
	
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
	}
	
	/**
	 * True only when attached to a BindActivity that is not finishing and bindListener is set.
	 * clickListener repeats the same condition inline.
	 */
	public boolean isHostReady() {
		return getActivity() != null && getActivity() instanceof BindActivity && !getActivity().isFinishing() && bindListener != null;
	}
	
	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			int id = v.getId();
			if(id == R.id.bbhhff){
				if(bindListener == null) {
					return;
				}

				// The text is read at click time. eCopy fixes this value for the callback even if
				// a later click reassigns emailAddress.
				emailAddress = emailInput.getText().toString();
				boolean isFormatGood = FollowConstants.isEmail(emailAddress);
				if(!isFormatGood) {
					formatError = true;
					bindListener.onStatus(BindActivity.BindStatus.E_FORMAT_ERROR);
					uiHandler.post(new ShowBindTipRunnable(EmailBindInputemailFrg.this));
				}else {
					String eCopy = emailAddress;
					
					// The host is checked again because the cast below would throw
					// ClassCastException if it is not a BindActivity.
					if (bindListener == null || getActivity() == null || getActivity().isFinishing() || !(getActivity() instanceof BindActivity)) {
						return;
					}
					
					BindActivity app = ((BindActivity)getActivity());
					app.showLoading();
					
					SnsApi.SnsTokenRequest request = new SnsApi.SnsTokenRequest(emailAddress, new EmailBindCallback(EmailBindInputemailFrg.this,eCopy));
					HttpManager.getInstance().sendRequest(request);
				}
				
			}else if(id == R.id.bbhhcc){
				// The hint is posted with havePassword false even when bindListener is null. Only
				// the text reset and E_DELET_ALL depend on the listener.
				postClearState(EmailBindInputemailFrg.this ,false);
				if(bindListener != null){
					emailInput.setAppText("");
					bindListener.onStatus(BindActivity.BindStatus.E_DELET_ALL);
				}
				
			}
			
			
		}
	};
	
	/**
	 * Posts to the fragment's uiHandler, so ShowHintRunnable runs later on that handler's looper
	 * rather than inside the caller.
	 */
	public static void postClearState(final EmailBindInputemailFrg me ,
									    final boolean havePassword){
		me.uiHandler.post(new ShowHintRunnable(me,havePassword));
	}
	
	
	
	
	
	
}
