/*
 * Render-thread callback that looks up the preview's OES texture and wraps it in a SurfaceTexture
 * stored on the owning PreviewRuntime. When the lookup fails, it logs an error instead.
 */
package app.preview.gl;

import android.graphics.SurfaceTexture;

import app.report4.AppUtils;

import com.lorbenix.lmglkit.LMGLKitHandler;
import com.lorbenix.lmglkit.LMGLKitTextureHelper;

public class PreviewTextureHandler implements LMGLKitHandler {
    public final PreviewRuntime owner;
    public final LMGLKitTextureHelper textureHelper;

    @Override
    public void onLMGLKitHandlerExecute(boolean cancelled) {
        // A cancelled run leaves previewTexture untouched.
        if(cancelled)
            return;
        int textureID = textureHelper.getTextureID("PREVIEW-TEXTURE-OES", 0);
        // Only a positive id is treated as a real texture. Zero or a negative id logs the error
        // and keeps any earlier previewTexture.
        if(textureID > 0)
            owner.previewTexture = new SurfaceTexture(textureID);
        else
            AppUtils.logError("Can't Create OES Texture!");
    }

    public PreviewTextureHandler(PreviewRuntime previewruntime, LMGLKitTextureHelper lmgltexturehelper) {
        owner = previewruntime;
        textureHelper = lmgltexturehelper;
    }
}
