package com.lorvirio.recordlib.service.glrecoder.gles;

import android.opengl.Matrix;

import glutil.GlShaders;

public class GlDrawer {
    public final Drawable2d fullRectangle = new Drawable2d(Drawable2d.Prefab.FULL_RECTANGLE);
    public final Drawable2d fullRectangleHMirror = new Drawable2d(Drawable2d.Prefab.FULL_RECTANGLE_H_MIRROR);
    public final Drawable2d fullRectangleVMirror = new Drawable2d(Drawable2d.Prefab.FULL_RECTANGLE_V_MIRROR);
    public final Drawable2d fullRectangleHvMirror = new Drawable2d(Drawable2d.Prefab.FULL_RECTANGLE_HV_MIRROR);
    /**
     * Identity by default, used whenever draw gets no matrix of its own.
     */
    public float[] matrix = new float[16];
    public Texture2dProgram program;

    /**
     * Prepares drawing.
     */
    public GlDrawer(Texture2dProgram program) {
        this.program = program;
        Matrix.setIdentityM(matrix, 0);
    }

    /**
     * Draws a texture with the given shape, or with the full rectangle when shape is null.
     *
     * @param textureId   The input texture object to draw.
     * @param modelViewProjectionMatrix Matrix handed to the program; the drawer's own matrix when null.
     * @param shape       The shape to draw.
     * @param texMatrix   Not used.
     * @param timeStampNs Not used.
     */
    //开始绘制
    public void draw(int textureId, float[] modelViewProjectionMatrix, Drawable2d shape, float[] texMatrix, float[] timeStampNs) {
        // A null matrix means the identity set in the constructor.
        float[] mvpMatrix = modelViewProjectionMatrix == null ? matrix : modelViewProjectionMatrix;
        // A null shape draws the full-screen rectangle with unmirrored texture coordinates.
        if (shape != null) {
            float[] mvpMatrix2 = mvpMatrix;
            // texMatrix and timeStampNs are not passed on. Only the shape's buffers, counts,
            // strides and the chosen matrix reach the program.
            program.draw(GlShaders.DEFAULT_MATRIX, shape.vertexBuffer, 0, shape.vertexCount, shape.coordsPerVertex,
                    shape.vertexStride, mvpMatrix2, shape.texCoordBuffer, textureId,
                    shape.texCoordStride, null);
        } else {
            float[] mvpMatrix3 = mvpMatrix;
            program.draw(GlShaders.DEFAULT_MATRIX, fullRectangle.vertexBuffer, 0, fullRectangle.vertexCount, fullRectangle.coordsPerVertex,
                    fullRectangle.vertexStride, mvpMatrix3, fullRectangle.texCoordBuffer, textureId,
                    fullRectangle.texCoordStride, null);
        }
    }
}
