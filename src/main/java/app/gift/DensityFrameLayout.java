/*
 * FrameLayout whose children are measured and placed as if the screen density were scaled by an
 * orientation-dependent factor from LayoutUtils. applyDensityScale multiplies density, densityDpi
 * and scaledDensity in the display metrics of this view's context and returns the previous values;
 * restoreDensity puts them back. onMeasure and onLayout wrap only their superclass call between
 * the two, so the change lasts for one pass.
 */
package app.gift;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;

import app.AppRuntime;
import app.gift3.LayoutUtils;

public class DensityFrameLayout extends FrameLayout {

    public DensityFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DensityFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // Overrides any XML background, since the superclass constructor has already applied the
        // attributes.
        setBackgroundResource(R.drawable.bbnnss);
    }

    /**
     * 应用密度缩放并返回原始值数组
     */
    public final Object[] applyDensityScale() {
        Configuration configuration = AppRuntime.getContext().getResources().getConfiguration();
        boolean isLandscape = configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Orientation comes from the application context's configuration, while the scale and the
        // metrics come from this view's context.
        float scale = LayoutUtils.getDensityScale(getContext(), isLandscape);

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // 保存原始值
        float originalDensity = metrics.density;
        int originalDensityDpi = metrics.densityDpi;
        float originalScaledDensity = metrics.scaledDensity;

        // 应用缩放
        metrics.density = originalDensity * scale;
        // The cast drops the fraction, e.g. 333 dpi at scale 0.5 becomes 166; restoreDensity uses
        // the saved 333 rather than undoing the multiplication.
        metrics.densityDpi = (int) (originalDensityDpi * scale);
        metrics.scaledDensity = originalScaledDensity * scale;

        // 返回原始值数组
        return new Object[]{originalDensity, originalDensityDpi, originalScaledDensity};
    }

    /**
     * 恢复原始密度值
     */
    public final void restoreDensity(Object[] originalValues) {
        // Indexes and boxed types must match what applyDensityScale stored, namely Float, Integer,
        // Float; any other array fails these casts.
        float originalDensity = (float) originalValues[0];
        int originalDensityDpi = (int) originalValues[1];
        float originalScaledDensity = (float) originalValues[2];

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        metrics.density = originalDensity;
        metrics.densityDpi = originalDensityDpi;
        metrics.scaledDensity = originalScaledDensity;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // 1. 应用缩放并保存原始值
        Object[] originalValues = applyDensityScale();
        // 2. 调用父类方法
        super.onLayout(changed, left, top, right, bottom);
        // 3. 恢复原始密度
        restoreDensity(originalValues);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 1. 应用缩放并保存原始值
        Object[] originalValues = applyDensityScale();
        // 2. 调用父类方法
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 3. 恢复原始密度
        restoreDensity(originalValues);
    }
}
