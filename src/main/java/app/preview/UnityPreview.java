/*
 * Preview source that routes a SurfaceTexture to the shared UnityPlayer as its display output.
 * resume fetches the player from UnityPlayerManager, and setSurfaceTexture attaches the texture
 * after a 200 ms delay on the main thread. pause detaches the output and pauses the player.
 * displayActive is a static flag, shared by all instances, that records whether a Unity display is
 * attached.
 */
package app.preview;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.unity3d.player.UnityPlayer;

import app.recorder.CameraParams;
import unity.UnityPlayerManager;
import app.util2.AppPrefs;
import app.util4.Strings;
import app.util8.DisplayUtils;

public class UnityPreview extends PreviewBase
{
  public static boolean displayActive;
  public UnityPlayer player = null;

  static
  {
    Strings.resolve("", "");
    displayActive = false;
  }
  
  /**
   * @param id 预览源编号
   */
  public UnityPreview(int id)
  {
    super(id);
  }
  
  /**
   * 以屏幕有效尺寸作为预览尺寸。
   */
  @Override
  public int start4(CameraParams params)
  {
    super.start4(params);
    if(params != null)
    {
      // The params object is overwritten too, so the caller sees the screen size rather than the
      // size it asked for.
      params.width = DisplayUtils.getEffectiveWidth();
      params.height = DisplayUtils.getEffectiveHeight();
      width = DisplayUtils.getEffectiveWidth();
      height = DisplayUtils.getEffectiveHeight();
      orientation = 0;
    }
    return 0;
  }
  
  @Override
  public int stop()
  {
    super.stop();
    return 0;
  }
  
  @Override
  public void setSurfaceTexture(SurfaceTexture texture, boolean addFrameListener)
  {
    this.texture = texture;
    if(texture != null && addFrameListener) texture.setOnFrameAvailableListener(new FrameListener(this));
    // 延迟把纹理交给 UnityPlayer 作为显示输出
    handler.postDelayed(new Runnable()
      {
        @Override
        public void run()
        {
          if(player != null) player.resume();
          if(AppPrefs.isFocusNotifyEnabled())
          {
            UnityPlayerManager.getInstance().onWindowFocusChanged(true);
          }
          try
          {
            if(player != null)
            {
              player.displayChanged(0, new Surface(texture));
              Strings.resolve("", "");
              Strings.resolve("", "");
              displayActive = true;
            }
          }
          catch(Exception e)
          {
            e.printStackTrace();
          }
        }
      }, 200L);
  }
  
  /**
   * 获取当前 UnityPlayer。
   */
  @Override
  public int resume()
  {
    super.resume();
    player = UnityPlayerManager.getInstance().player;
    return 0;
  }
  
  /**
   * 暂停 UnityPlayer 并解除显示输出。
   */
  @Override
  public int pause()
  {
    if(player != null)
    {
      player.pause();
      if(AppPrefs.isFocusNotifyEnabled())
      {
        UnityPlayerManager.getInstance().onWindowFocusChanged(false);
      }
      try
      {
        // Clears the display surface bound in setSurfaceTexture before displayActive is reset.
        player.displayChanged(0, null);
        Strings.resolve("", "");
        displayActive = false;
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }
    super.pause();
    return 0;
  }
}
