package com.lorbenix.lmparticlecomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ParticleSystemTest {

    private static ParticleSystem system(int maxParticles, long timeToLive) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new ParticleSystem(activity, maxParticles, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), timeToLive);
    }

    @Test
    public void emitsAtItsRateFromItsPoolAndRetiresParticlesAfterTheirLife() {
        // 2 particles living 1000 ms, 2 a second for 2000 ms, moved at most every 100 ms, falling at 0.001 px/ms²
        ParticleSystem s = system(2, 1000L);
        s.particlesPerSecond = 2;
        s.emittingTime = 2000L;
        s.updateInterval = 100L;
        s.emitterX = 10;
        s.emitterY = 20;
        s.setAcceleration(0.001f, 90);
        s.modifiers.add((p, age) -> p.orientation = age);

        s.onUpdate(0L);   // the first one at once
        assertEquals(1, s.activeParticles.size());
        Particle first = s.activeParticles.get(0);
        s.onUpdate(50L);  // sooner than the update interval: nothing moves
        assertEquals(20f, first.y, 0f);

        s.onUpdate(500L); // one more is due; the first has fallen 0.001 * 500² px straight down, modifiers see its age
        assertEquals(2, s.activeParticles.size());
        assertEquals(10f, first.x, 0.001f);
        assertEquals(270f, first.y, 0.001f);
        assertEquals(500f, first.orientation, 0f);

        s.onUpdate(1000L); // a third is due but the pool is empty
        assertEquals(2, s.emitted);
        s.onUpdate(1600L); // both have lived out their 1000 ms and go back to the pool
        assertEquals(0, s.activeParticles.size());
        s.onUpdate(1900L); // the pool's two go out again (4 due by now)
        assertEquals(2, s.activeParticles.size());
        assertEquals(4, s.emitted);

        s.onUpdate(3000L); // emitting is over: they retire and none follow
        assertEquals(0, s.activeParticles.size());
        assertEquals(2, s.particles.size());
    }

    @Test
    public void emitShowsItsViewAndTellsStartAndEnd() {
        ParticleSystem s = system(2, 3000L);
        FrameLayout parent = new FrameLayout(s.activity);
        View emitter = new View(s.activity);
        parent.addView(emitter);
        s.activity.setContentView(parent);
        final List<String> events = new ArrayList<>();
        s.listener = new ParticleSystem.ParticleListener() {
            @Override
            public void onEmitStart() {
                events.add("start");
            }

            @Override
            public void onEmitEnd() {
                events.add("end");
            }
        };

        s.emit(emitter, 80, 1, 1000);
        assertEquals(2, parent.getChildCount());
        assertEquals("[start]", events.toString());

        // it ends after the emitting time and one particle's life (1000 + 3000 ms)
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        assertEquals("[start, end]", events.toString());
        assertEquals(1, parent.getChildCount());
        assertNull(s.drawingView);
        assertEquals(2, s.particles.size());
    }
}
