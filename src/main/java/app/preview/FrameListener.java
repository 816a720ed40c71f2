/*
 * Bridges SurfaceTexture frame-available events to the owning preview source: each event goes to
 * every listener under the owner's lock, unless the owner ignores texture frames or is not
 * running.
 */
package app.preview;

import android.graphics.SurfaceTexture;

/**
 * SurfaceTexture 帧可用监听器，把纹理帧转发给预览源的监听者。
 */
public class FrameListener implements SurfaceTexture.OnFrameAvailableListener
{
  public final PreviewBase owner;
  
  public FrameListener(PreviewBase owner)
  {
    this.owner = owner;
  }

  @Override
  public void onFrameAvailable(SurfaceTexture texture)
  {
    // 基于当前控制状态决定是否转发帧
    if (owner.ignoreFrames || !owner.running.get()) return; 

    synchronized(owner.lock)
    {
      for (int i = 0; i < owner.listeners.size(); i++)
      {
        PreviewFrameCallback s = owner.listeners.get(i);
        s.onTextureFrame(String.valueOf(owner.cameraId), texture);
      }
    }
  }
}
