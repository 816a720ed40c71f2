/*
 * Builds and runs an appeal form in a fragment: the user enters a reason and a contact address,
 * may attach pictures, and submits them as one multipart upload. newInstance packs the account
 * item, appeal type, upload-area flag and appeal id into the arguments, and onCreateView reads
 * them back to set the picture limit and show or hide the upload area. Both text watchers store
 * their text and call stateUpdater, which enables submit only when both texts are non-empty.
 * Picked or cropped image URIs reach addImage, which feeds imagePaths and the grid adapter;
 * onClick turns imagePaths into JPEG bytes and sends the request.
 */
package app.login7;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.trusted.p_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import app.login2.EmailSuggestView;
import app.listener.AppealImageAdapterCallback;
import app.media2.ImagePicker;
import app.media2.PhotoPicker;
import app.media2.PickerCallback;
import app.net3.ContentItem;
import app.net3.RequestHelper;
import live.room.LiveRoomActivity;
import app.AppRuntime;
import analytics.StatsReporter;
import util.strings.StringDecoder;
import app.dispatch3.CommonUtils;
import app.dispatch.ChatHelper;
import app.util8.ToastCompat;
import app.bridge2.FollowConstants;
import app.assets.ResourceHelper;
import app.widget5.BitmapSafeImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.user.fra.BaseFra;
import com.hl.user.login.view.adapter.AppealUploadImageAdapter;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.hybridsquad.android.library.CropFrom;

public class AppealFragment extends BaseFra implements View.OnClickListener, PickerCallback {
	public static AppealFragment newInstance(ContentItem info, int type, boolean showUploadArea, String appealId,
			AppealListener listener) {
		Bundle args = new Bundle();

		AppealFragment fragment = new AppealFragment();
		// The listener is set on the instance rather than stored in the arguments, so a fragment
		// the system re-creates from its arguments has a null listener; onClick checks for null
		// before calling onCancelled.
		fragment.listener = listener;
		// Each key here must match the key onCreateView reads with the same type: parcelable
		// account item, int appeal type, boolean upload flag and string appeal id.
		args.putParcelable(StringDecoder.decode("", ""), info);
		args.putInt(StringDecoder.decode("", ""), type);
		args.putBoolean(StringDecoder.decode("", ""), showUploadArea);
		args.putString(StringDecoder.decode("", ""), appealId);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Starts the picker intent through the host activity, and starts nothing while that activity
	 * is null; when no activity can handle the intent, control passes to ImagePicker.openFallback
	 * with the appeal crop source instead.
	 */
	@Override
	public void startActivityForResult2(Intent intent, int requestCode) {
		try {
			if (getActivity() != null)
				getActivity().startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			ImagePicker.openFallback(this, CropFrom.CropFromUserAppeal.getCropFrom());
		}
	}

	/**
	 * Returns hostActivity, which is a different field from hostActivity13 set in onCreate.
	 */
	@Override
	public Activity getActivity2() {
		return hostActivity;
	}

	@Override
	public void onImageSelected(final Uri imageUri) {
		addImage(imageUri);
	}

	@Override
	public PhotoPicker getPicker() {
		return uploadHelper;
	}

	@Override
	public void showMessage(String message) {
		ToastCompat.showToast(AppRuntime.application, StringDecoder.decode("", "") + message, Toast.LENGTH_LONG);
	}

	/**
	 * On activity result
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This fragment is passed to ImagePicker.handleResult as the PickerCallback, together with
		// the appeal crop source, which is how picked images can come back into addImage.
		ImagePicker.handleResult(requestCode, resultCode, data, this, CropFrom.CropFromUserAppeal.getCropFrom());
	}

	@Override
	public void onCancel() {
		ToastCompat.showToast(AppRuntime.application, StringDecoder.decode("", ""), Toast.LENGTH_LONG);
	}

	public interface AppealListener {
		/**
		 * On appeal failed
		 * 
		 * @param errorMessage
		 *            the error message
		 */
		void onAppealFailed(String errorMessage);

		/**
		 * On appeal submitted
		 * 
		 * @param extra
		 */
		void onAppealSubmitted(String extra);

		/**
		 * On Intent ready
		 * 
		 * @param intent
		 */
		void onIntentReady(Intent intent);

		/**
		 * 关闭申诉界面
		 */
		void onCancelled();
	}

	/**
	 * Fallback appeal type when the arguments hold none; onCreateView then allows one picture,
	 * since 0 matches none of the types 1, 2 or 4.
	 */
	public static final int DEFAULT_FLAG = 0;

	/**
	 * The reason_text
	 */
	public EditText reasonInput;
	/**
	 * The alert_text
	 */
	public EmailSuggestView contactInput;
	/**
	 * The submit_button
	 */
	public LMTextView submitButton;
	/**
	 * The cancel_button
	 */
	public BitmapSafeImageView cancelButton;
	/**
	 * The reason_counter
	 */
	public LMTextView reasonCounter;
	/**
	 * The root_view
	 */
	public View rootView;
	/**
	 * The reason_text
	 */
	public String reasonText;
	/**
	 * The alert_text
	 */
	public String contactText;
	/**
	 * The reason_title
	 */
	public TextView reasonTitle;
	/**
	 * The upload_button
	 */
	public View uploadButton;
	/**
	 * The progress_bar
	 */
	public ProgressBar progressBar;
	/**
	 * The show_upload_area
	 */
	public boolean showUploadHint;
	/**
	 * The recv_extra
	 */
	public String appealId;
	/**
	 * The listener
	 */
	public AppealListener listener;
	/**
	 * The uploadHelper
	 */
	public PhotoPicker uploadHelper;
	/**
	 * The submitted_reason
	 */
	public String submittedReason;
	/**
	 * The appeal_type
	 */
	public int appealType;
	/**
	 * The user_profile
	 */
	public ContentItem userProfile;
	/**
	 * The extra_title
	 */
	public LMTextView extraTitle;
	/**
	 * The extra_note
	 */
	public LMTextView extraNote;
	/**
	 * The upload_title
	 */
	public LMTextView uploadTitle;
	/**
	 * The image_count_text
	 */
	public LMTextView imageCountText;
	/**
	 * The upload_hint_text
	 */
	public TextView uploadHintText;
	/**
	 * The upload_layout
	 */
	public ConstraintLayout uploadLayout;
	/**
	 * The image_recycler
	 */
	public RecyclerView imageRecycler;
	/**
	 * The imagePaths
	 */
	public List<String> imagePaths = new ArrayList<String>();
	/**
	 * The max_images
	 */
	public int maxImages;

	/**
	 * The has_uploaded
	 */
	public boolean hasUploaded = false;

	/**
	 * The pending_submit
	 */
	public boolean pendingSubmit = false;

	/**
	 * The image_adapter
	 */
	public AppealUploadImageAdapter imageAdapter;

	/**
	 * The host_activity13
	 */
	public BaseActivity hostActivity13;
	/**
	 * The host_support_upload
	 */
	public boolean hostSupportsUpload = false;

	/**
	 * On create
	 * 
	 * @param savedInstanceState
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the host to be a BaseActivity, or the cast throws ClassCastException; the same
		// reference is later handed to the image adapter.
		hostActivity13 = (BaseActivity) getActivity();
		// Upload support is tied to the host being a LiveRoomActivity; onCreateView clears it
		// again for appeal type 4.
		hostSupportsUpload = hostActivity13 instanceof LiveRoomActivity;
	}

	/**
	 * The reason_watcher
	 */
	public TextWatcher reasonWatcher = new TextWatcher() {
		/**
		 * Before text changed
		 * 
		 * @param s
		 * @param start
		 * @param count
		 * @param after
		 */
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		/**
		 * On text changed
		 * 
		 * @param s
		 * @param start
		 * @param before
		 * @param count
		 */
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The text is stored before stateUpdater runs, because update reads reasonText and
			// contactText rather than the views.
			reasonText = s.toString();
			stateUpdater.update();
			int length = s.length();
			// Below 400 characters the counter shows the current length; at 400 or more it shows a
			// fixed decoded text instead of the length.
			if (length < 400) {
				CommonUtils.setTextColorFromKey("", "", reasonCounter);
				ChatHelper.setAppendText(length, "", reasonCounter);
			} else {
				CommonUtils.setTextColorFromKey("", "", reasonCounter);
				reasonCounter.setAppText(new StringBuilder(StringDecoder.decode("", "")).toString());
			}
			int start2 = reasonInput.getSelectionStart();
			int end = reasonInput.getSelectionEnd();
			// Enforces the 400-character cap at the caret: if the caret sits past index 400, the
			// text from the character before it to the selection end is deleted, written back, and
			// the caret moved to the end. For example, with the caret at 401 after typing at the
			// end, the character at index 400 is removed. setText fires this watcher again with
			// the shorter text, which then falls under the cap.
			if (start2 > 400) {
				Editable editable = reasonInput.getText();
				editable.delete(start2 - 1, end);
				reasonInput.setText(editable);
				editable = reasonInput.getText();
				reasonInput.setSelection(editable.length());
			}
		}

		@Override
		/**
		 * After text changed
		 */
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * The alert_watcher
	 */
	public TextWatcher contactWatcher = new TextWatcher() {
		/**
		 * Before text changed
		 * 
		 * @param s
		 * @param start
		 * @param count
		 * @param after
		 */
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		/**
		 * On text changed
		 * 
		 * @param s
		 * @param start
		 * @param before
		 * @param count
		 */
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			contactText = s.toString();
			stateUpdater.update();
		}

		/**
		 * After text changed
		 * 
		 * @param s
		 */
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * The state_updater
	 */
	public ContainerActivity.Listener stateUpdater = new ContainerActivity.Listener() {
		public void update() {
			// Either text stays null until its watcher has fired once, so the button stays
			// disabled until both fields have received input.
			if (reasonText == null || contactText == null) {
				submitButton.setEnabled(false);
				return;
			}

			int len0 = reasonText.length();
			int len1 = contactText.length();

			// Only the lengths are checked here; the contact format is validated later in onClick.
			if (len0 > 0 && len1 > 0) {
				submitButton.setEnabled(true);
			} else {
				submitButton.setEnabled(false);
			}
		}
	};

	/**
	 * On create view
	 * 
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 */
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// The view is inflated only once per instance and reused when the view is created again.
		if (rootView == null)
			rootView = inflater.inflate(R.layout.wwzz, container, false);
		Bundle arguments = getArguments();
		if (arguments != null) {
			appealType = arguments.getInt(StringDecoder.decode("", ""), DEFAULT_FLAG);
			userProfile = arguments.getParcelable(StringDecoder.decode("", ""));
			showUploadHint = arguments.getBoolean(StringDecoder.decode("", ""), false);
			appealId = arguments.getString(StringDecoder.decode("", ""), "");

			// The picker is created only when arguments exist; without them uploadHelper stays
			// null and getPicker returns null.
			uploadHelper = new PhotoPicker(AppRuntime.application);

			// Maps appeal type to the picture limit: type 4 allows 5, type 2 allows 2, type 1
			// allows 3, and any other type, including the default 0, allows 1. maxImages is also
			// sent with the request in onClick.
			if (appealType == 4) {
				hostSupportsUpload = false;
				maxImages = 5;
			} else if (appealType == 2) {
				maxImages = 2;
			} else if (appealType == 1) {
				maxImages = 3;
			} else {
				maxImages = 1;
			}
		}

		contactInput = (EmailSuggestView) rootView.findViewById(R.id.bbffww);
		contactInput.setInputType(16);
		reasonInput = (EditText) rootView.findViewById(R.id.bbggpp);
		submitButton = (LMTextView) rootView.findViewById(R.id.hhdd);
		reasonCounter = (LMTextView) rootView.findViewById(R.id.hhhh);
		reasonTitle = (TextView) rootView.findViewById(R.id.hhii);
		uploadButton = rootView.findViewById(R.id.hhff);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
		cancelButton = (BitmapSafeImageView) rootView.findViewById(R.id.aallcc);
		ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.hhccqq);
		extraTitle = (LMTextView) rootView.findViewById(R.id.eehhee);
		extraNote = (LMTextView) rootView.findViewById(R.id.eehhdd);

		uploadTitle = (LMTextView) rootView.findViewById(R.id.ggyy);
		imageCountText = (LMTextView) rootView.findViewById(R.id.hhaa);
		uploadHintText = (TextView) rootView.findViewById(R.id.hhpp);
		LMTextView titleText = (LMTextView) rootView.findViewById(R.id.hhoo);
		uploadLayout = (ConstraintLayout) rootView.findViewById(R.id.jjmmll);
		imageRecycler = (RecyclerView) rootView.findViewById(R.id.hhgg);
		// Pictures are laid out four per row.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
		imageRecycler.setLayoutManager(gridLayoutManager);
		// The extra title and note stay visible only for type 1.
		if (appealType != 1) {
			extraTitle.setVisibility(View.GONE);
			extraNote.setVisibility(View.GONE);
		}

		setClickableText(reasonTitle, ResourceHelper.getInstance().getString(R.string.nnll));
		setClickableText(uploadTitle, ResourceHelper.getInstance().getString(R.string.nnii));
		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		reasonInput.addTextChangedListener(reasonWatcher);
		contactInput.addTextChangedListener(contactWatcher);

		// The upload button's click listener and event 4 are set up only when the upload area is
		// shown; otherwise the area is hidden and the button gets no listener.
		if (showUploadHint) {
			uploadLayout.setVisibility(View.VISIBLE);
			// Type 4 shows the hint through setClickableText, which adds the coloured lead
			// character; other types pass the same string resource to p_2.d.
			if (appealType == 4) {
				setClickableText(uploadHintText, ResourceHelper.getInstance().getString(R.string.ccbbdd));
			} else {
				p_2.d(R.string.ccbbdd, uploadHintText);
			}

			uploadButton.setOnClickListener(new BackClickListener(this));
			trackAppealEvent(4);
		} else {
			uploadLayout.setVisibility(View.GONE);
		}

		// Adapter items mix picture URI strings with the Integer 2 add-slot marker; the grid
		// starts with the marker alone because the list it copies is empty.
		imageAdapter = new AppealUploadImageAdapter(hostActivity13, new AppealImageAdapterCallback(this));
		ArrayList<String> list = new ArrayList<String>();
		imageAdapter.items.clear();
		imageAdapter.items.addAll(list);
		// the Integer 2 entry stands for the add-image slot
		if (imageAdapter.items.size() < 3) {
			imageAdapter.items.add(Integer.valueOf(2));
		}
		imageAdapter.notifyDataSetChanged();
		imageRecycler.setAdapter(imageAdapter);
		// Event 3 is reported on every view creation, after event 4 when the upload area is shown.
		trackAppealEvent(3);

		return rootView;
	}

	@Override
	public void onImageCropped(Uri uri) {
		// uploadHelper is created in onCreateView, so a crop result is only handled once the view
		// has been created.
		if (!uploadHelper.handled)
			addImage(uri);
	}

	/**
	 * Set clickable text
	 * 
	 * @param textView
	 * @param text
	 */
	public final void setClickableText(TextView textView, String text) {
		// Prepends a decoded prefix to the text and colours the first character of the result with
		// a decoded colour through a ClickableSpan whose onClick does nothing, so the span only
		// changes how that character is drawn.
		SpannableStringBuilder spannableString = new SpannableStringBuilder();
		spannableString.append(StringDecoder.decode("", ""));
		spannableString.append(text);
		ClickableSpan clickableSpan = new ClickableSpan() {
			/**
			 * Update draw state
			 * 
			 * @param paint
			 */
			@Override
			public void updateDrawState(@NonNull TextPaint paint) {
				paint.setColor(Color.parseColor(StringDecoder.decode("", "")));
			}

			@Override
			/**
			 * On click
			 * 
			 * @param view
			 */
			public void onClick(@NonNull View view) {
			}
		};
		// The 0 to 1 range with SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour on exactly the first
		// character.
		spannableString.setSpan(clickableSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannableString);
	}

	/**
	 * On click
	 * 
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		// The contact text must pass FollowConstants.isValid before anything else; otherwise a
		// short toast is shown and nothing is sent.
		if (view.getId() == R.id.hhdd) {
			String alertText0 = contactInput.getText().toString();
			if (!FollowConstants.isValid(alertText0)) {
				ToastCompat.showResToast(AppRuntime.application, R.string.eexx, Toast.LENGTH_SHORT);
				return;
			}

			// Each picked URI is decoded and recompressed as JPEG at quality 100; a URI that
			// cannot be decoded still yields an empty byte array, so imageDatas has one entry per
			// path in imagePaths.
			ArrayList<byte[]> imageDatas = new ArrayList<byte[]>();
			if (imagePaths != null && imagePaths.size() > 0) {
				for (int i = 0; i < imagePaths.size(); i++) {
					String path = imagePaths.get(i);
					String type = ContainerActivity.EXTRA_TYPE;
					Bitmap bitmap = LMBitmapHelper.decodeUri(Uri.parse(path));

					byte[] imageData = null;
					if (bitmap == null) {
						imageData = new byte[0];
					} else {
						ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
						imageData = outputStream.toByteArray();
					}
					imageDatas.add(imageData);
				}
			}

			// Type 4 needs at least one picture; because undecodable paths still add an entry,
			// this checks that a path was picked, not that it decoded.
			if (appealType == 4 && imageDatas.size() == 0) {
				ToastCompat.showResToast(AppRuntime.application, R.string.ccbbff, Toast.LENGTH_SHORT);
				return;
			}

			progressBar.setVisibility(View.VISIBLE);
			// The reason is read again from the view at send time and kept in submittedReason;
			// userProfile must have come from the arguments, because its author and title go into
			// the request.
			submittedReason = reasonInput.getText().toString();
			String alertText1 = contactInput.getText().toString();
			LoadResultCallback appealSubmitListener = new LoadResultCallback(this);
			RequestHelper.MultipartUploadRequest request = new RequestHelper.MultipartUploadRequest(appealSubmitListener,
					alertText1, submittedReason, userProfile.author, userProfile.getTitle(), maxImages, appealId,
					imageDatas);
			HttpManager manager = HttpManager.getInstance();
			manager.send(request);
			// Event 8 marks a submission that has been handed to HttpManager.
			trackAppealEvent(8);
		} else if (view.getId() == R.id.aallcc) {
			// Cancel only notifies the listener; a fragment without one does nothing on cancel.
			if (listener != null) {
				listener.onCancelled();
			}
		}
	}

	/**
	 * Adds a picked image and refreshes the upload grid
	 * 
	 * @param uri
	 */
	public final void addImage(final Uri uri) {
		// showLoading is matched by dismissLoading on both branches, so a null URI only shows and
		// hides the loading state.
		showLoading();
		if (uri != null) {
			// imagePaths never holds the same URI string twice and keeps the order of first
			// selection, which is the order the images are encoded and sent in.
			if (!imagePaths.contains(uri.toString())) {
				imagePaths.add(uri.toString());
			}
			AppealUploadImageAdapter adapter = imageAdapter;
			String path = uri.toString();
			List<Object> items = adapter.items;
			// Boxing the marker as an Integer makes remove resolve to remove(Object), which drops
			// the add slot by value instead of removing the item at index 2.
			Integer addSlot = 2;
			if (items.contains(addSlot)) {
				adapter.items.remove(addSlot);
			}
			// The new path goes before the add slot, which is re-added only while the grid has
			// fewer than 3 entries. From [slot], adding A gives [A, slot]; adding B gives [A, B,
			// slot]; adding C gives [A, B, C] with no slot left.
			adapter.items.add(path);
			int size = adapter.items.size();
			if (size < 3) {
				adapter.items.add(addSlot);
			}
			adapter.notifyDataSetChanged();
			dismissLoading();
			int count = imageAdapter.getItemCount();

			ChatHelper.setAppendText(count == 3 ? 3 : count - 1, "", imageCountText);
		} else {
			dismissLoading();
		}
	}

	/**
	 * Reports an appeal page event
	 * 
	 * @param i
	 */
	public final void trackAppealEvent(int i) {
		// Reports event code i with the account title, the value 4 minus the appeal type, and the
		// account status; type 1 reports 3 and type 4 reports 0. A null title is sent as "", but
		// userProfile itself must be non-null.
		int appealType0 = 4 - appealType;
		StatsReporter event = new StatsReporter(StringDecoder.decode("", ""));
		event.setLocationEnabled(false);
		event.setSummaryEnabled(true);
		event.addParam(StringDecoder.decode("", ""), userProfile.getTitle() == null ? "" : userProfile.getTitle());
		event.params.put(StringDecoder.decode("", ""), Integer.valueOf(appealType0));
		event.params.put(StringDecoder.decode("", ""), Integer.valueOf(i));
		event.params.put(StringDecoder.decode("", ""), Integer.valueOf(userProfile.status));
		event.prepare();

	}

}
