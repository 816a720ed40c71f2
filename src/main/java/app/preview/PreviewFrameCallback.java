package app.preview;

import android.graphics.SurfaceTexture;

/**
 * 预览帧数据回调接口。
 *
 * 支持两种回调方式：
 *  - onTextureFrame：纹理帧回调（SurfaceTexture）
 *  - onPreviewFrame：数据帧回调
 */
public interface PreviewFrameCallback
{
  /**
   * 纹理帧回调。
   *
   * @param id 预览源编号（cameraId 的字符串形式）
   * @param texture 预览数据来源纹理
   */
  void onTextureFrame(String id, SurfaceTexture texture);

  /**
   * 数据帧回调。
   *
   * @param id 预览源编号
   * @param data 帧数据（格式由 format 指定，如 NV21）
   * @param format 数据格式（ImageFormat）
   * @param width 帧宽度
   * @param height 帧高度
   */
  void onPreviewFrame(String id, byte[] data, int format, int width, int height);
}
