/*
 * Builds the GL objects the renderers draw with and checks each GL step as it goes. createProgram
 * compiles both sources through loadShader, links them and returns the program id or 0.
 * createTexture and createFloatBuffer make the texture and the native-order vertex data that a
 * draw call reads. checkGlError turns any pending glGetError code into a logged RuntimeException,
 * so a failure shows at the step that caused it. Every method here needs a current GL context on
 * the calling thread.
 */
package glutil;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * OpenGL ES 2 helpers for the camera, recording and filter renderers: shader programs, textures,
 * vertex buffers and GL error checks.
 */
public class GlShaders {

    public static final String TAG = "GlShaders";

    /** The identity matrix, for drawing without a transform. */
    public static final float[] DEFAULT_MATRIX = new float[16];

    /** A scratch copy of the GL state (viewport) that logGlState reads into. */
    public static final float[] glStates = new float[4];

    static {
        // Filled once when the class loads, so readers get the identity without calling
        // setIdentityM themselves.
        Matrix.setIdentityM(DEFAULT_MATRIX, 0);
    }

    /**
     * Returns 0 and logs the reason when either shader fails to compile or the link fails. A
     * raised GL error flag throws instead.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragmentShader == 0) {
            // The vertex shader is freed here because the program that would own it is never
            // created.
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        checkGlError("glCreateProgram");
        if (program == 0) {
            Log.e(TAG, "Could not create program");
            return 0;
        }
        GLES20.glAttachShader(program, vertexShader);
        checkGlError("glAttachShader");
        GLES20.glAttachShader(program, fragmentShader);
        checkGlError("glAttachShader");
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "Could not link program: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        // Attached shaders are only flagged for deletion and are freed together with the program,
        // so deleting them after a successful link is fine.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }

    /**
     * Returns the compiled shader's id, or 0 after logging the info log and deleting the shader
     * when compilation failed.
     */
    public static int loadShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        checkGlError("glCreateShader type=" + shaderType);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e(TAG, "Could not compile shader " + shaderType + ": " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            shader = 0;
        }
        return shader;
    }

    /** Makes a texture of the given size: an external (camera) one when external, else an empty RGBA one. */
    public static int createTexture(boolean external, int width, int height) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        checkGlError("glGenTextures");
        // External textures accept only linear or nearest filtering and clamp-to-edge wrapping, so
        // the same four parameters suit both targets.
        int target = external ? 0x8D65 /* GL_TEXTURE_EXTERNAL_OES */ : GLES20.GL_TEXTURE_2D;
        GLES20.glBindTexture(target, textures[0]);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // An external texture gets its storage from its stream, so only the 2D texture is given
        // width by height RGBA storage. The null data leaves its contents undefined until
        // something renders into it.
        if (!external) {
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        }
        checkGlError("createTexture");
        return textures[0];
    }

    public static FloatBuffer createFloatBuffer(float[] coords) {
        // Four bytes per float, e.g. 8 coordinates give a 32-byte buffer. GL's Java bindings read
        // vertex data from direct buffers, and native order keeps the bytes as the GL side
        // expects.
        ByteBuffer bb = ByteBuffer.allocateDirect(coords.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(coords);
        // Rewinds after put so that a read starts at the first coordinate.
        fb.position(0);
        return fb;
    }

    /** Throws when the last GL call failed. */
    public static void checkGlError(String op) {
        // glGetError returns one pending flag and clears it; e.g. an error value of 1282 is
        // reported as "op: glError 0x502".
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            String msg = op + ": glError 0x" + Integer.toHexString(error);
            Log.e(TAG, msg);
            throw new RuntimeException(msg);
        }
    }

    /**
     * Same check under another name; it only forwards to checkGlError.
     */
    public static void checkError(String op) {
        checkGlError(op);
    }

    /** Throws when a shader attribute or uniform was not found. */
    public static void checkLocation(int location, String label) {
        // Location lookups give -1 for a name the linked program lacks, so any negative location
        // throws with the label that was asked for.
        if (location < 0) {
            throw new RuntimeException("Unable to locate '" + label + "' in program");
        }
    }

    /** Logs the current viewport and the pending GL error, with where it was asked from. */
    public static void logGlState(String where) {
        // Reads x, y, width and height of the viewport and copies them as floats into the shared
        // glStates, which then holds the last logged viewport.
        int[] viewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
        for (int i = 0; i < 4; i++) {
            glStates[i] = viewport[i];
        }
        // The glGetError here consumes the pending flag, so a checkGlError right after this log
        // will not see the same error.
        Log.d(TAG, where + ": viewport " + viewport[0] + "," + viewport[1] + "," + viewport[2] + "," + viewport[3]
                + " glError 0x" + Integer.toHexString(GLES20.glGetError()));
    }
}
