package app.gift;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * The flash effect over the combo gift panel (ZensaZaPanel's overlay, id aammzz): while {@link #running}, each frame
 * of {@link #frameRunnable} lets a few sparkles appear at random points of the view, fades and shrinks the living
 * ones and draws them in the set colour. The panel starts it by setting running and running the frame task, and
 * stops it by clearing running and the particles.
 */
public class ShineView extends View {
    private static final long FRAME_MS = 16L;
    private static final int MAX_PARTICLES = 40;

    public boolean running;
    public final List<Particle> particles = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private int color = Color.WHITE;

    public final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            step();
            invalidate();
            removeCallbacks(this);
            postDelayed(this, FRAME_MS);
        }
    };

    public ShineView(Context context) {
        super(context);
    }

    public ShineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    private void step() {
        Iterator<Particle> it = particles.iterator();
        while (it.hasNext()) {
            Particle p = it.next();
            p.life -= 0.04f;
            if (p.life <= 0f) {
                it.remove();
            }
        }
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        for (int i = 0; i < 2 && particles.size() < MAX_PARTICLES; i++) {
            Particle p = new Particle();
            p.x = random.nextFloat() * w;
            p.y = random.nextFloat() * h;
            p.radius = 2f + random.nextFloat() * Math.min(w, h) / 20f;
            p.life = 1f;
            particles.add(p);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Particle p : particles) {
            paint.setColor(color);
            paint.setAlpha((int) (255 * p.life));
            canvas.drawCircle(p.x, p.y, p.radius * p.life, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(frameRunnable);
        particles.clear();
        super.onDetachedFromWindow();
    }

    /** One sparkle: its centre, its full radius and the life left (1 at birth, gone at 0). */
    public static class Particle {
        public float x;
        public float y;
        public float radius;
        public float life;
    }
}
