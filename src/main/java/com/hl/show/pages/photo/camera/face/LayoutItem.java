/*
 * Serializable layout settings for one animated sticker item: screen-based sizing and offsets,
 * face-based scaling anchored to key points, frame timing, and a screen alignment chosen from the
 * ALIGN constants. The frame counters are transient, so they start again from zero after
 * deserialization.
 */
package com.hl.show.pages.photo.camera.face;

import java.io.Serializable;

import app.util4.Strings;

public class LayoutItem implements Serializable {
    /**
     * Fixed serialization version; changing it makes earlier serialized instances fail to load.
     */
    private static final long serialVersionUID = 54182773L;
    public String folderName;
    /***基准屏宽**/
    public int baseScreenWidth;
    /***基准屏宽缩放**/
    public float scaleToScreen;
    /***X轴偏移**/
    public int offsetScreenX;
    /***Y轴偏移**/
    public int offsetScreenY;
    public int singleton;
    /***基准脸宽**/
    public int baseFaceWidth;
    /***基准脸宽缩放**/
    public float scaleToFace;
    /***X轴偏移**/
    public int offsetAnchorX;
    /***Y轴偏移**/
    public int offsetAnchorY;
    /***锚定位置**/
    public int[] anchorToKeyPoint;
    public int frameCount;
    public int animateLoop;
    public int frameDuration;
    /**
     * Playback state that is not persisted; both fields read 0 on a deserialized instance.
     */
    public transient int lastFrame;
    public transient int currentFrame;
    public String alignScreen;

    public static final String ALIGN_TOP = Strings.resolve("", "");
    public static final String ALIGN_BOTTOM = Strings.resolve("", "");
    public static final String ALIGN_LEFT = Strings.resolve("", "");
    public static final String ALIGN_RIGHT = Strings.resolve("", "");
    public static final String ALIGN_LEFT_TOP = Strings.resolve("", "");
    public static final String ALIGN_RIGHT_TOP = Strings.resolve("", "");
    public static final String ALIGN_LEFT_BOTTOM = Strings.resolve("", "");
    public static final String ALIGN_RIGHT_BOTTOM = Strings.resolve("", "");
}
