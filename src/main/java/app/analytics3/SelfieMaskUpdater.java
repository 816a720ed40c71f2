/*
 * Uploads the detect thread's latest selfie mask to the "MASK-TEXTURE" texture on the GL runtime
 * thread.
 */
package app.analytics3;

import com.lorbenix.lmglkit.LMGLKitHandler;

public class SelfieMaskUpdater implements LMGLKitHandler {

  public final FaceStickerProcessor processor;

  public SelfieMaskUpdater(FaceStickerProcessor processor) {
    this.processor = processor;
  }

  @Override
  public void onLMGLKitHandlerExecute(boolean b) {
    // Skipped when disposed, after onDestroy, or before any mask exists; rewind lets each upload
    // read the mask from its start.
    if (!b && !processor.destroyed && processor.selfieMask != null) {
      processor.selfieMask.buffer.rewind();
      processor.runtime.getTextureHelper().updateTextureWithSingleByteBuffer(
          "MASK-TEXTURE", 1, processor.selfieMask.width, processor.selfieMask.height,
          0, 0, 0, 0, processor.selfieMask.buffer, 0L);
    }
  }
}
