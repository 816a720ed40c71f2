/*
 * Stand-in for the GL render/effect kit's object layout parameters (the kit is a renderer and is
 * not rebuilt): a plain value holder for an object's window and canvas placement.
 */
package com.lorbenix.lmglkit;

public class LMGLKitLayoutParams {
    public float window_left_value;
    public float window_top_value;
    public float window_width_value;
    public float window_height_value;
    public int window_width_type;
    public int window_height_type;

    public float canvas_left_value;
    public float canvas_top_value;
    public float canvas_width_value;
    public float canvas_height_value;
    public int canvas_left_type;
    public int canvas_top_type;
    public int canvas_width_type;
    public int canvas_height_type;

    public void setCustomCanvasValues(float left, float top, float width, float height) {
        canvas_left_value = left;
        canvas_top_value = top;
        canvas_width_value = width;
        canvas_height_value = height;
    }

    public void setCustomCanvasTypes(int type) {
        canvas_left_type = type;
        canvas_top_type = type;
        canvas_width_type = type;
        canvas_height_type = type;
    }

    void copyFrom(LMGLKitLayoutParams other) {
        window_left_value = other.window_left_value;
        window_top_value = other.window_top_value;
        window_width_value = other.window_width_value;
        window_height_value = other.window_height_value;
        window_width_type = other.window_width_type;
        window_height_type = other.window_height_type;
        canvas_left_value = other.canvas_left_value;
        canvas_top_value = other.canvas_top_value;
        canvas_width_value = other.canvas_width_value;
        canvas_height_value = other.canvas_height_value;
        canvas_left_type = other.canvas_left_type;
        canvas_top_type = other.canvas_top_type;
        canvas_width_type = other.canvas_width_type;
        canvas_height_type = other.canvas_height_type;
    }
}
