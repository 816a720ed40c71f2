/*
 * Press-to-talk control for the chat screen. A touch-down that passes a 500 ms debounce checks the
 * owning ChatActivity's state; when allowed, it sets up the recording UI and starts a
 * MediaRecorder writing to a new timestamped file. Moves measure how far the finger has risen
 * since the press and switch the activity's panels between send and cancel whenever that distance
 * crosses cancelThreshold. Release or cancel then discards the recording when past the threshold,
 * or otherwise hands off to the controller's stop(). startY, dragDistance and lastDragDistance
 * carry state across these phases, and the move listener is cast to ChatActivity.RecordController
 * at every use to reach the activity.
 */
package app.chat4;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.AppRuntime;
import app.bridge2.NotifyBridge;
import app.chat6.MusicPlayer;
import app.chat6.RecorderErrorListener;
import app.chat6.RecorderInfoListener;
import app.chat6.VoiceRecorder;
import app.listener2.MediaUtils;
import text.TextJoiner;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;

import java.io.File;

public class VoiceRecordView extends LMAppCompatTextView {
    /**
     * Upward drag distance in pixels, measured on raw screen Y, beyond which release cancels
     * instead of sending.
     */
    public int cancelThreshold = 300;
    /**
     * Stays -1 until the first accepted press stores its raw Y; the release path checks this value
     * before calling stop().
     */
    public float startY = -1;
    /**
     * Current upward distance; lastDragDistance keeps the previous move's value so each threshold
     * crossing is acted on once.
     */
    public float dragDistance;
    public float lastDragDistance;
    /**
     * Must be a ChatActivity.RecordController: every use casts it, so any other implementation
     * throws ClassCastException.
     */
    public AudioMoveListener moveListener;

    public void setAudioViewMoveListener(AudioMoveListener listener) {
        moveListener = listener;
    }

    /**
     * Declares no methods; it serves only as the declared type of the listener field.
     */
    public interface AudioMoveListener {
    }

    public VoiceRecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Time of the last ACTION_DOWN, accepted or not; 0 means no press has happened yet.
     */
    public long lastDownTime = 0;
    /**
     * Minimum gap in milliseconds between downs for a press to be accepted.
     */
    public long minPressInterval = 500;
    public boolean pressedOnce = false;

    /**
     * Returns true for every event except a down that is debounced or does not start recording, so
     * the view keeps receiving the rest of an accepted gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                long now = System.currentTimeMillis();
                // Downs at 1000 ms and 1300 ms differ by 300, not above 500, so the second is
                // rejected; lastDownTime is updated even on rejection, so taps 400 ms apart keep
                // being rejected until a gap above 500 ms.
                if (lastDownTime == 0) {
                    pressedOnce = true;
                } else {
                    long diff = now - lastDownTime;
                    pressedOnce = diff > minPressInterval;
                }
                if (!pressedOnce) {
                    lastDownTime = now;
                    // Returning false for the down means no MOVE or UP of this gesture reaches the
                    // view, so the touch fields keep their previous values.
                    return pressedOnce;
                }
                lastDownTime = now;
                // With no listener the press is still accepted and tracked, but nothing is
                // recorded.
                if (moveListener != null) {
                    // Stays false in the permission, blocked and active-session branches, which
                    // makes the down return false below.
                    boolean recordingStarted = false;
                    ChatActivity.RecordController listener = (ChatActivity.RecordController) moveListener;

                    // Checked in order: followStatus 1 requests microphone permission, a blocked
                    // chat does nothing, and an active NotifyBridge session shows a toast;
                    // recording setup runs only when none of these apply.
                    if (listener.owner.followStatus == 1) {
                        listener.owner.requestMicPermission();
                    } else if (listener.owner.checkChatBlocked()) {

                        //do nothing
                    } else if (((NotifyBridge) AppRuntime.tracker).hasActiveSession()) {
                        ChatActivity owner = listener.owner;
                        owner.showToastRes(R.string.cckkhh);
                    } else {
                        MessageAdapter messageAdapter = listener.owner.messageAdapter;
                        // Auto-scroll is switched on and the list refreshed before the recording
                        // UI appears.
                        messageAdapter.autoScroll = true;
                        messageAdapter.notifyDataSetChanged();

                        // Resets the activity's elapsed counter for the new recording.
                        listener.owner.elapsedMillis = 0;
                        //关闭正在播放音频
                        if (MusicPlayer.isPlaying()) {
                            MusicPlayer.getInstance().stop();
                        }
                        ChatActivity owner = listener.owner;
                        owner.isAtBottom = true;
                        //开始录音
                        owner.uiHandler.removeMessages(201);
                        // Any pending 201 message is removed first so only one is queued, then it
                        // is posted again with a 1000 ms delay.
                        owner.uiHandler.sendEmptyMessageDelayed(201, 1000);

                        // Shows the send-state panel and hides the cancel panel and the countdown
                        // tip.
                        listener.owner.contentLayoutA.setVisibility(View.VISIBLE);
                        listener.owner.contentLayoutB.setVisibility(View.GONE);
                        listener.owner.countdownTip.setVisibility(View.GONE);
                        SoundVisualizerView audio = listener.owner.audioRecordView;
                        audio.recorder = listener.owner.audioController;
                        // Passing null removes everything queued on the visualizer's handler, so
                        // nothing from an earlier run remains before message 0 is sent.
                        audio.handler.removeCallbacksAndMessages(null);
                        audio.handler.sendEmptyMessage(0);
                        listener.owner.bottomMenu.getLetterChatAudioSendView().setAppText(R.string.ddjjoo);

                        ChatActivity owner1 = listener.owner;
                        // The VoiceRecorder and its RecordStateListener are created once and
                        // reused on later presses.
                        if (owner1.audioController == null) {
                            owner1.audioController = new VoiceRecorder();
                            listener.owner.audioController.listener = new RecordStateListener(listener);
                        }
                        owner1 = listener.owner;
                        File file;
                        try {
                            // Without an application context the directory stays null, and new
                            // File(null, name) then resolves the name alone, relative to the
                            // working directory.
                            Context appContext = AppRuntime.appContext;
                            String dir;
                            if (appContext == null) {
                                dir = null;
                            } else {
                                // The MediaUtils directory is preferred; each chosen directory
                                // gets a trailing separator so the name can be appended.
                                File storageDir = MediaUtils.getOrCreateDir(null);
                                if (storageDir != null) {
                                    dir = VoiceRecorder.ensureTrailingSeparator(storageDir.getPath());
                                } else {
                                    dir = null;
                                }
                                // fall back to the app's private data directory
                                if (dir == null) {
                                    dir = VoiceRecorder.ensureTrailingSeparator(appContext.getApplicationInfo().dataDir);
                                }
                            }
                            // The current time in milliseconds makes each press's file name
                            // distinct.
                            String name = TextJoiner.join("", "") + System.currentTimeMillis()
                                    + TextJoiner.join("", "");
                            file = new File(dir, name);
                        } catch (Exception e) {
                            TextJoiner.join("", "");
                            e.getMessage();
                            // A failure building the path leaves cacheFile null, so no recording
                            // starts and the down returns false.
                            file = null;
                        }
                        owner1.cacheFile = file;
                        owner1 = listener.owner;
                        File recordFile = owner1.cacheFile;
                        if (recordFile != null) {
                            VoiceRecorder recorder = owner1.audioController;
                            try {
                                // A file already at this path is removed before recording into it.
                                if (recordFile.exists() && recordFile.isFile()) {
                                    recordFile.delete();
                                }
                                // The MediaRecorder is created lazily and cleared after a failed
                                // start, so the next press gets a fresh instance.
                                if (recorder.recorder == null) {
                                    recorder.recorder = new MediaRecorder();
                                }
                                // mute background music while recording
                                if (recorder.audioManager.isMusicActive()) {
                                    // volumeMuted and savedVolume let restoreVolume put stream 3
                                    // back later; its volume is set to 0 only when music is
                                    // active.
                                    recorder.volumeMuted = true;
                                    recorder.savedVolume = recorder.audioManager.getStreamVolume(3);
                                    recorder.audioManager.setStreamVolume(3, 0, 4);
                                }
                                // reset returns the recorder to its initial state; MediaRecorder
                                // requires the source before the output format, the format before
                                // the encoder and output file, and prepare before start, which
                                // this order follows.
                                recorder.recorder.reset();
                                recorder.recorder.setAudioSource(1);
                                recorder.recorder.setOutputFormat(3);
                                recorder.recorder.setAudioChannels(1);
                                recorder.recorder.setAudioSamplingRate(8000);
                                recorder.recorder.setAudioEncoder(1);
                                recorder.recorder.setOutputFile(recordFile.getPath());
                                // Recording stops on its own after 60500 ms, 60.5 seconds, and the
                                // info listener is told the limit was reached.
                                recorder.recorder.setMaxDuration(60500);
                                recorder.recorder.prepare();
                                recorder.recorder.setOnInfoListener(new RecorderInfoListener(recorder));
                                recorder.recorder.setOnErrorListener(new RecorderErrorListener(recorder));
                                recorder.recorder.start();
                                // startTime is taken only after start returns.
                                recorder.startTime = System.currentTimeMillis();
                            } catch (Exception e) {
                                // On failure the volume is restored, the listener gets
                                // onRecordFailed(-1), the partial file is deleted, and the
                                // recorder is released and cleared.
                                recorder.restoreVolume();
                                VoiceRecorder.RecordStopListener recordListener = recorder.listener;
                                if (recordListener != null) {
                                    ((RecordStateListener) recordListener).onRecordFailed(-1);
                                }
                                if (recordFile.exists()) {
                                    recordFile.delete();
                                }
                                try {
                                    MediaRecorder mediaRecorder = recorder.recorder;
                                    if (mediaRecorder != null) {
                                        mediaRecorder.release();
                                        recorder.recorder = null;
                                    }
                                    recorder.restoreVolume();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                            // Set after the try/catch, so it is true whenever a record file was
                            // chosen, including when starting failed and the failure was already
                            // reported.
                            recordingStarted = true;
                        }
                    }

                    if (!recordingStarted) {
                        return recordingStarted;
                    }
                }
                // An accepted press resets both distances and stores the raw screen Y as the
                // origin for upward drags; the pressed background marks the active state.
                dragDistance = 0;
                lastDragDistance = 0;
                startY = event.getRawY();
                setBackgroundResource(R.drawable.vvnn);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw Y grows downward, so moving the finger up gives a positive distance; startY
                // 1500 and rawY 1150 give 350.
                dragDistance = startY - event.getRawY();
                // Acts only on the move that crosses the threshold: 350 after a previous 200
                // switches to the cancel panel, while a later 400 after 350 changes nothing.
                if ((dragDistance > cancelThreshold) && (lastDragDistance <= cancelThreshold)) {
                    if (this.moveListener != null) {
                        ChatActivity.RecordController controller = (ChatActivity.RecordController) moveListener;
                        //变为拖拽取消
                        controller.owner.contentLayoutA.setVisibility(View.GONE);
                        controller.owner.contentLayoutB.setVisibility(View.VISIBLE);
                        controller.owner.countdownTip.setVisibility(View.GONE);
                        controller.owner.bottomMenu.getLetterChatAudioSendView().setAppText(R.string.ddjjpp);

                    }
                } else if ((dragDistance <= cancelThreshold) && (lastDragDistance > cancelThreshold)) {
                    // Dropping back to 300 or less after being above it restores the send panel
                    // and text; the countdown tip is left as it is.
                    if (this.moveListener != null) {
                        ChatActivity.RecordController controller = (ChatActivity.RecordController) moveListener;
                        //变为拖拽发送
                        controller.owner.contentLayoutA.setVisibility(View.VISIBLE);
                        controller.owner.contentLayoutB.setVisibility(View.GONE);
                        controller.owner.bottomMenu.getLetterChatAudioSendView().setAppText(R.string.ddjjoo);
                    }
                }
                // Saved so the next move can tell whether it crossed the threshold.
                lastDragDistance = dragDistance;
                break;
            case MotionEvent.ACTION_UP:
            // ACTION_CANCEL is handled like a release, so an interrupted gesture still ends the
            // recording state.
            case MotionEvent.ACTION_CANCEL:
                //上滑取消
                if (dragDistance > cancelThreshold) {
                    // Past the threshold the recording is discarded: message 201 is removed,
                    // stopRecording(false) is called, both panels and the tip are hidden, the
                    // visualizer stops, and auto-scroll is turned off.
                    if (this.moveListener != null) {
                        ChatActivity.RecordController controller = (ChatActivity.RecordController) moveListener;
                        controller.owner.uiHandler.removeMessages(201);
                        if (controller.owner.audioController != null) {
                            controller.owner.audioController.stopRecording(false);
                        }
                        controller.owner.contentLayoutA.setVisibility(View.GONE);
                        controller.owner.contentLayoutB.setVisibility(View.GONE);
                        controller.owner.countdownTip.setVisibility(View.GONE);
                        controller.owner.audioRecordView.stopLightUpdates();
                        controller.owner.bottomMenu.getLetterChatAudioSendView().setAppText(R.string.ddjjuu);

                        MessageAdapter adapter = controller.owner.messageAdapter;
                        adapter.autoScroll = false;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // startY is -1 only before the first accepted press, since nothing resets it;
                    // otherwise controller.stop() finishes the recording.
                    if (this.moveListener != null && startY != -1) {
                        ChatActivity.RecordController controller = (ChatActivity.RecordController) moveListener;
                        controller.stop();
                    }
                }
                //REST REC STATE
                setBackgroundResource(R.drawable.vvoo);
                // Restores the idle background however the gesture ended.
                break;
        }
        // Consumes every MOVE, UP and CANCEL event.
        return true;
    }

    public VoiceRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
