package tp;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.lorvirio.recordlib.service.glrecoder.gles.Drawable2d;
import com.lorvirio.recordlib.service.glrecoder.gles.Texture2dProgram;

/**
 * A textured shape drawn at a position, in a size and with an alpha, in the coordinates of the
 * projection it is drawn with (see app.camera.ImageOverlay: pixels, origin at the bottom left).
 * The shape's own coordinates (a unit rectangle around 0,0) are scaled to the size and moved to
 * the position, which is the shape's centre.
 */
public class StickerTexture {
    public final Drawable2d shape;
    public int textureId = -1;
    public float positionX;
    public float positionY;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float alpha = 1f;
    // Mirrors the texture top to bottom.
    public boolean flipped;

    public final float[] modelMatrix = new float[16];
    public final float[] mvpMatrix = new float[16];
    public final float[] texMatrix = new float[16];

    public StickerTexture(Drawable2d shape) {
        this.shape = shape;
        Matrix.setIdentityM(texMatrix, 0);
    }

    public void setSize(float width, float height) {
        scaleX = width;
        scaleY = height;
    }

    public void setAlpha(float alpha) {
        this.alpha = Math.max(0f, Math.min(1f, alpha));
    }

    public void draw(Texture2dProgram program, float[] projectionMatrix) {
        if (program == null || textureId < 0) {
            return;
        }
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.translateM(modelMatrix, 0, positionX, positionY, 0f);
        Matrix.scaleM(modelMatrix, 0, scaleX, flipped ? -scaleY : scaleY, 1f);
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, modelMatrix, 0);

        // The program has no alpha of its own: the constant blend colour carries it.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendColor(0f, 0f, 0f, alpha);
        GLES20.glBlendFunc(GLES20.GL_CONSTANT_ALPHA, GLES20.GL_ONE_MINUS_CONSTANT_ALPHA);
        program.draw(mvpMatrix, shape.vertexBuffer, 0, shape.vertexCount, shape.coordsPerVertex,
                shape.vertexStride, texMatrix, shape.texCoordBuffer, textureId, shape.texCoordStride, null);
        GLES20.glDisable(GLES20.GL_BLEND);
    }
}
