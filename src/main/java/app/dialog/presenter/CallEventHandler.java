/*
 * Receives link-room callbacks from the live pusher and turns them into a static progress code and
 * calls on the host's PK peer. Each call that reaches the peer follows the same chain. The host is
 * cast to PkMatchSession.HostCallback and its getPkHost() is called. That result's
 * getVcallControl() is called, and the control is cast to LiveRoomFragment2. A null at any step
 * ends the call quietly. eventState is static, so every instance writes one shared value.
 * completed is set to true when remote video begins and is never cleared here.
 */
package app.dialog.presenter;

import app.live.room.LiveRoomFragment;
import app.live.room.LiveRoomFragment2;
import app.player.BeautyParamReceiver;
import app.recording.LivePusherBase;
import app.report4.AppUtils;
import app.report4.EventReporter;
import util.strings.StringDecoder;

import com.valnelor.video.chat.vcall.basebeam.BaseVcallControl;

import java.util.concurrent.atomic.AtomicBoolean;

public class CallEventHandler implements LivePusherBase.DelegateCallbacks {

  public Host host = null;
  public int counter = 0;
  public final AtomicBoolean completed = new AtomicBoolean(false);

  /**
   * Shared by all instances: 1 after link room success, 2 after remote video begins, 3 after mix
   * success. Each callback overwrites it in arrival order without checking the prior value.
   */
  public static int eventState;

  public interface Host { }

  public CallEventHandler(Host hostRef) {
    host = hostRef;
  }

  @Override
  public void onLinkRoomSuccess() {
    eventState = 1;
  }

  @Override
  public boolean onRemoteVideoBegin(String s) {
    AppUtils.logError(
            StringDecoder.decode("", "") + s);
    eventState = 2;
    if (host != null) {
      // The casts assume the host is a HostCallback and the PK host a
      // RendaBexControl.PkHostAdapter. Any other type throws ClassCastException rather than being
      // skipped; only nulls are skipped.
      PkMatchSession.PkHost opponent = ((PkMatchSession.HostCallback) host).getPkHost();
      if (opponent != null) {
        BaseVcallControl.ControlListener cb = ((RendaBexControl.PkHostAdapter) opponent).getVcallControl();
        if (cb != null) {
          ((LiveRoomFragment2) cb).sendMixStream();
        }
      }
    }
    // compareAndSet changes the flag only on the first call; later calls leave it true.
    completed.compareAndSet(false, true);
    return true;
  }

  @Override
  public void onMixSuccess() {
    AppUtils.logError(StringDecoder.decode("", ""));
    eventState = 3;
    if (host != null) {
      ((PkMatchSession.HostCallback) host).onMixSuccess();
    }
  }

  /**
   * Detaches the stream and state listeners from the peer fragment's liveComponent so it stops
   * delivering to them. Both are cleared only when that component exists.
   */
  public void clearCallbacks() {
    if (host != null) {
      PkMatchSession.PkHost opponent = ((PkMatchSession.HostCallback) host).getPkHost();
      if (opponent != null) {
        BaseVcallControl.ControlListener cb = ((RendaBexControl.PkHostAdapter) opponent).getVcallControl();
        if (cb != null) {
          LiveRoomFragment fragment = (LiveRoomFragment2) cb;
          BeautyParamReceiver receiver = fragment.liveComponent;
          if (receiver != null) {
            receiver.setStreamListener(null);
            fragment.liveComponent.setStateListener(null);
          }
        }
      }
    }
  }

  @Override
  public void onRemoteLeave(int code, String str, String str2, long stream, long times, long duration) {
    // stream, times and duration are narrowed to int by plain casts, so values above
    // Integer.MAX_VALUE wrap. The fixed 6 is passed just ahead of the remote code.
    EventReporter.saveProgress((int) stream, (int) times, (int) duration, str, str2, 6, code);
  }

  @Override
  public void onRemoteVideoEnd(String s) {
    AppUtils.logError(
            StringDecoder.decode("", "") + s);
  }

  @Override
  public void onRemoteAvCount(String uid, boolean isVideoFrame) {}

  public void onCodecSupport(String codec, boolean supported) {}

  @Override
  public void onRoomDisconnect(int code, String reason) {
    if (host != null) {
      PkMatchSession.PkHost opponent = ((PkMatchSession.HostCallback) host).getPkHost();
      if (opponent != null) {
        BaseVcallControl.ControlListener cb = ((RendaBexControl.PkHostAdapter) opponent).getVcallControl();
        if (cb != null) {
          LiveRoomFragment2.LiveCallback callback = ((LiveRoomFragment2) cb).liveCallback;
          // The disconnect code and reason go to the peer fragment's liveCallback only when one is
          // set; otherwise the event is dropped.
          if (callback != null) callback.showMessage(code, reason);
        }
      }
    }
  }

  @Override
  public void onRemoteStreamUrl(String str, String str2) {}

  @Override
  public void onRemoteMetric(String str, String str2, Double val) {}

  @Override
  public void onRemoteAudioVolume(String str, int vol, int bg) {}
}
