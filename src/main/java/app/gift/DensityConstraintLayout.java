/*
 * ConstraintLayout that measures and lays out its children under a temporarily rescaled screen
 * density. Around each onMeasure and onLayout, applyDensityScale gets a factor from LayoutUtils by
 * orientation. It multiplies density, densityDpi and scaledDensity in the context's DisplayMetrics
 * and returns the old values. restoreDensity writes those values back once the superclass call
 * returns. The two calls must stay paired so the scaled values never outlast one pass.
 */
package app.gift;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.highlive.live.R;

import app.AppRuntime;
import app.gift3.LayoutUtils;

public class DensityConstraintLayout extends ConstraintLayout {

    public DensityConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DensityConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // Applied after the superclass constructor has read the XML attributes, so this background
        // replaces any background set there.
        setBackgroundResource(R.drawable.bbnnss);
    }

    /**
     * 应用密度缩放并返回原始值数组
     */
    public final Object[] applyDensityScale() {
        Configuration configuration = AppRuntime.getContext().getResources().getConfiguration();
        // A null configuration is treated as portrait.
        boolean isLandscape = configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        float scale = LayoutUtils.getDensityScale(getContext(), isLandscape);

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // 保存原始值
        float originalDensity = metrics.density;
        int originalDensityDpi = metrics.densityDpi;
        float originalScaledDensity = metrics.scaledDensity;

        // 应用缩放
        metrics.density = originalDensity * scale;
        // The cast truncates, e.g. 440 dpi at scale 0.83 gives 365 rather than 365.2. Restoring
        // from the saved value, instead of dividing back, keeps this loss from building up.
        metrics.densityDpi = (int) (originalDensityDpi * scale);
        metrics.scaledDensity = originalScaledDensity * scale;

        // 返回原始值数组
        return new Object[]{originalDensity, originalDensityDpi, originalScaledDensity};
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Object[] originalValues = applyDensityScale();
        super.onLayout(changed, left, top, right, bottom);
        restoreDensity(originalValues);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] originalValues = applyDensityScale();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        restoreDensity(originalValues);
    }

    /**
     * 恢复原始密度值
     * @param originalValues 包含原始密度参数的数组
     */
    public final void restoreDensity(Object[] originalValues) {
        float originalDensity = (float) originalValues[0];
        int originalDensityDpi = (int) originalValues[1];
        float originalScaledDensity = (float) originalValues[2];

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        metrics.density = originalDensity;
        metrics.densityDpi = originalDensityDpi;
        metrics.scaledDensity = originalScaledDensity;
    }
}
