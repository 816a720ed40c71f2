/*
 * Gathers the current GL context's version strings, limits and extensions into the static glInfo
 * map, with keys prefixed "lmgles_", for the one-time device-info report sent from the camera
 * handler's size message. deviceInfoSent is volatile because the handler reads it outside any lock
 * before its double-checked block.
 */
package app.camera;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.text.TextUtils;

import app.util2.ListenerMap;
import app.listener2.MediaUtils;
import app.AppRuntime;

import java.util.Map;

public final class GlInfoReporter {
    public final static Map<String, String> glInfo = new ListenerMap<>();
    public volatile static boolean deviceInfoSent = false;

    public static void putIntInfo(String key, int glGetState) {
        String prefix = "lmgles_";
        // Sized 4 and prefilled with -1 so that multi-value queries fit, but only value[0] is
        // stored, so GL_MAX_VIEWPORT_DIMS records just its first dimension.
        int[] value = new int[] { -1, -1, -1, -1 };
        GLES20.glGetIntegerv(glGetState, value, 0);
        glInfo.put(prefix + key, "" + value[0]);
    }

    public static void putStringInfo(String key, int glGetState) {
        String prefix = "lmgles_";
        // A null result from glGetString is stored as the string "null".
        glInfo.put(prefix + key, "" + GLES20.glGetString(glGetState));
    }

    public static boolean collectGlInfo() {
        EGLContext context = EGL14.eglGetCurrentContext();
        // Returns false before writing anything when this thread has no current EGL context or
        // GL_VERSION is empty, so the caller can retry later.
        if (EGL14.EGL_NO_CONTEXT == context) {
            return false;
        }

        String v = GLES20.glGetString(GLES20.GL_VERSION);

        if (TextUtils.isEmpty(v)) {
            return false;
        }

        String prefix = "lmgles_";

        putStringInfo("gl_version", GLES20.GL_VERSION);

        glInfo.put(prefix + "os_supported_gl_version",
                "" + MediaUtils.getGlEsVersion2(AppRuntime.application));
        putStringInfo("gl_vendor", GLES20.GL_VENDOR);

        putStringInfo("gl_renderer", GLES20.GL_RENDERER);
        putStringInfo("gl_shading_language_version", GLES20.GL_SHADING_LANGUAGE_VERSION);
        putIntInfo("gl_max_viewport_dims", GLES20.GL_MAX_VIEWPORT_DIMS);
        putIntInfo("gl_max_texture_size", GLES20.GL_MAX_TEXTURE_SIZE);
        putIntInfo("gl_max_cube_map_texture_size", GLES20.GL_MAX_CUBE_MAP_TEXTURE_SIZE);
        putIntInfo("gl_max_renderbuffer_size", GLES20.GL_MAX_RENDERBUFFER_SIZE);
        putIntInfo("gl_max_varying_vectors", GLES20.GL_MAX_VARYING_VECTORS);
        putIntInfo("gl_max_vertex_attribs", GLES20.GL_MAX_VERTEX_ATTRIBS);
        putIntInfo("gl_max_vertex_uniform_vectors", GLES20.GL_MAX_VERTEX_UNIFORM_VECTORS);
        putIntInfo("gl_max_vertex_texture_image_units", GLES20.GL_MAX_VERTEX_TEXTURE_IMAGE_UNITS);
        putIntInfo("gl_max_fragment_uniform_vectors", GLES20.GL_MAX_FRAGMENT_UNIFORM_VECTORS);
        putIntInfo("gl_max_texture_image_units", GLES20.GL_MAX_TEXTURE_IMAGE_UNITS);
        putIntInfo("gl_max_combined_texture_image_units", GLES20.GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS);
        putStringInfo("gl_extensions", GLES20.GL_EXTENSIONS);

        // Matches the lmgles_device_info_version value that the handler stores after a successful
        // report.
        glInfo.put(prefix + "report_version", "1");

        return true;
    }
}
