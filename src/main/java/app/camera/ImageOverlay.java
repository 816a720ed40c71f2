/*
 * Draws one bitmap as a textured rectangle into a given framebuffer, placed and sized from a crop
 * rectangle in a reference space 640 units high, scaled to the view height. setBitmap uploads the
 * texture and keeps the crop. updateLayout turns the crop into offsets and scales and creates the
 * shader program and the orthographic projection. drawOverlay draws with all of these, so
 * updateLayout must run before the first draw.
 */
package app.camera;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.lorvirio.recordlib.service.glrecoder.filter.TextureLoader;
import com.lorvirio.recordlib.service.glrecoder.gles.Drawable2d;
import com.lorvirio.recordlib.service.glrecoder.gles.Texture2dProgram;
import app.numfmt.ViewHelper;
import glutil.GlShaders;
import tp.StickerTexture;

public class ImageOverlay {
    public float[] projectionMatrix = new float[16];

    public Texture2dProgram program;
    public Rect cropRect;

    public int textureId;
    public StickerTexture drawer;

    public OverlayParams params;

    public ImageOverlay() {
        Drawable2d d = new Drawable2d(Drawable2d.Prefab.RECTANGLE);
        textureId = -1;
        drawer = new StickerTexture(d);
        drawer.setSize(6, 6);
    }

    public void drawOverlay(final int fboId) {
        GlShaders.checkError("draw start");

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboId);

        // Nothing is drawn until setBitmap has supplied a texture, and only while params is
        // enabled; the framebuffer is bound either way.
        if (textureId >= 0) {
            drawer.textureId = textureId;
            if (params != null && params.enabled) {
                drawer.setSize(params.scaleX, params.scaleY);
                drawer.positionX = params.offsetX;
                drawer.positionY = params.offsetY;
                drawer.flipped = false;
                drawer.setAlpha(params.alpha);
                drawer.draw(program, projectionMatrix);
            }
        }
        GlShaders.checkError("draw done");
    }

    public void setBitmap(Bitmap bitmap, Rect crop) {
        // The upload is given the drawer's current texture id, and the returned id reaches the
        // drawer only at the next drawOverlay.
        textureId = TextureLoader.loadBitmap(bitmap, drawer.textureId, false);

        if (params == null) {
            params = new OverlayParams();
        }
        params.enabled = true;
        params.alpha = 0f;
        // A copy of crop is kept, so later changes to the caller's Rect do not move the overlay.
        cropRect = new Rect(crop);
    }

    public void updateLayout(int viewWidth, int viewHeight, boolean attached) {
        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }

        if (params == null) {
            params = new OverlayParams();
        }

        if (cropRect == null) {
            return;
        }

        // Above a 0.7 width-to-height ratio with attached set, 112 is added to left plus right
        // before halving, which moves the centre right by 56 reference units. With left 100, right
        // 300 and viewHeight 960 the result is 512/2*960/640 = 384. All steps use int arithmetic.
        if (attached && (float) viewWidth / (float) viewHeight > 0.7) {
            if ((float) viewWidth / (float) viewHeight > 0.7) {
                double cropW = (cropRect.left + cropRect.right + 480 - 368) / 2
                        * viewHeight / 640;
                params.offsetX = (float) cropW;
            }
        } else {
            double cropW = (cropRect.left + cropRect.right)
                    / 2 * viewHeight / 640;
            params.offsetX = (float) cropW;
        }

        // Y is flipped because the projection below puts its origin at the bottom. With top 100,
        // bottom 300 and viewHeight 960 the result is (640-200)*960/640 = 660.
        params.offsetY = (float) ((640 - (cropRect.top + cropRect.bottom) / 2)
                * viewHeight / 640);
        float editX = ViewHelper.proportionalValue(cropRect.right, cropRect.left,
                viewHeight, 640);
        float editY = ViewHelper.proportionalValue(cropRect.bottom, cropRect.top,
                viewHeight, 640);

        params.scaleX = editX;
        params.scaleY = editY;

        if (program == null) {
            program = new Texture2dProgram(
                    Texture2dProgram.ProgramType.TEXTURE_2D);
        }
        // Maps view pixel coordinates, 0 to viewWidth and 0 to viewHeight, to clip space for the
        // drawer.
        Matrix.orthoM(projectionMatrix, 0, 0, viewWidth, 0, viewHeight, -1, 1);
    }

    public static class OverlayParams {
        public boolean enabled = true;
        public float alpha;
        public float scaleX;
        public float scaleY;
        public float offsetX;
        public float offsetY;
    }

}
