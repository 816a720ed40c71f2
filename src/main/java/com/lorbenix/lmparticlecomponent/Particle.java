package com.lorbenix.lmparticlecomponent;

import android.graphics.Bitmap;

/**
 * One particle of a {@link ParticleSystem}: its image, where it is now (x, y: its top left, in the
 * coordinates of the view the system draws in) and its rotation in degrees.
 */
public class Particle {
    public Bitmap image;
    public float x;
    public float y;
    public float orientation;
    /** set by the system's user (76: the particle was tapped); the system resets it to 0 when the particle starts */
    public int state;

    /** where and when (ms after the emit started) the particle started */
    public float startX;
    public float startY;
    public long startTime;

    public Particle(Bitmap image) {
        this.image = image;
    }

    public void activate(long startTime, float startX, float startY) {
        this.startTime = startTime;
        this.startX = startX;
        this.startY = startY;
        this.x = startX;
        this.y = startY;
        this.orientation = 0.0F;
        this.state = 0;
    }
}
