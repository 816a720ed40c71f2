/*
 * Wraps one of several deferred actions in a single Runnable. kind selects the action, payload is
 * cast to the type that kind expects, and arg supplies its integer input. Kinds 0 to 6 cover a
 * download index, an H5 entrance size, a GL vec4 uniform, audio routing, a pet toggle result, a
 * video-call accept result and a live-room guide tip. Any other kind handles a phone-login check
 * result. A payload that does not match its kind fails with ClassCastException when run.
 */
package app.download2;

import android.media.AudioManager;
import android.opengl.GLES20;

import app.audio.AudioRouter;
import gift.player.AppLog;
import app.gl.GlProgram;
import app.live.room.LiveRoomFragment3;
import app.live.ui3.VCallHostDialog;
import app.login7.PhoneLoginActivity2;
import app.login7.PhoneLoginActivity4;
import app.login8.ToastUtil;
import app.net.json.JsBridge;
import app.net3.UserManager;
import app.net6.AppConfig;
import app.pet.ui.PetDialogFragment;
import app.util2.Analytics;
import app.util8.ToastCompat;

import util.strings.StringDecoder;

import com.app.message.recovery.runnable.DownloadRunnable;
import com.highlive.live.R;
import com.lanvitor.rtc.internal.src.Logging;

import dialog.listeners.IndexedCallbackForwarder;

import java.nio.FloatBuffer;

import live.room.GameItem;

import app.text.TextDecoder;

import visibility.VisibilityManager;

public final class DispatchRunnable implements Runnable {
    public final Object payload;

    /**
     * The caller must pair kind with the matching payload type, since run casts without checking.
     */
    public DispatchRunnable(final Object payload, final int arg, final int kind) {
        this.kind = kind;
        this.payload = payload;
        this.arg = arg;
    }

    /**
     * Fixes kind 2, so arg is a uniform location and values holds the vec4 components.
     */
    public DispatchRunnable(final int arg, final float[] values) {
        this.kind = 2;
        this.arg = arg;
        this.payload = values;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int i;
        switch (kind) {
            case 0:
                DownloadRunnable downloadRunnable = (DownloadRunnable) payload;
                downloadRunnable.downloadIndex(this.arg);
                return;
            case 1:
                JsBridge jsBridge = (JsBridge) payload;
                final int size = this.arg;
                JsBridge.JsBridgeHost host = ((JsBridge) jsBridge).host;
                if (host != null) {
                    // Without a host the size change is dropped.
                    host.changeH5ActEntranceSize2(size);
                    return;
                }
                return;
            case 2:
                int arg = this.arg;
                float[] unis = (float[]) payload;
                i = GlProgram.NO_TEXTURE;
                // A count of 1 uploads the first four floats to the vec4 uniform at location arg,
                // so this must run on a thread with the GL context current.
                GLES20.glUniform4fv(arg, 1, FloatBuffer.wrap(unis));
                break;
            case 3:
                AudioRouter audioRouter = (AudioRouter) payload;
                i = this.arg;
                // The requested audio mode is stored on the router before the route is chosen.
                audioRouter.mode = i;
                AudioManager manager = audioRouter.audioManager;
                // A null AudioManager counts as no wired headset. A headset takes precedence over
                // A2DP, and only with neither are speakerphone and mode set directly.
                boolean wiredHeadsetOn = manager != null && manager.isWiredHeadsetOn();
                if (wiredHeadsetOn) {
                    audioRouter.resetMode();
                } else if (audioRouter.isA2dpConnected()) {
                    audioRouter.applyMode();
                } else {
                    AudioManager obj2 = audioRouter.audioManager;
                    if (obj2 == null) {
                        Logging.d(AudioRouter.tag, TextDecoder.decode("", ""));
                    } else {
                        // AudioManager failures are logged, not rethrown, and the final log runs
                        // after either outcome.
                        try {
                            obj2.setSpeakerphoneOn(audioRouter.enabled);
                            audioRouter.audioManager.setMode(i);
                        } catch (Exception e) {
                            Logging.d(AudioRouter.tag, TextDecoder.decode("", "") + e.getMessage());
                        }
                        Logging.d(AudioRouter.tag, TextDecoder.decode("", "") + i);
                    }
                }
                break;
            case 4:
                IndexedCallbackForwarder indexedCallbackForwarder = (IndexedCallbackForwarder) payload;
                i = this.arg;
                PetDialogFragment dialog = indexedCallbackForwarder.dialog;
                // 8 is View.GONE, so loading is hidden and its animation stopped whatever the
                // result.
                dialog.loadingView.setVisibility(8);
                dialog.loadingAnim.stop();
                if (i == 1) {
                    PetDialogFragment fragment = indexedCallbackForwarder.dialog;
                    // Only a successful result (1) flips toggleOn. The petId is then reported with
                    // state 1 when the toggle is now on and 2 when it is off. Analytics fires only
                    // for switching off.
                    boolean toggleOn = fragment.toggleOn ^= true;
                    VisibilityManager.Holder.INSTANCE.updateState(fragment.petId, 4, !toggleOn ? 2 : 1);
                    if (!indexedCallbackForwarder.dialog.toggleOn) {
                        Analytics.report(165410);
                    }
                } else {
                    AppLog.logDebug(StringDecoder.decode("", ""));
                }
                break;
            case 5:
                VCallHostDialog obj3 = (VCallHostDialog) payload;
                String obj4 = VCallHostDialog.TAG;
                // A destroyed dialog ignores the result. Otherwise the accept button is re-enabled
                // for success and failure alike.
                if (!((VCallHostDialog) payload).destroyed) {
                    ((VCallHostDialog) payload).acceptButton.setEnabled(true);
                    if (this.arg == 1) {
                        ((VCallHostDialog) payload).onAccepted();
                        ToastCompat.showResToast(((VCallHostDialog) payload).context, R.string.bbnnaa, 0);
                        // The analytics id depends on whether the call was random: 12044 if so,
                        // 12045 if not.
                        if (((VCallHostDialog) payload).randomCall) {
                            Analytics.report(12044);
                        } else {
                            Analytics.report(12045);
                        }
                    } else {
                        ToastCompat.showResToast(((VCallHostDialog) payload).context, R.string.ffaakk, 0);
                    }
                }
                break;
            case 6:
                LiveRoomFragment3 fragment3 = (LiveRoomFragment3) payload;
                // The tip appears only while guideState is 0, arg is 1 and canShowGuide agrees.
                if (fragment3.guideState == 0 && this.arg == 1 && fragment3.canShowGuide()) {
                    GameItem roomInfo = fragment3.roomInfo;
                    String answerId = fragment3.answerId;
                    String lastMessage = fragment3.lastMessage;
                    String gameUrl;
                    // No room info gives an empty URL. Otherwise the URL joins the default host
                    // with the app id, game key, user id, answer id, last message and user token.
                    if (roomInfo == null) {
                        gameUrl = "";
                    } else {
                        StringBuilder builder = new StringBuilder(AppConfig.getDefaultHost()
                                + StringDecoder.decode("", ""))
                                .append(StringDecoder.decode("", "") + roomInfo.appId)
                                .append(StringDecoder.decode("", "") + roomInfo.gameKey)
                                .append(StringDecoder.decode("", "") + UserManager.instance.getUserId())
                                .append(StringDecoder.decode("", "") + answerId)
                                .append(StringDecoder.decode("", "") + lastMessage)
                                .append(StringDecoder.decode("", "") + UserManager.instance.getUser().token)
                                .append(StringDecoder.decode("", ""));
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        gameUrl = builder.toString();
                    }
                    fragment3.showTip(gameUrl);
                }
                break;
            default:
                // Reached for every kind outside 0 to 6. Nothing happens once the activity is
                // finishing or destroyed; otherwise loading is dismissed first.
                PhoneLoginActivity4.CheckCallback c2 = (PhoneLoginActivity4.CheckCallback) payload;
                final int errorCode = this.arg;
                if (!c2.this$0.isFinishing() && !c2.this$0.isDestroyed()) {
                    PhoneLoginActivity4 loginActivity4 = c2.this$0;
                    loginActivity4.dismissLoading();
                    // Codes 12007 and 12005 both open PhoneLoginActivity2 in register mode with
                    // the entered country and account. 12000, 12018 and 12001 get their own
                    // toasts, and any other code gets a generic one. Each toast carries the code
                    // in its Offset.
                    switch (errorCode) {
                        case 12000:
                            ToastUtil.getInstance().showToastById(R.string.bbkkmm, new ToastUtil.Offset(errorCode));
                            break;
                        case 12007:
                            PhoneLoginActivity2.launch(c2.this$0, c2.this$0.phoneView.getCountryName(), c2.this$0.phoneView.getCountryCode(), c2.this$0.phoneView.getAccount(), c2.this$0.launchSource, PhoneLoginActivity2.MODE_REGISTER);
                            break;
                        case 12018:
                            ToastUtil.getInstance().showToastById(R.string.eett, new ToastUtil.Offset(errorCode));
                            break;
                        case 12001:
                            ToastUtil.getInstance().showToastById(R.string.ffvvll, new ToastUtil.Offset(errorCode));
                            break;
                        case 12005:
                            PhoneLoginActivity2.launch(c2.this$0, c2.this$0.phoneView.getCountryName(), c2.this$0.phoneView.getCountryCode(), c2.this$0.phoneView.getAccount(), c2.this$0.launchSource, PhoneLoginActivity2.MODE_REGISTER);
                            break;
                        default:
                            ToastUtil.getInstance().showToastById(R.string.eeoo, new ToastUtil.Offset(errorCode));
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Meaning depends on kind: an index, a size, a uniform location, an audio mode, a success flag
     * or an error code.
     */
    public final int arg;

    /**
     * Selects the branch in run; the float-array constructor always sets 2.
     */
    public final int kind;
}
