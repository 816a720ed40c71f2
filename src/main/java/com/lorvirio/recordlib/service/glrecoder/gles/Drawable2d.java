/*
 * Describes 2D shapes for drawing as vertex and texture-coordinate FloatBuffers, plus the counts
 * and byte strides a draw call reads from public fields. The constructor picks a prefab's buffers
 * in a switch. Triangle and small-rectangle prefabs share static buffers, while each
 * full-rectangle instance builds its own. createCustomRect instead starts from a CUSTOM_RECT
 * instance, whose buffers stay unset, and fills them from two RectF corners with optional
 * mirroring.
 */
package com.lorvirio.recordlib.service.glrecoder.gles;

import android.graphics.RectF;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import app.format2.UiHelper;
import glutil.GlShaders;
import app.format.TextHelper;

/**
 * Base class for stuff we like to draw.
 * <p>
 * This is the base class for all 2D shapes: it holds the vertex and texture coordinate
 * buffers of a prefab shape or of a custom rectangle.
 */
public class Drawable2d {
    private static final int FLOAT_SIZE_BYTES = 4;

    /**
     * Three x,y pairs of a triangle with side length 1 centred on its centroid: the apex is at y =
     * 1/√3 ≈ 0.577 and the base corners are at x = ±0.5, y ≈ -0.289.
     */
    public static final float TRIANGLE_VERTICES_DATA[] = {
            0.0f, (float) (1.0f / Math.sqrt(3.0)),
            -0.5f, (float) (-0.5f / Math.sqrt(3.0)),
            0.5f, (float) (-0.5f / Math.sqrt(3.0))
    };
    /**
     * These static buffers are single objects shared by every TRIANGLE or RECTANGLE-family
     * instance, so a change to a buffer's position or contents through one drawable is seen by all
     * of them.
     */
    public static final FloatBuffer TRIANGLE_SHAPE_VERTICES = GlShaders.createFloatBuffer(TRIANGLE_VERTICES_DATA);
    public static final FloatBuffer TRIANGLE_TEX_COORD = GlShaders.createFloatBuffer(new float[]{0.5f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f});


    /**
     * Four corners of a unit square centred on the origin, in the order bottom-left, bottom-right,
     * top-left, top-right; the full-rectangle arrays and createCustomRect use the same corner
     * order.
     */
    public static final float RECT_VERTICES_DATA[] = {-0.5f, -0.5f, 0.5f, -0.5f, -0.5f, 0.5f, 0.5f, 0.5f};
    public static final FloatBuffer RECT_SHAPE_VERTICES = GlShaders.createFloatBuffer(RECT_VERTICES_DATA);
    /**
     * Maps the bottom corners (y = -0.5) to t = 1 and the top corners to t = 0, so it is flipped
     * vertically against mFullRectTexCoords, whose values RECT_TEX_COORD_V_MIRROR repeats.
     */
    public static final FloatBuffer RECT_TEX_COORD = GlShaders.createFloatBuffer(new float[]{0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f});
    public static final FloatBuffer RECT_TEX_COORD_V_MIRROR = GlShaders.createFloatBuffer(new float[]{0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f});
    public static final FloatBuffer RECT_TEX_COORD_HV_MIRROR = GlShaders.createFloatBuffer(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f});

    static {
        new RectF(0.0f, 1.0f, 1.0f, 0.0f);
    }

    /**
     * A "full" square, extending from -1 to +1 in both dimensions, with its texture
     * coordinates: normal, mirrored horizontally, vertically, and both.
     */
    public float mFullRectCoords[] = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    /**
     * Texture coordinates for mFullRectCoords' corners in the same order; the mirror variants swap
     * s between the left and right corners, t between the bottom and top corners, or both.
     */
    public float mFullRectTexCoords[] = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};
    public float mFullRectHMirrorTexCoords[] = {1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f};
    public float mFullRectVMirrorTexCoords[] = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};
    public float mFullRectHvMirrorTexCoords[] = {1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f};

    /**
     * Prefab shapes.
     */
    public enum Prefab {
        CUSTOM_RECT, TRIANGLE, RECTANGLE, RECTANGLE_V_MIRROR, RECTANGLE_HV_MIRROR,
        FULL_RECTANGLE, FULL_RECTANGLE_H_MIRROR, FULL_RECTANGLE_V_MIRROR, FULL_RECTANGLE_HV_MIRROR,
    }

    public Prefab shape;
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    public int coordsPerVertex;
    // Video width and height in pixels
    public int width;
    public int height;
    /**
     * Only createCustomRect sets this, to the array it copied into texCoordBuffer; later edits to
     * the array do not reach the buffer.
     */
    public float[] texCoords;
    public int vertexCount;
    public int vertexStride;
    public int texCoordStride;
    //传入源 目标 和输入进来的Rect
    public static Drawable2d createCustomRect(RectF visibleRect, RectF textureRect, boolean hShouldMirror, boolean vShouldMirror, Drawable2d drawable, int videoWidth, int videoHeight) {
        Drawable2d customRect = new Drawable2d(Drawable2d.Prefab.CUSTOM_RECT);
        // The corners follow RECT_VERTICES_DATA's order, and textureRectArray uses the same order,
        // so vertex i pairs with texture coordinate i.
        float[] rectCoordsArray = {
                visibleRect.left, visibleRect.bottom,
                visibleRect.right, visibleRect.bottom,
                visibleRect.left, visibleRect.top,
                visibleRect.right, visibleRect.top
        };
        float[] textureRectArray = {
                textureRect.left, textureRect.bottom,
                textureRect.right, textureRect.bottom,
                textureRect.left, textureRect.top,
                textureRect.right, textureRect.top
        };
        // A horizontal mirror swaps s within each row: indices 0 and 2 on the bottom row, 4 and 6
        // on the top. With left 0 and right 1, s becomes 1,0,1,0 instead of 0,1,0,1.
        if (hShouldMirror) {
            float temp = textureRectArray[0];
            textureRectArray[0] = textureRectArray[2];
            textureRectArray[2] = temp;
            float temp1 = textureRectArray[4];
            textureRectArray[4] = textureRectArray[6];
            textureRectArray[6] = temp1;
        }
        // A vertical mirror swaps t between the bottom and top corners of each side: index 1 with
        // 5 and 3 with 7. With bottom 1 and top 0, t becomes 0,0,1,1 instead of 1,1,0,0.
        if (vShouldMirror) {
            float temp = textureRectArray[1];
            textureRectArray[1] = textureRectArray[5];
            textureRectArray[5] = temp;
            float temp1 = textureRectArray[3];
            textureRectArray[3] = textureRectArray[7];
            textureRectArray[7] = temp1;
        }
        customRect.coordsPerVertex = 2;
        customRect.vertexCount = 4;
        customRect.vertexStride = customRect.coordsPerVertex * FLOAT_SIZE_BYTES;
        customRect.vertexBuffer = UiHelper.toFloatBuffer(ByteBuffer.allocateDirect(rectCoordsArray.length * FLOAT_SIZE_BYTES));
        // Eight floats fill the 32 bytes and put leaves the position at 8; rewind resets it to 0
        // so a reader starts at the first corner.
        customRect.vertexBuffer.put(rectCoordsArray).rewind();
        customRect.texCoordBuffer = UiHelper.toFloatBuffer(ByteBuffer.allocateDirect(textureRectArray.length * FLOAT_SIZE_BYTES));
        customRect.texCoordBuffer.put(textureRectArray).rewind();
        customRect.texCoords = textureRectArray;
        customRect.width = videoWidth;
        customRect.height = videoHeight;
        return customRect;
    }
    /**
     * Constructs a Drawable2d from one of the prefabs.
     * <p>
     * CUSTOM_RECT leaves the buffers unset, to be filled in by createCustomRect.
     */
    public Drawable2d(Prefab shape) {
        // All five buffers are built on every construction, whatever the shape, and only the
        // full-rectangle cases keep two of them.
        FloatBuffer mFullRectVertices = GlShaders.createFloatBuffer(mFullRectCoords);
        FloatBuffer mFullRectTexCoords = GlShaders.createFloatBuffer(this.mFullRectTexCoords);
        FloatBuffer mFullRectHMirrorTexCoords = GlShaders.createFloatBuffer(this.mFullRectHMirrorTexCoords);
        FloatBuffer mFullRectVMirrorTexCoords = GlShaders.createFloatBuffer(this.mFullRectVMirrorTexCoords);
        FloatBuffer mFullRectHvMirrorTexCoords = GlShaders.createFloatBuffer(this.mFullRectHvMirrorTexCoords);
        // Every case except CUSTOM_RECT sets coordsPerVertex to 2, a stride of 8 bytes and a
        // vertex count of array length / 2 (6 / 2 = 3 for the triangle, 8 / 2 = 4 for rectangles).
        // A null shape throws NullPointerException at the switch.
        switch (shape) {
            case TRIANGLE:
                vertexBuffer = TRIANGLE_SHAPE_VERTICES;
                texCoordBuffer = TRIANGLE_TEX_COORD;
                coordsPerVertex = 2;
                vertexStride = coordsPerVertex * FLOAT_SIZE_BYTES;//8
                vertexCount = TRIANGLE_VERTICES_DATA.length / coordsPerVertex;//3
                break;
            case RECTANGLE:
                vertexBuffer = RECT_SHAPE_VERTICES;
                texCoordBuffer = RECT_TEX_COORD;
                coordsPerVertex = 2;
                vertexStride = coordsPerVertex * FLOAT_SIZE_BYTES;//8
                vertexCount = RECT_VERTICES_DATA.length / coordsPerVertex;//4
                break;
            case RECTANGLE_V_MIRROR:
                vertexBuffer = RECT_SHAPE_VERTICES;
                texCoordBuffer = RECT_TEX_COORD_V_MIRROR;
                coordsPerVertex = 2;
                vertexStride = coordsPerVertex * FLOAT_SIZE_BYTES;//8
                vertexCount = RECT_VERTICES_DATA.length / coordsPerVertex;//4
                break;
            case RECTANGLE_HV_MIRROR:
                vertexBuffer = RECT_SHAPE_VERTICES;
                texCoordBuffer = RECT_TEX_COORD_HV_MIRROR;
                coordsPerVertex = 2;
                vertexStride = coordsPerVertex * FLOAT_SIZE_BYTES;//8
                vertexCount = RECT_VERTICES_DATA.length / coordsPerVertex;//4
                break;
            case FULL_RECTANGLE://4个点 正常
                vertexBuffer = mFullRectVertices;
                texCoordBuffer = mFullRectTexCoords;
                coordsPerVertex = 2;
                vertexStride = coordsPerVertex * FLOAT_SIZE_BYTES;//8
                vertexCount = mFullRectCoords.length / coordsPerVertex;//4
                break;
            case FULL_RECTANGLE_H_MIRROR://4个点 水平镜像
                vertexBuffer = mFullRectVertices;
                texCoordBuffer = mFullRectHMirrorTexCoords;
                coordsPerVertex = 2;
                vertexStride = coordsPerVertex * FLOAT_SIZE_BYTES;//8
                vertexCount = mFullRectCoords.length / coordsPerVertex;//4
                break;
            case FULL_RECTANGLE_V_MIRROR:
                vertexBuffer = mFullRectVertices;
                texCoordBuffer = mFullRectVMirrorTexCoords;
                coordsPerVertex = 2;
                vertexStride = coordsPerVertex * FLOAT_SIZE_BYTES;//8
                vertexCount = mFullRectCoords.length / coordsPerVertex;//4
                break;
            case FULL_RECTANGLE_HV_MIRROR:
                vertexBuffer = mFullRectVertices;
                texCoordBuffer = mFullRectHvMirrorTexCoords;
                coordsPerVertex = 2;
                vertexStride = coordsPerVertex * FLOAT_SIZE_BYTES;//8
                vertexCount = mFullRectCoords.length / coordsPerVertex;//4
                break;
            case CUSTOM_RECT:
                break;
            // Each of the nine Prefab constants has a case above, so with the current enum this
            // branch is not reached.
            default:
                throw new RuntimeException("Unknown shape " + shape);
        }
        // Set after the switch so CUSTOM_RECT instances get it too; createCustomRect relies on
        // this, as it never sets texCoordStride itself.
        texCoordStride = 2 * FLOAT_SIZE_BYTES;//8
        this.shape = shape;
    }

    /**
     * Returns a description of the shape.
     */
    @Override
    public String toString() {
        if (shape != null) {
            return TextHelper.newBuilder("[Drawable2d: ").append(shape).append("]").toString();
        } else {
            return "[Drawable2d: ...]";
        }
    }
}
