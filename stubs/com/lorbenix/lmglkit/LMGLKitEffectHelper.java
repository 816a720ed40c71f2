/*
 * Stand-in for the GL render/effect kit's effect chain helper (the kit is a renderer and is not
 * rebuilt). Loading a filter, creating an effect, inserting a filter and rendering answer
 * LMGLKitRuntime.ERROR_NO_RENDERER; filter switches, parameters, listeners and the latest face data
 * are held as given (per effect). No frame is rendered, so the dump and sticker listeners are never
 * called.
 */
package com.lorbenix.lmglkit;

import com.lorbenix.lmglkit.filter.LMGLKitFilterDumpListener;
import com.lorbenix.lmglkit.filter.LMGLKitStickerListener;

import java.util.HashMap;
import java.util.Map;

public class LMGLKitEffectHelper {

    private final Map<String, Map<String, String>> filterParams = new HashMap<>();
    private final Map<String, Map<String, Boolean>> filterEnabled = new HashMap<>();
    private final Map<String, LMGLKitFilterDumpListener> dumpListeners = new HashMap<>();
    private final Map<String, LMGLKitStickerListener> stickerListeners = new HashMap<>();
    private final Map<String, Integer> faceCounts = new HashMap<>();

    public int loadInternalFilter(boolean global, String filterName, String internalName, LMGLKitParamHelper params) {
        return LMGLKitRuntime.ERROR_NO_RENDERER;
    }

    public int createEffect(String effectName) {
        return LMGLKitRuntime.ERROR_NO_RENDERER;
    }

    public int insertFilter(String effectName, String filterName, int index) {
        return LMGLKitRuntime.ERROR_NO_RENDERER;
    }

    public synchronized void setFilterParam(String effectName, String name, String value) {
        paramsOf(effectName).put(name, value);
    }

    public synchronized void setFilterParams(String effectName, String[] names, String[] values) {
        Map<String, String> params = paramsOf(effectName);
        for (int i = 0; i < names.length && i < values.length; i++) {
            params.put(names[i], values[i]);
        }
    }

    public synchronized void setFilterEnable(String effectName, String[] filterNames, boolean enable) {
        Map<String, Boolean> enabled = filterEnabled.get(effectName);
        if (enabled == null) {
            enabled = new HashMap<>();
            filterEnabled.put(effectName, enabled);
        }
        for (String filterName : filterNames) {
            enabled.put(filterName, enable);
        }
    }

    public synchronized void setFilterDumpListener(String effectName, LMGLKitFilterDumpListener listener) {
        dumpListeners.put(effectName, listener);
    }

    public synchronized void setFilterStickerListener(String effectName, LMGLKitStickerListener listener) {
        stickerListeners.put(effectName, listener);
    }

    /** Takes the latest face detection for the effect (only the face count is kept); nothing draws with it. */
    public synchronized int updateFaceDetectData(String effectName, long timestamp, int rotation, int faceCount,
                                                 float[] valid, float[] left, float[] top, float[] right,
                                                 float[] bottom, float[][] pointsX, float[][] pointsY) {
        faceCounts.put(effectName, faceCount);
        return 0;
    }

    public int render(String effectName, String textureName, long timestamp, boolean oes) {
        return LMGLKitRuntime.ERROR_NO_RENDERER;
    }

    private Map<String, String> paramsOf(String effectName) {
        Map<String, String> params = filterParams.get(effectName);
        if (params == null) {
            params = new HashMap<>();
            filterParams.put(effectName, params);
        }
        return params;
    }
}
