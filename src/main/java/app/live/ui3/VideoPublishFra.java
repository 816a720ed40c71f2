package app.live.ui3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.hl.kewlplayer.KewlPlayerVideoHolder;
import com.hl.shortvideo.presenter.PublishVidInfo;
import com.hl.shortvideo.presenter.VidInfo;
import com.hl.user.fra.BaseFra;

import java.io.File;

import app.live.callback.FocusTask;
import callback.MissingVideoTask;
import app.player.cache.PlaybackCallback;
import app.player.cache.PlayerListener;
import app.player.cache.StatsSource;
import live.room.MusicActivity;
import app.stats2.StatsManager;
import app.util6.StringCodec;
import app.util8.ThreadHandlers;
import app.util8.ToastCompat;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.LabelImageView;

public class VideoPublishFra extends BaseFra
		implements View.OnClickListener, PlaybackCallback, PlayerListener {

	public View rootView = null;
	public FrameLayout playerContainer = null;
	public EditText descriptionEdit = null;
	public KewlPlayerVideoHolder playerHolder = null;

	public Handler handler = null;

	public VidInfo vidInfo = null;
	public static StatsSource playerFactory = new StatsManager();

	public static final String KEY_VID_INFO = StringCodec.decode("", "");
	public int mode;

	public Handler getHandler() {
		if (handler == null && hostActivity != null && hostActivity instanceof MusicActivity) {
			handler = ((MusicActivity) hostActivity).handler;
		}

		return handler;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onClick(View view) {
		Handler handler = null;
		switch (view.getId()) {
			case R.id.jjwwrr:
				handler = getHandler();
				if (handler != null) {
					handler.sendEmptyMessage(7);
				}
				break;

			case R.id.jjvvbb:
				if (hostActivity != null && hostActivity instanceof MusicActivity) {
					ToastCompat.showResToast(hostActivity, R.string.iittll, 0);
				}
				break;

			case R.id.jjwwoo:
				if (vidInfo instanceof PublishVidInfo) {
					((PublishVidInfo) vidInfo).title = VcallUtils.getTrimmedText(descriptionEdit);
				}

				File file = new File(vidInfo.outputPath);
				if (!file.exists() || file.length() == 0) {
					ThreadHandlers.postSecondary(new MissingVideoTask(this));
				} else {

					handler = getHandler();
					if (handler != null) {

						Message msg = Message.obtain(handler, 4, vidInfo);
						msg.sendToTarget();
					}
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Called to do initial creation of a fragment.  This is called after
	 * {@link #onAttach(android.content.Context)} and before {@link #onCreateView(LayoutInflater, android.view.ViewGroup, Bundle)}.
	 * <p/>
	 * <p/>
	 * Note that this can be called while the fragment's activity is
	 * still in the process of being created.  As such, you can not rely
	 * on things like the activity's content view hierarchy being initialized
	 * at this point.  If you want to do work once the activity itself is
	 * created, see {@link #onActivityCreated(Bundle)}, or implement the code
	 * in a {@link Handler}
	 * <p/>
	 * <p/>
	 * Any saved state will be available in this {@link Bundle}
	 * later passed to {@link #onCreateView},
	 * {@link #onViewCreated}, and {@link #onActivityCreated(Bundle)}.
	 * <p/>
	 * <em>Note: this method can be called with a null argument.</em>
	 *
	 * @param savedInstanceState If the fragment is being re-created from
	 *                           a previous saved state, this is the state.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null) {

			vidInfo = (VidInfo) bundle.getParcelable(KEY_VID_INFO);

			mode = bundle.getInt(StringCodec.decode("", ""));
		}
	}

	/**
	 * Create/inflate the UI.<p>
	 * <p/>
	 * Called to have the fragment instantiate its user interface view.
	 * This is optional, and non-graphical fragments can return null.  This will be called between
	 * {@link #onCreate(Bundle)} and {@link #onActivityCreated(Bundle)}.<p>
	 * <p/>
	 * A default View can be returned by calling Fragment(int) in your
	 * constructor. Otherwise, this method returns null.<p>
	 *
	 * It is recommended to <strong>only</strong> inflate the layout in this method and move
	 * logic that operates on the returned View to {@link #onViewCreated(View, Bundle)}.<p>
	 *
	 * If you return a View from here, you will later be called in {@link #onDestroyView} when
	 * the view is being released.<p>
	 *
	 * @param inflater the LayoutInflater object that can be used to inflate any views in the fragment
	 * @param container Container that will eventually hold this view.
	 * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous
	 * saved state as given here.
	 * @return the View of the layout, null if none
	 */
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.aaccbb, null);

		playerContainer = rootView.findViewById(R.id.eeccss);

		LabelImageView ivBack = rootView.findViewById(R.id.jjwwrr);
		ivBack.setOnClickListener(this);

		LabelImageView btnRerecord = rootView.findViewById(R.id.jjvvbb);
		btnRerecord.setOnClickListener(this);

		LabelImageView btnPublish = rootView.findViewById(R.id.jjwwoo);
		btnPublish.setOnClickListener(this);

		descriptionEdit = rootView.findViewById(R.id.bbggoo);
		if (mode == 2) {
			descriptionEdit.setVisibility(View.GONE);
		}

		uiHandler.postDelayed(new FocusTask(this), 500l);

		return rootView;
	}

	/**
	 * <p>Called when the fragment is no longer in use.  This is called
	 * after {@link #onStop()} and before {@link #onDetach()}.</p>
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (playerHolder != null) {
			playerHolder.release();
		}
	}

	/**
	 * Called when the view previously created by {@link #onCreateView} has
	 * been detached from the fragment.  The next time the fragment needs
	 * to be displayed, a new view will be created.  This is called
	 * after {@link #onStop()} and before {@link #onDestroy()}.  It is called
	 * <em>regardless</em> of whether {@link #onCreateView} returned a
	 * non-null view.  Internally it is called after the view's state has
	 * been saved but before it has been removed from its parent.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Called immediately prior to the fragment no longer being
	 * associated with its activity.  Each fragment will be called only once
	 * during its lifecycle, when it is needed by the activity. Its resources have already been
	 * released by this point.  To receive a callback after an attached fragment’s resources
	 * are destroyed, register to receive fragment lifecycle callbacks with
	 * {@link FragmentManager#registerFragmentLifecycleCallbacks}.
	 * <p/>
	 * <p/>
	 * You can use this for clearing resources that are only needed while
	 * attached to an activity.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * <p>Called when the Fragment is no longer resumed.  This is generally
	 * tied to {@link Activity#onPause() Activity.onPause}, but also may be called
	 * when the fragment itself is detached from the activity while the
	 * activity is still running.</p>
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * <p>Called to do final initialization of the fragment.  At this point
	 * you can use {@link Activity#findViewById(int)} to find views in your fragment's layout.</p>
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * <p>Called when the fragment is visible to the user.  This is generally
	 * tied to {@link Activity#onStart() Activity.onStart} of the containing
	 * Activity's lifecycle.</p>
	 */
	@Override
	public void onStart() {
		super.onStart();

		playerHolder.start();
	}

	/**
	 * <p>Called when the Fragment is no longer started.  This is generally
	 * tied to {@link Activity#onStop() Activity.onStop} of the containing
	 * Activity's lifecycle.</p>
	 */
	@Override
	public void onStop() {
		super.onStop();

		playerHolder.pause();
	}

	/**
	 * Called immediately after {@link #onCreateView(LayoutInflater, android.view.ViewGroup, Bundle)}
	 * has returned, but before any saved state has been restored in to the view.
	 * This gives subclasses a chance to initialize themselves once
	 * they know their view hierarchy has been completely created.  The fragment's
	 * view hierarchy is not however attached to its parent at this point.
	 *
	 * @param view The View returned by {@link #onCreateView(LayoutInflater,
	 *             android.view.ViewGroup, Bundle)}.
	 * @param savedInstanceState If non-null, this fragment is being re-constructed
	 * from a previous saved state as given here.
	 */
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		playerHolder = new KewlPlayerVideoHolder(hostActivity, playerFactory, false, false);

		if (vidInfo != null && !TextUtils.isEmpty(vidInfo.videoPath)) {
              playerHolder.setVideoPath(vidInfo.videoPath);
		}

		playerHolder.setParentView(playerContainer);
		playerHolder.setLoadingCallback(this);
		playerHolder.setCallback(this);
	}

	@Override
	public void onEventLogged(long id, String state) {
	}

	@Override
	public void onBufferingUpdated(int percent, int speed) {

		Handler handler = getHandler();
		if (handler != null) {
			handler.sendEmptyMessage(6);
		}
	}

	@Override
	public void onVideoSizeChanged2(int width, int height) {
	}

	@Override
	public void onPlaybackEnded() {

		playerHolder.start();
	}

	@Override
	public void onProgressUpdated(long seek, long duration) {
	}

	@Override
	public void onPrepared(){

		Handler handler = getHandler();
		if (handler != null) {
			handler.sendEmptyMessageDelayed(6, 200);
		}
	}

	@Override
	public void onStateToggled(boolean isPrepared) {
	}
}
