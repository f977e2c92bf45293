// Stand-in for the slike SuperLikeLayout: each launch counts a like in the running combo and sends a few of the provider's images flying up from the point, with the combo shown in digit images and a level image.
package com.sum.slike;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class SuperLikeLayout extends View {

    /** Launches closer together than this keep the combo going. */
    private static final long COMBO_WINDOW_MS = 1000;
    private static final long PARTICLE_LIFE_MS = 800;
    private static final int PARTICLES_PER_LAUNCH = 3;
    /** Combo counts from which the second and third level images show. */
    private static final int[] LEVEL_STEPS = {10, 20};

    private final List<Particle> particles = new ArrayList<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Random random = new Random();
    private BitmapProvider.Provider provider;
    private int combo;
    private long lastLaunch;
    private int launchX;
    private int launchY;

    public SuperLikeLayout(Context context) {
        super(context);
    }

    public SuperLikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperLikeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProvider(BitmapProvider.Provider provider) {
        this.provider = provider;
    }

    /** One like from the point (x, y), in this view's coordinates. */
    public void launch(int x, int y) {
        long now = SystemClock.uptimeMillis();
        combo = now - lastLaunch < COMBO_WINDOW_MS ? combo + 1 : 1;
        lastLaunch = now;
        launchX = x;
        launchY = y;
        if (provider != null) {
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < PARTICLES_PER_LAUNCH; i++) {
                Bitmap bitmap = provider.getRandomBitmap();
                if (bitmap == null) {
                    continue;
                }
                double angle = Math.toRadians(-150 + random.nextInt(120));
                float speed = (150 + random.nextInt(150)) * density; // px per second
                particles.add(new Particle(bitmap, x, y,
                        (float) (Math.cos(angle) * speed), (float) (Math.sin(angle) * speed), now));
            }
        }
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        Iterator<Particle> it = particles.iterator();
        while (it.hasNext()) {
            Particle p = it.next();
            long age = now - p.start;
            if (age >= PARTICLE_LIFE_MS) {
                it.remove();
                continue;
            }
            float t = age / 1000f;
            float cx = p.x + p.vx * t;
            float cy = p.y + p.vy * t + 300 * getResources().getDisplayMetrics().density * t * t;
            paint.setAlpha((int) (255 * (1 - age / (float) PARTICLE_LIFE_MS)));
            canvas.drawBitmap(p.bitmap, cx - p.bitmap.getWidth() / 2f, cy - p.bitmap.getHeight() / 2f, paint);
        }
        paint.setAlpha(255);
        boolean comboShowing = provider != null && now - lastLaunch < COMBO_WINDOW_MS;
        if (comboShowing) {
            drawCombo(canvas);
        }
        if (!particles.isEmpty() || comboShowing) {
            postInvalidateOnAnimation();
        }
    }

    /** The combo count in digit images with the level image after it, above the launch point. */
    private void drawCombo(Canvas canvas) {
        String digits = String.valueOf(combo);
        float x = launchX;
        float bottom = launchY - 40 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < digits.length(); i++) {
            Bitmap digit = provider.getNumberBitmap(digits.charAt(i) - '0');
            if (digit != null) {
                canvas.drawBitmap(digit, x, bottom - digit.getHeight(), paint);
                x += digit.getWidth();
            }
        }
        int level = 0;
        while (level < LEVEL_STEPS.length && combo >= LEVEL_STEPS[level]) {
            level++;
        }
        Bitmap levelBitmap = provider.getLevelBitmap(level);
        if (levelBitmap != null) {
            canvas.drawBitmap(levelBitmap, x, bottom - levelBitmap.getHeight(), paint);
        }
    }

    private static class Particle {

        final Bitmap bitmap;
        final float x;
        final float y;
        final float vx;
        final float vy;
        final long start;

        Particle(Bitmap bitmap, float x, float y, float vx, float vy, long start) {
            this.bitmap = bitmap;
            this.x = x;
            this.y = y;
            this.vx = vx;
            this.vy = vy;
            this.start = start;
        }
    }
}
