/*
 * Stand-in for the GL render/effect kit's drawable-object helper (the kit is a renderer and is not
 * rebuilt). No layout config is loaded and nothing is drawn: creating an object and applying a
 * layout template answer LMGLKitRuntime.ERROR_NO_RENDERER; an object's texture, visibility, mirror
 * flags, layout parameters and animation are held as given, and getLayoutParams hands back the
 * parameters last set. startMultiObjectAnim plays nothing: each listed object's animation listener
 * is answered with onAnimError(ERROR_NO_RENDERER).
 */
package com.lorbenix.lmglkit;

import java.util.HashMap;
import java.util.Map;

public class LMGLKitObjectHelper {

    private final Map<String, String> objectTextures = new HashMap<>();
    private final Map<String, Boolean> objectVisible = new HashMap<>();
    private final Map<String, boolean[]> objectMirror = new HashMap<>();
    private final Map<String, LMGLKitLayoutParams> layoutParams = new HashMap<>();
    private final Map<String, String> objectAnims = new HashMap<>();
    private final Map<String, LMGLKitAnimListener> animListeners = new HashMap<>();

    public int createImageObject(String name, int zIndex) {
        return LMGLKitRuntime.ERROR_NO_RENDERER;
    }

    public int setLayoutTemplate(String name, String templateName) {
        return LMGLKitRuntime.ERROR_NO_RENDERER;
    }

    public synchronized void setObjectTexture(String name, String textureName) {
        if (textureName == null) {
            objectTextures.remove(name);
        } else {
            objectTextures.put(name, textureName);
        }
    }

    public synchronized void removeAllObjectTexture() {
        objectTextures.clear();
    }

    public synchronized void setObjectLayoutVisible(String name, boolean visible) {
        objectVisible.put(name, visible);
    }

    public synchronized void setObjectLayoutMirror(String name, boolean horizontal, boolean vertical) {
        objectMirror.put(name, new boolean[]{horizontal, vertical});
    }

    /** Copies the parameters last set for the object into params; 0 if there were any. */
    public synchronized int getLayoutParams(String name, LMGLKitLayoutParams params) {
        LMGLKitLayoutParams held = layoutParams.get(name);
        if (held == null) {
            return LMGLKitRuntime.ERROR_NO_RENDERER;
        }
        params.copyFrom(held);
        return 0;
    }

    public synchronized void setLayoutParams(String name, LMGLKitLayoutParams params) {
        LMGLKitLayoutParams held = new LMGLKitLayoutParams();
        held.copyFrom(params);
        layoutParams.put(name, held);
    }

    public synchronized void setObjectAnim(String name, String animName, int loops, float speed,
                                           LMGLKitAnimListener listener) {
        objectAnims.put(name, animName);
        if (listener == null) {
            animListeners.remove(name);
        } else {
            animListeners.put(name, listener);
        }
    }

    public void startMultiObjectAnim(String[] names, boolean reset) {
        for (String name : names) {
            if (name == null) {
                continue;
            }
            String animName;
            LMGLKitAnimListener listener;
            synchronized (this) {
                animName = objectAnims.get(name);
                listener = animListeners.get(name);
            }
            if (listener != null) {
                listener.onAnimError(name, animName, 0f, LMGLKitRuntime.ERROR_NO_RENDERER, "no renderer");
            }
        }
    }

    public synchronized void deleteObject(String name) {
        objectTextures.remove(name);
        objectVisible.remove(name);
        objectMirror.remove(name);
        layoutParams.remove(name);
        objectAnims.remove(name);
        animListeners.remove(name);
    }
}
