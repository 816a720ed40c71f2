/*
 * Drives a legacy android.hardware.Camera as a preview source, feeding NV21 frames to the
 * listeners held by PreviewBase. start4 must run first, because it creates the camera handler
 * thread and the frame callback that resume later installs. resume records the camera2 hardware
 * level while it is still unset, opens the camera on the handler thread, and configures size,
 * orientation and format. It starts preview at once if a SurfaceTexture is bound; otherwise
 * setSurfaceTexture finishes the deferred start. pause detaches the callback and releases the
 * camera on a separate thread with a bounded wait, and stop clears queued handler work.
 */
package app.preview;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.view.Surface;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.numfmt.ViewHelper;
import app.recorder.CameraParams;
import app.recorder.CameraPreviewHelper;
import app.recording.CpuInfo;
import app.report4.AppUtils;
import app.task5.ThreadPools;
import app.task5.Threads;
import app.util4.Strings;
import app.util8.ConfigManager;
import app.util8.PriorityHandlerThread;
import app.AppRuntime;

@SuppressWarnings("deprecation")
public class CameraPreview extends PreviewBase
{
  public static final String tag = Strings.resolve("", "");
  
  /**
   * Looper thread created in start4; the camera is opened on it, so the legacy Camera delivers its
   * callbacks, including onPreviewFrame, on this thread.
   */
  public PriorityHandlerThread handlerThread;
  public Handler cameraHandler;
  /**
   * Index into the legacy camera list that was opened, reused for getCameraInfo when computing
   * orientation; set to 0 when the default camera is opened.
   */
  public int cameraIndex;
  /**
   * Set when preview was requested while no texture was bound, so setSurfaceTexture knows it must
   * start preview.
   */
  public boolean previewPending;
  public Camera camera = null;
  public Camera.PreviewCallback previewCallback = null;
  
  /**
   * @param id Camera ID
   */
  public CameraPreview(int id)
  {
    super(id);
  }

  public static class CameraOpener implements Runnable
  {
    /**
     * A negative id selects Camera.open() with no argument, which opens the default camera.
     */
    public int cameraId = -1;
    public Camera camera = null;
    public CountDownLatch latch;
    public CameraOpener(int cameraId, CountDownLatch latch)
    {
      this.cameraId = cameraId;
      this.latch = latch;
    }
    @Override
    public void run()
    {
      try
      {
        camera = (cameraId < 0) ? android.hardware.Camera.open() : android.hardware.Camera.open(cameraId);
      }
      catch(Exception e)
      {
        AppUtils.logErrorWithTag(Strings.resolve("", ""), Strings.resolve("", "") + e.toString());
      }
      // Counted down even after a failed open, so the waiting caller wakes at once and reads a
      // null camera.
      latch.countDown();
    }
  }
  
  public static class CameraReleaser implements Runnable
  {
    public Camera camera;
    public CountDownLatch latch;
    public CameraReleaser(Camera camera, CountDownLatch latch)
    {
      this.camera = camera;
      this.latch = latch;
    }
    @Override
    public void run()
    {
      long startMs = System.currentTimeMillis();
      try
      {
        camera.stopPreview();
        camera.release();
        AppUtils.logErrorWithTag(Strings.resolve("", ""), Strings.resolve("", "") + camera);
      }
      catch(Exception e)
      {
        AppUtils.logErrorWithTag(Strings.resolve("", ""), Strings.resolve("", "") + e.toString());
      }
      // The elapsed time covering stopPreview and release is logged only after countDown, so the
      // thread waiting in releaseCamera is already free.
      latch.countDown();
      AppUtils.logErrorWithTag(Strings.resolve("", ""), Strings.resolve("", "") + (System.currentTimeMillis() - startMs) + Strings.resolve("", ""));
    }
  }
  
  /**
   * 在独立线程中停止预览并释放相机，等待其完成。
   *
   * @param camera 要处理的 Camera 实例
   * @param timeoutMs 超时时间（毫秒），不大于 0 时一直等待
   */
  public static void releaseCamera(android.hardware.Camera camera, long timeoutMs)
  {
    if(camera == null) return;
    CountDownLatch latch = new CountDownLatch(1);
    CameraReleaser r = new CameraReleaser(camera, latch);
    // Runs on its own named thread; the caller only blocks on the latch below.
    ThreadPools.startNamedThread(r, Strings.resolve("", ""), 0);
    try
    {
      // With a positive timeout this can return before release finishes; pause passes 1500 ms and
      // then drops its reference regardless.
      if(timeoutMs > 0) latch.await(timeoutMs, TimeUnit.MILLISECONDS);
      else latch.await();
    }
    catch(InterruptedException e)
    {
      AppUtils.logErrorWithTag(tag, Strings.resolve("", "") + e.toString());
    }
  }
  
  /**
   * 启动相机线程并创建预览数据回调。
   */
  @Override
  public int start4(CameraParams params)
  {
    super.start4(params);
      
    handlerThread = new PriorityHandlerThread(Strings.resolve("", ""));
    handlerThread.start();
    cameraHandler = new Handler(handlerThread.getLooper());
    
    // Installed by resume through setPreviewCallbackWithBuffer, so it only sees frames that fill a
    // buffer queued with addCallbackBuffer.
    previewCallback = new Camera.PreviewCallback()
      {
        @Override 
        public void onPreviewFrame(byte[] data, final Camera camera)
        {
          if(camera == null) return;
          if(data == null) return;
          
          // Copied up front so every listener receives the same size for this frame.
          int w = width;
          int h = height;
          
          // When not running, for example after pause, the frame is dropped, but the buffer is
          // still handed back below.
          if(running.get())
          {
            // Same monitor that addListener, removeListener and stop use, so the list cannot
            // change while it is being iterated.
            synchronized(lock)
            {
              for(int i = 0; i < listeners.size(); i++)
              {
                PreviewFrameCallback s = listeners.get(i);
                s.onPreviewFrame(String.valueOf(cameraId), data, ImageFormat.NV21, w, h);
              }
            }
          }
          
          // 归还缓冲区供下一帧使用
          camera.addCallbackBuffer(data);
        }
      };
    
    return 0;
  }
  
  @Override
  public int stop()
  {
    // Drops camera work still queued on the handler thread before the base class resets flags and
    // clears listeners.
    if(cameraHandler != null) cameraHandler.removeCallbacksAndMessages(null);
    super.stop();
    return 0;
  }
  
  @Override
  public void setSurfaceTexture(SurfaceTexture texture, boolean addFrameListener)
  {
    this.texture = texture;
    if(texture != null && addFrameListener) this.texture.setOnFrameAvailableListener(new FrameListener(this));
    
    if(camera != null)
    {
      try
      {
        AppUtils.logErrorWithTag(CameraPreview.tag, Strings.resolve("", "") + texture);
        // Binding only happens once resume has opened the camera; resume resets texture to null
        // after opening, so a texture set earlier is not used.
        camera.setPreviewTexture(this.texture);
        // Completes a preview start that resume deferred because no texture was bound yet.
        if(previewPending) startPreviewIfReady();
      }
      catch(Exception e)
      {
        AppUtils.logErrorWithTag(tag, Strings.resolve("", "") + e.toString());
        e.printStackTrace();
      }
    }
  }
  
  /**
   * 检测相机硬件支持级别，打开并配置相机后开始预览。
   *
   * @return 成功返回 0，失败返回 -1000
   */
  @Override
  public int resume()
  {
    super.resume();

    AppUtils.logErrorWithTag(tag, Strings.resolve("", ""));
    // -1 表示尚未检测
    if(ConfigManager.unsupportedDeviceHardwareSupportLevel == -1)
    {
      try
      {
        CameraManager manager = (CameraManager) AppRuntime.application.getSystemService(
          Strings.resolve("", ""));
        String[] cameraIds = manager.getCameraIdList();
        CameraCharacteristics characteristics = null;
        for(int i = 0, ii = cameraIds.length; i < ii; i++)
        {
            characteristics = manager.getCameraCharacteristics(cameraIds[i]);

            boolean facingMatches;
            if(params.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
            {
                facingMatches = characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT;
            }
            else
            {
                facingMatches = characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK;
            }

            // 找到朝向一致且有输出配置的摄像头即停止，否则取最后一个
            if(facingMatches && characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) != null) break;
        }

        if(characteristics != null)
        {
            // For ids {0, 1} where only 1 is front-facing with a stream map, a front request
            // stores camera 1's level; if neither matches, camera 1's level is still stored as the
            // last one read.
            ConfigManager.unsupportedDeviceHardwareSupportLevel = characteristics.get(
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        }
      }
      catch(Exception e)
      {
        e.printStackTrace();
        ConfigManager.unsupportedDeviceHardwareSupportLevel = -9;
      }
      catch(Throwable t)
      {
        t.printStackTrace();
        ConfigManager.unsupportedDeviceHardwareSupportLevel = -10;
      }
    }

    boolean done = true;
    try
    {
      // Cleared before opening; startPreviewIfReady below sets it again if no texture is bound.
      previewPending = false;
      // If a camera is already open from an earlier resume, configuration is skipped and only the
      // preview start is retried.
      if(camera == null)
      {
        int cc = CameraPreviewHelper.getCameraCount();
        if(cc > 0)
        {
          android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
          // Opens the first legacy camera whose facing equals params.facing; if none matches,
          // camera stays null and the method returns -1000.
          for(int i = 0; i < cc; i++)
          {
            android.hardware.Camera.getCameraInfo(i, cameraInfo);
            if(cameraInfo.facing == params.facing)
            {
              camera = openCamera(i);
              cameraIndex = i;
              break;
            }
          }
        }
        else
        {
            // With a reported count of zero, the default camera is tried and treated as index 0
            // for getCameraInfo.
            camera = openCamera(-1);
            cameraIndex = 0;
        }
        
        // Forces a rebind after each open: until setSurfaceTexture supplies a texture,
        // startPreviewIfReady only marks preview as pending.
        texture = null;

        if(camera != null)
        {
          int cameraId = cameraIndex;

          android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
          android.hardware.Camera.getCameraInfo(cameraId, info);

          // displayOrientation starts at 0, so both formulas reduce to the sensor angle: a front
          // camera at 270 gives (360 - 270) % 360 = 90, a back camera at 90 gives (90 - 0 + 360) %
          // 360 = 90.
          int displayOrientation = 0;
          if (info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
            displayOrientation = (360 - (info.orientation + displayOrientation) % 360) % 360;
          } else {  // back-facing
            displayOrientation = (info.orientation - displayOrientation + 360) % 360;
          }
          camera.setDisplayOrientation(displayOrientation);
          String logTag = CameraPreview.tag;
          Strings.resolve("", "");
          
          Camera.Parameters p = camera.getParameters();
          p.setRotation(0);
          
          long start = System.currentTimeMillis();
          // A size left over from an earlier run is kept; the requested params become the target
          // only when width or height is 0.
          if(width == 0 || height == 0)
          {
            width = params.width;
            height = params.height;
          }
          Camera.Size previewSize = CameraPreviewHelper.choosePreviewSize(p, width, height);
          app.report4.AppUtils.logErrorWithTag(logTag, Strings.resolve("", "") + (System.currentTimeMillis() - start));
          // The fields now hold the size the camera will actually deliver, which onPreviewFrame
          // passes to listeners.
          width = previewSize.width;
          height = previewSize.height;

          CpuInfo cpuInfo = CpuInfo.getInstance();
          cpuInfo.coreCount = width;
          cpuInfo.frequency = height;

          if(p.getSupportedFocusModes().contains(Strings.resolve("", "")))
          {
            p.setFocusMode(Strings.resolve("", ""));
          }
          
          p.setPreviewFormat(ImageFormat.NV21);
          camera.setParameters(p);

          int cid = cameraIndex;
          Camera.CameraInfo ci = new Camera.CameraInfo();
          Camera.getCameraInfo(cid, ci);
          
          // Stores the raw sensor orientation, not the display rotation computed above.
          orientation = ci.orientation;

          // NV21 帧大小为 width * height * 3 / 2
          byte[] buffer = new byte[ViewHelper.scale(width, height, 3, 2)];
          // Only one buffer is queued, so the camera drops frames until onPreviewFrame gives it
          // back.
          camera.addCallbackBuffer(buffer);
          camera.setPreviewCallbackWithBuffer(previewCallback);
        }
        else
        {
          return -1000;
        }
      }
      
      app.report4.AppUtils.logErrorWithTag(CameraPreview.tag, Strings.resolve("", "") + camera + " " + camera);
      // Also runs when the camera was already open, retrying a start that is still pending.
      startPreviewIfReady();
      done = true;
    }
    catch(Exception e)
    {
      app.report4.AppUtils.logErrorWithTag(CameraPreview.tag, Strings.resolve("", "") + e.toString());
      e.printStackTrace();
      // Any exception while opening or configuring maps to -1000; a camera already assigned to the
      // field stays there for pause to release.
      done = false;
    }
    return done == true ? 0 : -1000;
  }
  
  /**
   * 停止预览回调并释放相机。
   */
  @Override
  public int pause()
  {
      try { app.report4.AppUtils.logErrorWithTag(tag, Strings.resolve("", "") + camera + Strings.resolve("", "") + Threads.isMainThread()); } catch(Exception e) { e.printStackTrace(); }
      
      if(camera != null)
      {
        try
        {
          // The callback is removed before release so no frame is dispatched against a released
          // camera.
          camera.setPreviewCallbackWithBuffer(null);
          previewPending = false;
          texture = null;
          // Waits at most 1500 ms; the reference is cleared below whether or not release has
          // finished.
          releaseCamera(camera, 1500);
        }
        catch(Exception e)
        {
          e.printStackTrace();
        }
        
        orientation = 0;
        camera = null;
      }

      // Cancels queued camera work; the base pause then sets running to false so no further frames
      // are dispatched.
      if(cameraHandler != null) cameraHandler.removeCallbacksAndMessages(null);
      super.pause();
      return 0;
  }

  /**
   * 在相机线程中打开相机，最多等待 5 秒。
   */
  public final Camera openCamera(int cameraId)
  {
    Camera camera = null;
    // Requires start4 to have created the handler thread; otherwise null is returned without an
    // attempt.
    if((handlerThread != null) && (cameraHandler != null))
    {
        CountDownLatch latch = new CountDownLatch(1);
        CameraOpener opener = new CameraOpener(cameraId, latch);
        cameraHandler.post(opener);
        try
        {
            // After a 5000 ms timeout, opener.camera is read while the open may still be in
            // progress, so the result can be null.
            latch.await(5000L, TimeUnit.MILLISECONDS);
        }
        catch(InterruptedException e)
        {
            AppUtils.logErrorWithTag(tag, Strings.resolve("", "") + e.toString());
        }
        camera = opener.camera;
    }
    return camera;
  }

  /**
   * 纹理已绑定时开始预览，否则标记为待开始。
   */
  public final void startPreviewIfReady()
  {
      // Local copy so the null check and startPreview use the same reference.
      Camera cam = camera;
      if(cam == null) return;
      try
      {
          // Preview needs a bound texture; without one the start is deferred until
          // setSurfaceTexture runs.
          if(texture != null)
          {
              previewPending = false;
              cam.startPreview();
          }
          else
          {
              previewPending = true;
          }
      }
      catch(Exception e)
      {
          AppUtils.logErrorWithStack(tag, Strings.resolve("", ""), e);
          e.printStackTrace();
      }
  }

  /**
   * The legacy camera is bound through setSurfaceTexture, so no Surface is used here.
   */
  @Override
  public void onSurfaceReady(Surface surface)
  {
  }

}
