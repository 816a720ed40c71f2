/*
 * Builds a fixed set of GL filter objects once, when the chain is constructed. Most are v_2
 * instances, each loaded with the shader that AppHelper.getShader returns for a given index. The
 * rest are specific filter classes created with default or zero settings. The chain only holds
 * these objects; their order of use and drawing live elsewhere.
 */
package app.camera;

import com.lorvirio.recordlib.service.glrecoder.filter.BeautyFilter;
import com.lorvirio.recordlib.service.glrecoder.filter.LutFilter;
import com.lorvirio.recordlib.service.glrecoder.filter.v_2;

import app.preview.gl.AppHelper;

public class FilterChain {
    public com.lorvirio.recordlib.service.glrecoder.filter.h_2 inputFilter;
    public com.lorvirio.recordlib.service.glrecoder.filter.f sceneFilter;
    public com.lorvirio.recordlib.service.glrecoder.filter.c_2 cropFilter;
    public com.lorvirio.recordlib.service.glrecoder.filter.g_2 gaussianFilter;
    public v_2 colorFilter;
    public v_2 toneFilter;
    public v_2 contrastFilter;
    public v_2 saturationFilter;
    public LutFilter lutFilter;
    public v_2 smoothFilter;
    public v_2 glowFilter;
    public v_2 vignetteFilter;
    public v_2 grainFilter;
    public v_2 overlayFilter;
    public v_2 blendFilter;
    public v_2 edgeFilter;
    public v_2 sharpenFilter;
    public v_2 warpFilter;
    public v_2 mainFilter;
    /** The full beauty stage (level 2); the render thread sets its four levels before each use. */
    public BeautyFilter beautyFilter;
    /**
     * These four levels are static, so every FilterChain shares the same values; each starts at
     * 0.5.
     */
    public static float smoothing = 0.5F;
    public static float brightening = 0.5F;
    public static float ruddiness = 0.5F;
    public static float whitening = 0.5F;

    public FilterChain() {
        inputFilter = new com.lorvirio.recordlib.service.glrecoder.filter.h_2();

        // Each v_2 gets its shader through n right after construction. The indices used are 2–4,
        // 6–8, 10, 12–16 and 18.
        blendFilter = new v_2();
        blendFilter.n(AppHelper.getShader(2));

        colorFilter = new v_2();
        colorFilter.n(AppHelper.getShader(3));

        sharpenFilter = new v_2();
        sharpenFilter.n(AppHelper.getShader(4));

        smoothFilter = new v_2();
        smoothFilter.n(AppHelper.getShader(6));

        contrastFilter = new v_2();
        contrastFilter.n(AppHelper.getShader(7));

        saturationFilter = new v_2();
        saturationFilter.n(AppHelper.getShader(8));

        vignetteFilter = new v_2();
        vignetteFilter.n(AppHelper.getShader(10));

        lutFilter = new LutFilter();

        toneFilter = new v_2();
        toneFilter.n(AppHelper.getShader(12));

        grainFilter = new v_2();
        grainFilter.n(AppHelper.getShader(13));

        edgeFilter = new v_2();
        edgeFilter.n(AppHelper.getShader(14));

        warpFilter = new v_2();
        warpFilter.n(AppHelper.getShader(15));

        glowFilter = new v_2();
        glowFilter.n(AppHelper.getShader(16));

        overlayFilter = new v_2();
        overlayFilter.n(AppHelper.getShader(18));

        // The Gaussian filter is created with a value of 0.0F.
        gaussianFilter = new com.lorvirio.recordlib.service.glrecoder.filter.g_2(0.0F);

        cropFilter = new com.lorvirio.recordlib.service.glrecoder.filter.c_2();

        sceneFilter = new com.lorvirio.recordlib.service.glrecoder.filter.f();

        beautyFilter = new BeautyFilter();
    }
}
