/*
 * Keeps a fixed pool of particles: particles holds the idle ones and activeParticles the live
 * ones, and each particle moves between the two lists instead of being created anew. emit measures
 * the emitter relative to its parent, lays a full-size ParticleView over that parent and runs a
 * linear ValueAnimator whose value is the elapsed ms. Each tick goes to onUpdate, which throttles,
 * starts due particles through activateParticle, ages and moves the live ones, and asks the view
 * to redraw. When the animator ends, finish returns every particle to the pool, removes the view
 * and tells the listener.
 */
package com.lorbenix.lmparticlecomponent;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.particle.motion.ParticleModifier;

/**
 * Emits up to maxParticles particles of one image from the area of an emitter view and draws
 * them in a view laid over the emitter's parent. A particle lives timeToLive ms: the system moves
 * it by its acceleration, then each modifier is applied with the particle's age in ms. Each
 * initializer is applied once when a particle starts.
 */
public class ParticleSystem {

    public interface ParticleListener {
        void onEmitStart();

        void onEmitEnd();
    }

    public ParticleListener listener;
    public final Activity activity;
    public final int maxParticles;
    public final long timeToLive;
    /** the screen's density: scales given in dp are multiplied by it */
    public final float dpi;
    /**
     * Run once per particle at age 0 in activateParticle, before its start point is fixed.
     */
    public final List<ParticleModifier> initializers = new ArrayList<>();
    public final List<ParticleModifier> modifiers = new ArrayList<>();
    /**
     * Live particles, read by ParticleView.onDraw; a particle is in this list or in particles,
     * never in both.
     */
    public final List<Particle> activeParticles = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public ValueAnimator animator;
    /** px per ms² */
    public float accelerationX;
    public float accelerationY;

    public ViewGroup parentView;
    public ParticleView drawingView;
    public final Random random = new Random();
    /**
     * The emitter's top left relative to parentView in px, set by emit.
     */
    public int emitterX;
    public int emitterY;
    public int emitterWidth;
    public int emitterHeight;
    public int particlesPerSecond;
    public long emittingTime;
    public long updateInterval;
    /**
     * -1 means no tick has been handled yet, so the first tick is never throttled.
     */
    public long lastUpdate = -1;
    /**
     * Particles started in this emit, compared with the number due by now.
     */
    public int emitted;

    public ParticleSystem(Activity activity, int maxParticles, Bitmap image, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.timeToLive = timeToLive;
        this.dpi = activity.getResources().getDisplayMetrics().density;
        // All particles are made here, so maxParticles caps how many can be live at once.
        for (int i = 0; i < maxParticles; i++) {
            particles.add(new Particle(image));
        }
    }

    /**
     * @param acceleration px per ms²
     * @param angle        degrees, 0 to the right, 90 down
     */
    public void setAcceleration(float acceleration, int angle) {
        // E.g. 0.0002 at 90 degrees gives accelerationY 0.0002 and an accelerationX of practically
        // 0; at 180 degrees the acceleration points left.
        double rad = Math.toRadians(angle);
        accelerationX = (float) (acceleration * Math.cos(rad));
        accelerationY = (float) (acceleration * Math.sin(rad));
    }

    /**
     * Emits particlesPerSecond particles a second from random points of the emitter's area for
     * emittingTime ms, moving them every updateInterval ms; it ends when the last particle has lived.
     */
    public void emit(View emitter, int updateInterval, int particlesPerSecond, int emittingTime) {
        ViewParent parent = emitter.getParent();
        // Falls back to the activity's content view when the emitter's parent isn't a ViewGroup.
        parentView = parent instanceof ViewGroup ? (ViewGroup) parent
                : (ViewGroup) activity.findViewById(android.R.id.content);
        int[] emitterLocation = new int[2];
        int[] parentLocation = new int[2];
        emitter.getLocationInWindow(emitterLocation);
        parentView.getLocationInWindow(parentLocation);
        // E.g. an emitter at (100, 400) in the window and a parent at (0, 200) give (100, 200).
        emitterX = emitterLocation[0] - parentLocation[0];
        emitterY = emitterLocation[1] - parentLocation[1];
        emitterWidth = emitter.getWidth();
        emitterHeight = emitter.getHeight();
        // A negative interval or emitting time becomes 0; an interval of 0 handles every tick.
        this.updateInterval = Math.max(0, updateInterval);
        this.particlesPerSecond = particlesPerSecond;
        this.emittingTime = Math.max(0, emittingTime);
        // Reset so that a repeated emit counts and throttles from its own start.
        emitted = 0;
        lastUpdate = -1;

        // Added last at MATCH_PARENT, so it covers the parent and draws above the parent's other
        // children.
        drawingView = new ParticleView(activity, this);
        parentView.addView(drawingView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The animator's value equals the elapsed ms: emittingTime 2000 and timeToLive 1000 run
        // 3000 ms from 0 to 3000, which lets the last particles live out their time.
        long duration = this.emittingTime + timeToLive;
        animator = ValueAnimator.ofFloat(0f, (float) duration);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                onUpdate((long) (float) (Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onEmitStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }
        });
        animator.start();
    }

    public void onUpdate(long time) {
        // E.g. with an interval of 30 and a last tick at 100, a tick at 120 is skipped and one at
        // 130 is handled.
        if (lastUpdate >= 0 && time - lastUpdate < updateInterval) {
            return;
        }
        lastUpdate = time;
        if (time < emittingTime) {
            // Particles due by now, plus one so that a particle starts on the first tick: 10 a
            // second at 450 ms gives 4 + 1 = 5.
            long due = (long) particlesPerSecond * time / 1000L + 1;
            // Stops when the pool is empty; it catches up once particles come back.
            while (emitted < due && !particles.isEmpty()) {
                activateParticle(time);
                emitted++;
            }
        }
        // Walks backwards so that removing index i doesn't skip the next particle.
        for (int i = activeParticles.size() - 1; i >= 0; i--) {
            Particle p = activeParticles.get(i);
            long age = time - p.startTime;
            // A particle is drawn up to an age of exactly timeToLive, then goes back to the pool.
            if (age > timeToLive) {
                activeParticles.remove(i);
                particles.add(p);
                continue;
            }
            // The offset is acceleration times age squared, e.g. 0.0001 px/ms² over 1000 ms moves
            // 100 px; modifiers run afterwards and may change the position.
            p.x = p.startX + accelerationX * age * age;
            p.y = p.startY + accelerationY * age * age;
            for (ParticleModifier modifier : modifiers) {
                modifier.applyMotion(p, age);
            }
        }
        if (drawingView != null) {
            drawingView.invalidate();
        }
    }

    public void activateParticle(long time) {
        // Takes from the end, so the most recently returned particle is reused first; the caller
        // must make sure the pool isn't empty.
        Particle p = particles.remove(particles.size() - 1);
        int w = p.image != null ? p.image.getWidth() : 0;
        // The left edge is kept where the whole image fits across the emitter, so an image wider
        // than the emitter always starts at emitterX; the top is spread over the full emitter
        // height.
        float x = emitterX + random.nextFloat() * Math.max(0, emitterWidth - w);
        float y = emitterY + random.nextFloat() * emitterHeight;
        p.activate(time, x, y);
        for (ParticleModifier initializer : initializers) {
            initializer.applyMotion(p, 0L);
        }
        // Taken after the initializers, so motion in onUpdate starts from where they placed the
        // particle.
        p.startX = p.x;
        p.startY = p.y;
        activeParticles.add(p);
    }

    public void finish() {
        // Every live particle goes back to the pool at once, leaving the pool full for the next
        // emit.
        particles.addAll(activeParticles);
        activeParticles.clear();
        if (parentView != null && drawingView != null) {
            parentView.removeView(drawingView);
        }
        // Cleared so that any later onUpdate skips invalidate.
        drawingView = null;
        if (listener != null) {
            listener.onEmitEnd();
        }
    }

    /** Draws the system's active particles. */
    public static class ParticleView extends View {
        public final ParticleSystem system;
        public final Matrix matrix = new Matrix();
        /**
         * Bitmap filtering smooths images drawn rotated.
         */
        public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        public ParticleView(Context context, ParticleSystem system) {
            super(context);
            this.system = system;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (Particle p : system.activeParticles) {
                if (p.image == null) {
                    continue;
                }
                matrix.reset();
                // Rotated about the image's centre first and then moved, so it spins in place;
                // e.g. a 40×40 image turns about (20, 20) and then goes to (x, y).
                matrix.postRotate(p.orientation, p.image.getWidth() / 2f, p.image.getHeight() / 2f);
                matrix.postTranslate(p.x, p.y);
                canvas.drawBitmap(p.image, matrix, paint);
            }
        }
    }
}
