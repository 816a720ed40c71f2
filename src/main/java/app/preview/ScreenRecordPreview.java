/*
 * Preview source that hands a Surface to a remote screen-recording service instead of producing
 * frames itself. start4 takes the size from the static defaults, and onSurfaceReady starts
 * recording at that size using the activity's display density. Texture frames are ignored through
 * ignoreFrames, and resume, pause and stop only update the base flags.
 */
package app.preview;

import android.app.Activity;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Surface;

import com.lorbenix.lmscreenrecordcomponent.LMScreenRecordConfig;
import com.lorbenix.lmscreenrecordcomponent.LMScreenRecordConnection;
import com.lorbenix.lmscreenrecordcomponent.ScreenRecordCallback;

import app.player.PlayerScreenRecordHandle;
import app.recorder.CameraParams;
import app.util4.Strings;

import java.util.Objects;

/**
 * 屏幕录制预览实现。
 */
public class ScreenRecordPreview extends PreviewBase
{
  // 屏幕录制的默认配置
  public static int videoWidth;
  public static int videoHeight;
  public static int bitRate;
  public static int segmentLength;
  public static int frameRate;

  public Activity activity;
  public LMScreenRecordConnection connection;

  /**
   * Defaults are assigned here, so every instance starts from 544 by 960; start4 copies these into
   * width and height.
   */
  static
  {
    Strings.resolve("", "");
    videoWidth = 544;
    videoHeight = 960;
    bitRate = 1000;
    segmentLength = 600;
    frameRate = 20;
  }
  
  /**
   * @param id 预览源编号
   * @param activity 当前 Activity
   * @param connection 屏幕录制连接对象
   * @param callback 录制状态回调
   */
  public ScreenRecordPreview(int id, Activity activity, LMScreenRecordConnection connection, ScreenRecordHandle callback)
  {
    super(id, callback);
    this.activity = activity;
    this.connection = connection;
    // 忽略 SurfaceTexture 帧回调
    ignoreFrames = true;
  }
  
  @Override
  public int start4(CameraParams params)
  {
    // With null params the size fields keep their previous values, 0 for a fresh instance, and
    // startRecording passes that size on.
    if(params != null)
    {
      // 设置预览/录制尺寸
      width = videoWidth;
      height = videoHeight;
      orientation = 0;
    }
    super.start4(params);
    return 0;
  }
  
  @Override
  public int stop()
  {
    super.stop();
    return 0;
  }

  @Override
  public void onSurfaceReady(Surface surface)
  {
    // Any failure while starting is printed and swallowed, so the caller is not told that
    // recording failed.
    try {
      startRecording(surface);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public int resume()
  {
    super.resume();
    return 0;
  }
  
  @Override
  public int pause()
  {
    super.pause();
    return 0;
  }
  
  /**
   * 启动屏幕录制。
   *
   * @param surface 屏幕录制目标 Surface
   */
  public void startRecording(Surface surface)
  {
    DisplayMetrics metrics5 = activity.getResources().getDisplayMetrics();
    LMScreenRecordConfig config = new LMScreenRecordConfig();

    config.width = width;
    config.height = height;
    config.densityDpi = metrics5.densityDpi;
    config.name = Strings.resolve("", "");

    try {
      // Without a connection or a bound service, nothing is started and no callback is registered.
      if (connection != null && connection.getService() != null) {
        // The service invokes this stub on state changes, passing the status code as i.
        connection.getService().startRecording(config, surface, new ScreenRecordCallback.ScreenRecordCallbackStub() {

            /**
             * 录屏状态回调。
             *
             * @param i 录屏错误码或状态
             */
            @Override
            public void onStateChanged(int i) {
              Strings.resolve("", "");
              Strings.resolve("", "");
              Strings.resolve("", "");
              ScreenRecordHandle handle = callback;
              if (handle != null) {
                // The callback must be a PlayerScreenRecordHandle; any other ScreenRecordHandle
                // type makes this cast throw.
                Objects.requireNonNull((PlayerScreenRecordHandle) handle);
                Strings.resolve("", "");
                Strings.resolve("", "");
              }
            }
          });
      }
    } catch (RemoteException e) {
      e.printStackTrace();
    }
  }
}
