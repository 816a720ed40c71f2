/*
 * Hosts a recording flow whose fragments sit in container R.id.eeddmm. onCreate reads mode, index,
 * text and token from the intent and adds a RecordFragment. The picker, player and search
 * fragments are swapped over it by switchFragment, which each back press tries before the exit
 * dialog appears. MessageHandler runs deferred steps: adding a hidden VideoPublishFra, returning a
 * VidInfo as the result, and scheduling delayed fragment removal. The static launchers check
 * authorization and recording availability and start through PermissionUtils with sensor
 * permissions. onStart and onStop post audio Close and Open events, and onDestroy releases the
 * fragments' players.
 */
package live.room;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.bridge2.PermissionUtils;
import util.strings.StringDecoder;
import app.event.EventCenter;
import app.invite2.InviteLauncher;
import app.live.ui.FragmentRemoveTask;
import app.live.ui.ConfirmDialogOkListener;
import app.live.ui.NoOpDialogClickListener;
import app.live.ui.DialogDismissListener;
import app.live.ui3.MusicPickerFra;
import app.live.ui3.MusicPlayerFragment;
import app.live.ui3.RecordFragment;
import app.live.ui3.RecordFragment2;
import app.live.ui3.SearchInputFragment;
import app.live.ui3.VideoPublishFra;
import app.media.AudioControl;
import app.net3.UserManager;
import app.net6.ErrorReporter;
import app.util8.ToastCompat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.appmultilibrary.audio.APPSoundTouch;
import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.security.util.CustomAlertDialog;
import com.hl.shortvideo.presenter.VidInfo;
import com.hl.user.fra.BaseFra;

import java.lang.ref.WeakReference;

import base.BaseActivity;

import rendabex.popup.RendaBexManager;

public class MusicActivity extends BaseActivity {

	// Intent extras
	public static final String EXTRA_VID_INFO = StringDecoder.decode("", "");
	/**
	 * These keys name the same values in the launch intent (readPageType) and in the saved state
	 * (onSaveInstanceState and onRestoreInstanceState). EXTRA_VID_INFO carries the result VidInfo.
	 */
	public static final String EXTRA_MODE = StringDecoder.decode("", "");
	public static final String EXTRA_INDEX = StringDecoder.decode("", "");
	public static final String EXTRA_TEXT = StringDecoder.decode("", "");
	public static final String EXTRA_TOKEN = StringDecoder.decode("", "");

	public static final String TAG14 = MusicActivity.class.getCanonicalName();

	/** UI 界面: 歌曲影音 */
	private static final int STATE_MUSIC = 1;
	/** UI 界面: 音视频 */
	private static final int STATE_VIDEO = 2;

	/** 消息处理: 转换到视频页 */
	private static final int WHAT_TO_VIDEO = 1;
	/** 消息处理: 无操作 */
	private static final int WHAT_PLAY_MUSIC = 2;
	/** 消息处理: 显示退出对话框 */
	private static final int WHAT_SHOW_EXIT_DIALOG = 3;
	/** 消息处理: 返回并保存vidInfo信息*/
	private static final int WHAT_SAVE_BACK_VIDINFO = 4;
	/** 消息处理: 延时移除fragment */
	private static final int WHAT_REMOVE_FRAGMENT = 5;
	/** 消息处理: 显示列表页并延时移除fragment */
	private static final int WHAT_BACK_FROMEDIT = 6;
	/** 消息处理: 弹出警告对话框 */
	private static final int WHAT_SHOW_POST_ALERT_DIALOG = 7;

	/** 当前模式 */
	public int mode = 1;

	/** 当前UI模式 */
	public int state = STATE_MUSIC;

	/** 传入的索引 */
	public int index = 0;

	/**
	 * switchFragment decides which of these is on top by visibility, and onDestroy releases their
	 * players. Both treat each one as possibly null.
	 */
	public MusicPickerFra secondFragment;
	public MusicPlayerFragment firstFragment;
	public SearchInputFragment thirdFragment;

	/** 当前展示MusicInfo信息 */
	public MusicPlayerFragment.MusicInfo musicInfo = new MusicPlayerFragment.MusicInfo();

	/**
	 * Created in onCreate. updateMusicInfo dereferences it without a null check, so that method
	 * must only run after onCreate.
	 */
	public RecordFragment playerFragment = null;
	/**
	 * Set by the WHAT_TO_VIDEO message and shown later by WHAT_BACK_FROMEDIT, which skips showing
	 * it while it is still null.
	 */
	public VideoPublishFra listFragment = null;

	public String extraText;
	public String extraToken;

	/**
	 * The handler keeps only a WeakReference to the activity, so a queued message does not hold a
	 * destroyed activity. Messages that arrive after it is collected are dropped.
	 */
	public MessageHandler handler = new MessageHandler(this);

	public static class MessageHandler extends Handler {
		public WeakReference<MusicActivity> activityRef = null;

		public MessageHandler(final MusicActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			final MusicActivity activity = activityRef.get();

			if (null != activity) {
				switch (msg.what) {
				case WHAT_TO_VIDEO: {
					String tag = TAG14;
					StringDecoder.decode("", "");

					// Switching to STATE_VIDEO stops onEnterForeground and onForegroundSwitch from
					// pausing recording. The fragment is added and then hidden in a second
					// transaction, so it stays attached but invisible until WHAT_BACK_FROMEDIT
					// shows it.
					activity.state = STATE_VIDEO;
					int mode = activity.mode;
					VideoPublishFra fragment = new VideoPublishFra();
					Bundle args = new Bundle();
					args.putInt(StringDecoder.decode("", ""), mode);
					fragment.setArguments(args);
					activity.listFragment = fragment;

					if (!activity.isFinishing()) {
						FragmentManager manager = activity.getSupportFragmentManager();
						manager.beginTransaction().add(R.id.eeddmm, activity.listFragment).commitAllowingStateLoss();
						manager.beginTransaction().hide(activity.listFragment).commitAllowingStateLoss();
					}

					break;
				}
				case WHAT_PLAY_MUSIC: {
					String tag = TAG14;
					StringDecoder.decode("", "");
					break;
				}
				case WHAT_SHOW_EXIT_DIALOG: {
					String tag = TAG14;
					StringDecoder.decode("", "");
					activity.showExitDialog();
					break;
				}
				case WHAT_SAVE_BACK_VIDINFO: {
					String tag = TAG14;
					StringDecoder.decode("", "");

					// msg.obj must be a VidInfo or null, or the cast throws. It is put into the
					// activity's own launch intent, which then becomes the RESULT_OK data before
					// the transition finish.
					VidInfo vidInfo = (VidInfo) msg.obj;
					Intent intent = activity.getIntent();
					intent.putExtra(MusicActivity.EXTRA_VID_INFO, vidInfo);
					activity.setResult(RESULT_OK, intent);
					activity.finishWithTransition();

					break;
				}
				case WHAT_REMOVE_FRAGMENT: {
					String tag = TAG14;
					StringDecoder.decode("", "");
					// Removal waits 300 ms on mainHandler instead of happening inside this
					// message.
					activity.mainHandler.postDelayed(new FragmentRemoveTask(activity), 300);
					break;
				}
				case WHAT_BACK_FROMEDIT: {
					String tag = TAG14;
					StringDecoder.decode("", "");

					// Shows the list fragment first and then schedules the same 300 ms
					// FragmentRemoveTask as WHAT_REMOVE_FRAGMENT.
					if (null != activity.listFragment && !activity.isFinishing()) {
						FragmentManager manager = activity.getSupportFragmentManager();
						manager.beginTransaction().show(activity.listFragment).commitAllowingStateLoss();
					}

					activity.mainHandler.postDelayed(new FragmentRemoveTask(activity), 300);
					break;
				}
				case WHAT_SHOW_POST_ALERT_DIALOG: {
					String tag = TAG14;

					CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(activity);
					builder.setTitle2(R.string.bbbbww);
					builder.setPositiveButton(R.string.bbbbxx, new ConfirmDialogOkListener(activity));
					builder.setNegativeButton(R.string.aallee, new NoOpDialogClickListener(activity));
					CustomAlertDialog baseModalDialog = builder.create();
					// The dismiss listener is attached before show, so it also covers dismissals
					// that don't come from a button.
					baseModalDialog.dismissListener = new DialogDismissListener(activity);
					baseModalDialog.show();
					break;
				}
				default:
					break;
				}

			}

		}

	}

	/**
	 * Puts only mode and index, and makes none of the authorization or recording checks that start
	 * makes.
	 */
	public static Intent createIntent(Activity activity, int mode, int index){
		Intent intent = BaseActivity.createIntent(activity,MusicActivity.class);
		intent.putExtra(EXTRA_MODE,mode);
		intent.putExtra(EXTRA_INDEX,index);
		return intent;
	}

	public static void start(Activity activity, int mode, int index,String text) {

		// When isAuthorized returns true, an invite is launched in place of this screen. Next, a
		// blocked recording state shows a 3-second toast and returns.
		if(UserManager.instance.isAuthorized()){
			InviteLauncher.launchInvite(activity, StringDecoder.decode("", ""));
			return;
		}

		String osVersion = ErrorReporter.osVersion;
		if(CommonsSDK.isRecordingBlocked()){
			ToastCompat.showResToast(AppRuntime.application,R.string.aallhh,3000);
			return;
		}

		// No token extra is set here, so readPageType leaves extraToken null. text is added only
		// when non-null.
		Intent intent = new Intent(activity,MusicActivity.class);
		intent.putExtra(EXTRA_MODE,mode);
		intent.putExtra(EXTRA_INDEX,index);
		if (text != null){
			intent.putExtra(EXTRA_TEXT,text);
		}
		PermissionUtils.startWithPermissions(activity, intent, PermissionUtils.PERMISSIONS_SENSORS,null);
	}

	/**
	 * Makes the same checks as start but passes only the mode. readPageType then falls back to
	 * index 0 and null text, and the result (e.g. the VidInfo from WHAT_SAVE_BACK_VIDINFO) arrives
	 * under requestCode.
	 */
	public static void startForResult(Activity activity,int requestCode, int mode) {

		if(UserManager.instance.isAuthorized()){
			InviteLauncher.launchInvite(activity, StringDecoder.decode("", ""));
			return;
		}

		String osVersion = ErrorReporter.osVersion;
		if(CommonsSDK.isRecordingBlocked()){
			ToastCompat.showResToast(AppRuntime.application,R.string.aallhh,3000);
			return;
		}

		Intent intent = new Intent(activity, MusicActivity.class);
		intent.putExtra(EXTRA_MODE, mode);

		PermissionUtils.startForResultWithPermissions(activity, intent, PermissionUtils.PERMISSIONS_SENSORS,null,requestCode);
	}

	public void updateMusicInfo(MusicPlayerFragment.MusicInfo musicInfo) {
		this.musicInfo = musicInfo;

		// Active info loads the cover, copies cover, rank and a non-null title, and forces locked
		// to true while leaving the fragment's active flag as it was. Inactive info copies all
		// five fields, including a null title, and re-enables the button.
		if (musicInfo.active) {
			playerFragment.flipCameraButton.loadImage(
				musicInfo.coverUrl,
				R.drawable.ddooqq,
				null
			);
			playerFragment.musicInfo.coverUrl = musicInfo.coverUrl;
			if (null != musicInfo.title) {
				playerFragment.musicInfo.title = musicInfo.title;
			}
			playerFragment.musicInfo.rank = musicInfo.rank;
			playerFragment.musicInfo.locked = true;
		} else {
			playerFragment.musicInfo.coverUrl = musicInfo.coverUrl;
			playerFragment.musicInfo.title = musicInfo.title;
			playerFragment.musicInfo.rank = musicInfo.rank;
			playerFragment.musicInfo.locked = musicInfo.locked;
			playerFragment.musicInfo.active = musicInfo.active;
			// 打开可用性
			playerFragment.flipCameraButton.setEnabled(true);
		}

   }

	/**
	 * Keeps at most one exit dialog. It is cleared by the negative button and by the dismiss
	 * listener, so a later back press can build a new one.
	 */
	public CustomAlertDialog dialog;
	public final void showExitDialog() {
		if (dialog != null && dialog.isShowing()) return;
		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(MusicActivity.this);
		String title = ResourceHelper.getInstance().getString(R.string.aallgg);
		builder.params.title = title;
		builder.setPositiveButton(ResourceHelper.getInstance().getString(R.string.aallee).toUpperCase(), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Stats code 2 is reported before finishing, and sticker event 100 after it. The
				// negative button reports sticker event 2 instead.
				if (playerFragment != null) {
					playerFragment.reportStats(2);
				}
				finishWithTransition();
				if (playerFragment != null) {
					playerFragment.reportStickerEvent(100);
				}
			}
		});
		builder.setNegativeButton(ResourceHelper.getInstance().getString(R.string.ddaahh).toUpperCase(), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				MusicActivity.this.dialog.dismiss();
				MusicActivity.this.dialog = null;
				if (playerFragment != null) {
					playerFragment.reportStickerEvent(2);
				}
			}
		});
		dialog = builder.create();
		dialog.dismissListener = new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				MusicActivity.this.dialog = null;
			}
		};
		dialog.show();
	}

	@Override
	public void onEnterForeground() {
		super.onEnterForeground();

		StringDecoder.decode("", "");
		// Recording is paused only while still in STATE_MUSIC, before WHAT_TO_VIDEO has switched
		// the state.
		if (STATE_MUSIC == this.state) {
			if (null != this.playerFragment) {
				this.playerFragment.pauseRecording();
			}
		}
	}

	@Override
	public void onForegroundSwitch() {
		super.onForegroundSwitch();

		StringDecoder.decode("", "");
		// Same rule as onEnterForeground: a foreground switch pauses recording only in the music
		// state.
		if (STATE_MUSIC == this.state) {
			if (null != this.playerFragment) {
				this.playerFragment.pauseRecording();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// A back press first steps back one overlay fragment. The exit dialog appears only when
		// none of the three is visible.
		if (!switchFragment(true)) {
			showExitDialog();
		}
	}

	/**
	 * Checks firstFragment, then secondFragment, then thirdFragment, and the first visible one
	 * wins. With isPositive, each steps back one level: first goes to playerFragment, second to
	 * firstFragment, third to secondFragment. Without it, second and third return straight to
	 * playerFragment. Example: with search visible, back hides thirdFragment and shows
	 * secondFragment. It returns false without committing when none is visible.
	 */
	public boolean switchFragment(boolean isPositive){
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		boolean isSuccess;

		BaseFra baseFra;
		RecordFragment2 fragment;
		if (firstFragment != null && firstFragment.isVisible()) {
			baseFra = playerFragment;
			fragment = firstFragment;
			transaction.setCustomAnimations(0,R.anim.aass);
			isSuccess = true;
		} else if (secondFragment != null && secondFragment.isVisible()) {
			fragment = secondFragment;
			if (isPositive) {
				baseFra = firstFragment;
				transaction.setCustomAnimations(R.anim.ddvv,R.anim.eebb);
			} else {
				baseFra = playerFragment;
			}
			isSuccess = true;
		} else if (thirdFragment != null && thirdFragment.isVisible()) {
			fragment = thirdFragment;
			if (isPositive) {
				baseFra = secondFragment;
			} else {
				baseFra = playerFragment;
			}
			isSuccess = true;
		} else {
			return false;
		}

		// Only the backward step calls onRecordStart on the fragment being hidden.
		if (isPositive) {
			fragment.onRecordStart();
		}

		transaction.hide(fragment).show(baseFra).commitAllowingStateLoss();

		return isSuccess;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sound processing threads are initialised before the layout and the fragments that use
		// them.
		APPSoundTouch.initThreading();
		
		setContentView(R.layout.ffxx);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Must run before RecordFragment.newInstance, which takes the mode, index, text and token
		// it reads from the intent.
		readPageType();

		this.playerFragment = RecordFragment.newInstance(this.mode,this.index,extraText,extraToken);
		if (!isFinishing()) {
			getSupportFragmentManager().beginTransaction().add(R.id.eeddmm, this.playerFragment).commitAllowingStateLoss();
			
		}
		// Registration lets onEventMainThread receive FinishEvent, and onDestroy undoes it.
		EventCenter.getInstance().register(this);

		RendaBexManager.getInstance().endPk();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		EventCenter.getInstance().unregister(this);

		// 释放音频播放器
		if (null != this.secondFragment && null != this.secondFragment.musicPlayer) {
			this.secondFragment.musicPlayer.release();
		}
		if (null != this.firstFragment && null != this.firstFragment.songLoader) {
			this.firstFragment.songLoader.release();
		}
		if (null != this.thirdFragment && null != this.thirdFragment.musicPlayer) {
			this.thirdFragment.musicPlayer.release();
		}
	}

	public void onEventMainThread(RecordFragment.FinishEvent event) {
		// A FinishEvent posted through EventCenter closes the activity with the same transition as
		// the other exits.
		if (event != null) {
			finishWithTransition();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		hideKeyboard();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the four values written by onSaveInstanceState under the same extra keys.
		if (savedInstanceState != null) {
			mode = savedInstanceState.getInt(EXTRA_MODE);
			index = savedInstanceState.getInt(EXTRA_INDEX);
			extraText = savedInstanceState.getString(EXTRA_TEXT);
			extraToken = savedInstanceState.getString(EXTRA_TOKEN);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			outState.putInt(EXTRA_MODE, mode);
			outState.putInt(EXTRA_INDEX, index);
			outState.putString(EXTRA_TEXT, extraText);
			outState.putString(EXTRA_TOKEN, extraToken);
		}
		// After saving the four values, the entry stored under getFragmentTag is removed from the
		// bundle whenever that tag is non-empty.
		String tag = getFragmentTag();
		if (!TextUtils.isEmpty(tag)) {
			if (outState != null) {
				outState.remove(tag);
			}
		}
	}

	/** 解析页面来源 */
	@Override
	public boolean readPageType() {
		// Falls back to mode 1 and index 0 when the extras are absent, while text and token become
		// null. A null intent leaves the current values in place.
		Intent intent = getIntent();
		if (null != intent) {
			mode = intent.getIntExtra(EXTRA_MODE, 1);
			index = intent.getIntExtra(EXTRA_INDEX,0);
			extraText = intent.getStringExtra(EXTRA_TEXT);
			extraToken = intent.getStringExtra(EXTRA_TOKEN);
		}

		return super.readPageType();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Close on start and Open on stop bracket the time the activity is visible with
		// AudioControl.AudioSwitch events.
		EventCenter.getInstance().post(AudioControl.AudioSwitch.Close);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventCenter.getInstance().post(AudioControl.AudioSwitch.Open);
	}

}
