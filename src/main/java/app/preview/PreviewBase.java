/*
 * Holds the state shared by every preview source: a listener list guarded by lock, four lifecycle
 * flags, and the size, orientation, params and texture that subclasses fill in. start4, resume,
 * pause and stop each set exactly one of prepared, running, paused and stopped to true and the
 * rest to false. Only running gates frame dispatch by subclasses and FrameListener. stop also
 * empties the listener list and cancels anything posted to the main-thread handler.
 */
package app.preview;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import app.recorder.CameraParams;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 预览源抽象基类。
 */
public abstract class PreviewBase
{
  /**
   * Guards listeners; the dispatch loops in subclasses and FrameListener also hold it.
   */
  public final Object lock = new Object();
  public final ArrayList<PreviewFrameCallback> listeners = new ArrayList<>();
  public AtomicBoolean running = new AtomicBoolean(false);  // 是否允许分发帧
  public AtomicBoolean prepared = new AtomicBoolean(false);
  public AtomicBoolean paused = new AtomicBoolean(false);
  public AtomicBoolean stopped = new AtomicBoolean(false);
  public int cameraId = -1;
  public int width;
  public int height;
  public int orientation;
  public CameraParams params;
  public SurfaceTexture texture = null; // 预览输出
  public ScreenRecordHandle callback; // 屏幕录制回调
  /**
   * Bound to the main looper; subclasses post delayed work here, and stop cancels it.
   */
  public Handler handler = new Handler(Looper.getMainLooper());
  public boolean ignoreFrames = false; // 是否忽略 SurfaceTexture 帧回调
  
  public PreviewBase(int cameraId, ScreenRecordHandle callback)
  {
    this.cameraId = cameraId;
    this.callback = callback;
  }
  public PreviewBase(int cameraId)
  {
    this.cameraId = cameraId;
  }
  
  /**
   * 保存启动参数并进入准备状态。
   */
  public int start4(CameraParams params)
  {
    this.params = params;
    
    prepared.set(true);
    running.set(false);
    paused.set(false);
    stopped.set(false);
    
    return 0;
  }
  
  public boolean isRunning()
  {
    return running.get();
  }
  
  public void addListener(PreviewFrameCallback s)
  {
    synchronized(lock)
    {
      listeners.add(s);
    }
  }
  
  /**
   * 停止预览，清除待执行任务和所有监听者。
   */
  public int stop()
  {
    prepared.set(false);
    running.set(false);
    paused.set(false);
    stopped.set(true);
    handler.removeCallbacksAndMessages(null);
    synchronized(lock)
    {
      // After stop, listeners must register again before any frames reach them.
      listeners.clear();
    }
    return 0;
  }
  
  /**
   * 绑定预览输出纹理。
   *
   * @param texture 需要绑定的 SurfaceTexture
   * @param addFrameListener 是否添加帧回调监听
   */
  public void setSurfaceTexture(SurfaceTexture texture, boolean addFrameListener)
  {
    this.texture = texture;
    if(texture != null && addFrameListener) texture.setOnFrameAvailableListener(new FrameListener(this));
  }

  /**
   * 子类可覆写本方法以获取 Surface，默认为空实现。
   */
    public void onSurfaceReady(Surface surface)
    {
    }

  public int resume()
  {
    prepared.set(false);
    running.set(true);
    paused.set(false);
    stopped.set(false);
    return 0;
  }
  
  public int pause()
  {
    prepared.set(false);
    running.set(false);
    paused.set(true);
    stopped.set(false);
    return 0;
  }
  
  public void removeListener(PreviewFrameCallback s)
  {
    synchronized(lock)
    {
      listeners.remove(s);
    }
  }
}
