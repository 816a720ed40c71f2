/*
 * Sets up and holds one process-wide GL preview pipeline. getInstance creates the singleton,
 * registers the resource loader and application through init, then starts the runtime at 30 fps.
 * startRuntime builds the runtime and its thread, loads layout configs and internal filters, and
 * assembles the preview effect chain with default parameters. It then creates the preview image
 * object, loads the anim config and starts the thread last. previewTexture can later be filled in
 * by PreviewTextureHandler. isCommonsEnabled is a separate remote-config check whose result is
 * cached in CommonsSDK.
 */
package app.preview.gl;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;

import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmglkit.LMGLKitEffectHelper;
import com.lorbenix.lmglkit.LMGLKitHelper;
import com.lorbenix.lmglkit.LMGLKitObjectHelper;
import com.lorbenix.lmglkit.LMGLKitParamHelper;
import com.lorbenix.lmglkit.LMGLKitRuntime;
import com.lorbenix.lmglkit.LMGLKitThread;

import app.AppRuntime;
import app.codec.TextHelper;
import app.garvinix.GarviNix;
import app.strings.TextCombiner;
import app.config10.RemoteConfig;

import settings.SettingKeys;

public class PreviewRuntime {
    /**
     * Volatile because getInstance reads it outside the lock.
     */
    public volatile static PreviewRuntime instance = null;
    public LMGLKitRuntime runtime;
    public LMGLKitThread thread;
    public SurfaceTexture previewTexture;

    /**
     * The first caller builds, initialises and starts the pipeline inside the lock. The
     * startRuntime result is dropped, so an instance exists even if starting failed.
     */
    public static PreviewRuntime getInstance() {
        if(instance == null)
            synchronized(PreviewRuntime.class) {
                if(instance == null)
                {
                    instance = new PreviewRuntime();
                    init(AppRuntime.application);
                    instance.startRuntime(30);
                }
            }
        return instance;
    }

    /**
     * Lazily creates the shared AppHelper under its own double-checked lock before it is
     * registered as the kit's resource loader, so the loader is never registered as null.
     */
    public static void init(Application application) {
        if(AppHelper.instance == null)
            synchronized(AppHelper.class) {
                if(AppHelper.instance == null)
                    AppHelper.instance = new AppHelper(null);
            }
        LMGLKitHelper.setResourceLoader(AppHelper.instance);
        LMGLKitRuntime.setApplication(application);
        GarviNix.recordKeys(GarviNix.keyGroup8);
    }

    /**
     * CommonsSDK.commonsState below zero means not yet resolved. The first call settles it to 1 or
     * 0 from remote config, and later calls return the cached answer without reading remote config
     * again.
     */
    public static boolean isCommonsEnabled() {
        if(CommonsSDK.commonsState < 0) {
            // value is read but not used
            String settingKey = SettingKeys.key;
            // The default is 0 when the key is missing, and only an exact value of 1 enables the
            // feature.
            if(RemoteConfig.getInt(
                    TextCombiner.combine("", ""),
                    TextCombiner.combine("", ""), 0) == 1)
                CommonsSDK.commonsState = 1;
            else
                CommonsSDK.commonsState = 0;
        }
        return CommonsSDK.commonsState == 1;
    }

    /**
     * Returns 0 on success, -1 when fps is out of range, -2 when already set up, -10 when runtime
     * initialisation fails, and -30 when the render thread will not start.
     */
    public int startRuntime(int fps) {
        // The accepted range is 1 to 60 inclusive. Both 0 and 61 return -1 before anything is
        // created.
        if(fps < DEFAULT_FPS_MIN || fps > DEFAULT_FPS_MAX)
            return -1;
        // Both fields are assigned before initialize runs, so any later call returns -2, even
        // after a -10 or -30 failure.
        boolean flag = runtime == null && thread == null;
        if(!flag) {
            return -2;
        } else {
            runtime = new LMGLKitRuntime();
            thread = new LMGLKitThread(runtime);
            if(runtime.initialize(fps) != 0)
                return -10;
            runtime.setAutoDetectFPS(true);
            String arr[] = {
                "package:lmgl_kit_res/configs/layouts.json",
                "package:lmgl_kit_res/configs/pk_1v1.json",
                "package:lmgl_kit_res/configs/pk_2v2.json",
                "package:lmgl_kit_res/configs/beam9.json",
                "package:lmgl_kit_res/configs/layouts_float.json",
                "package:lmgl_kit_res/configs/pk_1v1_float.json",
                "package:lmgl_kit_res/configs/beam9_float.json"
            };
            // Loads files in order and stops at the first nonzero result. The remaining layouts
            // are skipped and no error is returned.
            for(int i = 0; i < arr.length && runtime.loadLayoutConfigFile(arr[i]) == 0; i++);
            // One parameter set, holding the tone curve file, is passed to every internal filter
            // below.
            Object obj = new LMGLKitParamHelper();
            ((LMGLKitParamHelper) (obj)).setParam(
                    "tonecurve_filename",
                    "package:lmgl_kit_res/shaders/Showa.acv");
            LMGLKitEffectHelper lmglkiteffecthelper = runtime.getEffectHelper();
            String as1[] = {
                "RGBA", "GUASS", "SMOOTH", "WHITEN", "BIGEYE", "SHRINKFACE",
                "SATURATION", "CONTRAST", "TONECURVE", "STICKER", "POINTS",
                "SWAP", "CROP", "WATERMARK", "DUMPER", "MASK", "MERGE"
            };
            // Each name registers "FILTER-X" backed by "INTERNAL_FILTER_X", for example
            // FILTER-WHITEN from INTERNAL_FILTER_WHITEN. The first failing load stops the loop.
            for(int j = 0; j < as1.length; j++)
            {
                if(lmglkiteffecthelper.loadInternalFilter(true, TextHelper.newBuilder("FILTER-").append(as1[j]).toString(), TextHelper.newBuilder("INTERNAL_FILTER_").append(as1[j]).toString(), ((LMGLKitParamHelper) (obj))) != 0)
                    break;
            }

            lmglkiteffecthelper = runtime.getEffectHelper();
            // The filter chain is only assembled when creating the preview effect returns 0.
            flag = lmglkiteffecthelper.createEffect("PREVIEW-EFFECT-NAME") == 0;
            if(flag)
            {
                flag = CommonsSDK.commonsFlag;
                String as3[] = {
                    "RGBA", "MASK", "MERGE", "GUASS", "SMOOTH", "WHITEN",
                    "BIGEYE", "SHRINKFACE", "SATURATION", "CONTRAST",
                    "TONECURVE", "STICKER", "POINTS", "SWAP", "CROP",
                    "WATERMARK", "DUMPER"
                };
                // The index k sets each filter's position, so the chain follows the order of this
                // list (RGBA, MASK, MERGE and onward), not the load order above. A failed insert
                // stops the loop, so later filters are left out.
                for(int k = 0; k < as3.length; k++)
                {
                    String s3 = TextHelper.newBuilder("FILTER-").append(as3[k]).toString();
                    if(TextUtils.equals("VIDEO_EFFECT", as3[k]))
                        s3 = as3[k];
                    if(lmglkiteffecthelper.insertFilter("PREVIEW-EFFECT-NAME", s3, k) != 0)
                        break;
                }

            }
            lmglkiteffecthelper = runtime.getEffectHelper();
            // These parameters are set whether or not the effect was created. Every value is
            // passed as a string.
            lmglkiteffecthelper.setFilterParam("PREVIEW-EFFECT-NAME", "dumper_flags", "21");
            // Points the swap filter at the image object created below under the same name.
            lmglkiteffecthelper.setFilterParam("PREVIEW-EFFECT-NAME", "swap_object_name", "PREVIEW-OBJECT");
            lmglkiteffecthelper.setFilterParam("PREVIEW-EFFECT-NAME", "whiten_value", "1.0");
            lmglkiteffecthelper.setFilterParam("PREVIEW-EFFECT-NAME", "redden_value", "0.0");
            lmglkiteffecthelper.setFilterParam("PREVIEW-EFFECT-NAME", "smooth_value", "1.0");
            lmglkiteffecthelper.setFilterParam("PREVIEW-EFFECT-NAME", "saturation_value", "0.15");
            lmglkiteffecthelper.setFilterParam("PREVIEW-EFFECT-NAME", "contrast_value", "0.15");
            lmglkiteffecthelper.setFilterParam("PREVIEW-EFFECT-NAME", "crop_rotate", "0");
            // The crop size is 544 by 960, with no rotation and no mirroring in either direction.
            lmglkiteffecthelper.setFilterParam("PREVIEW-EFFECT-NAME", "crop_width", "544");
            lmglkiteffecthelper.setFilterParam("PREVIEW-EFFECT-NAME", "crop_height", "960");
            lmglkiteffecthelper.setFilterParam("PREVIEW-EFFECT-NAME", "crop_hmirror", "0");
            lmglkiteffecthelper.setFilterParam("PREVIEW-EFFECT-NAME", "crop_vmirror", "0");
            flag = CommonsSDK.commonsFlag;
            // The texture names set here and below must match textures registered elsewhere under
            // those exact names.
            lmglkiteffecthelper.setFilterParam("PREVIEW-EFFECT-NAME", "watermark_blend", "2");
            lmglkiteffecthelper.setFilterParam("PREVIEW-EFFECT-NAME", "watermark_texture_name", "WATERMARK-TEXTURE");
            lmglkiteffecthelper.setFilterParam("PREVIEW-EFFECT-NAME", "watermark_rotate", "0");
            lmglkiteffecthelper.setFilterParam("PREVIEW-EFFECT-NAME", "watermark_scale", "0.1");
            lmglkiteffecthelper.setFilterParam("PREVIEW-EFFECT-NAME", "sticker_blend", "2");
            lmglkiteffecthelper.setFilterParam("PREVIEW-EFFECT-NAME", "points_face", "0");
            lmglkiteffecthelper.setFilterParam("PREVIEW-EFFECT-NAME", "merge_scale_mode", "2");
            lmglkiteffecthelper.setFilterParam("PREVIEW-EFFECT-NAME", "merge_texture_order", "0");
            lmglkiteffecthelper.setFilterParam("PREVIEW-EFFECT-NAME", "merge_texture_name", "MERGE-TEXTURE");
            lmglkiteffecthelper.setFilterParam("PREVIEW-EFFECT-NAME", "mask_texture_name", "MASK-TEXTURE");
            lmglkiteffecthelper.setFilterParam("PREVIEW-EFFECT-NAME", "mask_scale_mode", "0");
            LMGLKitObjectHelper lmglkitobjecthelper = runtime.getObjectHelper();
            // The full-screen layout template is applied only if creating the image object
            // returned 0.
            if(lmglkitobjecthelper.createImageObject("PREVIEW-OBJECT", 200) == 0)
                lmglkitobjecthelper.setLayoutTemplate("PREVIEW-OBJECT", "anchor_full_screen");
            runtime.loadAnimConfigFile("package:lmgl_kit_res/anims/anim_super_screen.json");
            // The thread starts only after all configuration is in place. On failure, runtime and
            // thread stay assigned.
            if(!thread.start())
                return -30;
        }
        return 0;
    }

    private static final int DEFAULT_FPS_MIN = 1;
    private static final int DEFAULT_FPS_MAX = 60;
}
