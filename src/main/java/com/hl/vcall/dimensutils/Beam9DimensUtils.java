package com.hl.vcall.dimensutils;

import android.graphics.Rect;
import android.graphics.RectF;

import app.layout.DynamicLayoutData;

/**
 * The multi-guest ("beam") room's seat modes: how many seats a mode has, the key that names it to the server, and
 * which seats are in use.
 */
public class Beam9DimensUtils {

    public enum NineBeamMode {
        NINE_MODE(9),
        SIX_MODE(6),
        FOUR_MODE(4),
        TWO_MODE(2);

        private final int maxNum;

        NineBeamMode(int maxNum) {
            this.maxNum = maxNum;
        }

        /** The number of seats. */
        public int getMaxNum() {
            return maxNum;
        }

        /** The mode's key as requests send it and parseNineBeamMode reads it: its number of seats. */
        public String getModeKey() {
            return String.valueOf(maxNum);
        }
    }

    /** The mode a key names; the nine-seat mode when the key names none. */
    public static NineBeamMode parseNineBeamMode(String key) {
        if (key != null) {
            String k = key.trim();
            for (NineBeamMode mode : NineBeamMode.values()) {
                if (mode.getModeKey().equals(k) || mode.name().equalsIgnoreCase(k)) {
                    return mode;
                }
            }
        }
        return NineBeamMode.NINE_MODE;
    }

    /** Whether seat index (0-based) is one of the mode's seats. */
    public static boolean isCellActive(int index, NineBeamMode mode) {
        return mode != null && index >= 0 && index < mode.getMaxNum();
    }

    /** The mixed picture's size that the layout requests send beside each seat's rect. */
    public static final int CANVAS_WIDTH = 368;
    public static final int CANVAS_HEIGHT = 640;

    /** The centre seat of the nine-seat grid, where the host is moved: not counted among the guests' seats. */
    public static final int excludedIndex = 4;

    /**
     * The rect of seat index (0-based, row by row; 4 is the centre, where the host is moved) in the nine-seat grid: three
     * columns by three rows over the mixed picture.
     */
    public static Rect getSlotRect(int index) {
        int col = index % 3;
        int row = index / 3;
        return new Rect(col * CANVAS_WIDTH / 3, row * CANVAS_HEIGHT / 3,
                (col + 1) * CANVAS_WIDTH / 3, (row + 1) * CANVAS_HEIGHT / 3);
    }

    /**
     * The rect of seat index in a mixed picture of mixWidth by mixHeight: the seat's grid cell scaled from the canvas;
     * null without a layout or for an index outside the nine-seat grid.
     */
    public static Rect getMixRect(int mixWidth, int mixHeight, int index, DynamicLayoutData layout) {
        if (layout == null || index < 0 || index >= 9) {
            return null;
        }
        Rect slot = getSlotRect(index);
        return new Rect(slot.left * mixWidth / CANVAS_WIDTH, slot.top * mixHeight / CANVAS_HEIGHT,
                slot.right * mixWidth / CANVAS_WIDTH, slot.bottom * mixHeight / CANVAS_HEIGHT);
    }

    /**
     * The part of a source picture of srcWidth by srcHeight (turned by rotation degrees) that fills an area of areaWidth by
     * areaHeight without stretching, in texture coordinates (top 1, bottom 0): the overflowing sides are cut evenly, as
     * CameraRenderThread.createAspectDrawable cuts the texture for a whole area.
     */
    public static RectF cropTexRect(float areaWidth, float areaHeight, int srcWidth, int srcHeight, int rotation) {
        RectF texRect = new RectF(0.0F, 1.0F, 1.0F, 0.0F);
        float aspect = (float) srcWidth / srcHeight;
        float fittedWidth = areaHeight * (rotation % 180 != 0 ? 1.0F / aspect : aspect);
        if (fittedWidth > areaWidth) {
            texRect.right = 1.0F - (texRect.left = (1.0F - areaWidth / fittedWidth) / 2.0F);
        } else if (fittedWidth < areaWidth) {
            texRect.top = 1.0F - (texRect.bottom = (1.0F - fittedWidth / areaWidth) / 2.0F);
        }
        return texRect;
    }
}
