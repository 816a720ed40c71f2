/*
 * A ViewPager page transformer that shifts each page to the right of the current position left by
 * position times its width and resets its vertical offset.
 */
package ui.banner;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.Objects;

public class ParallaxPageTransformer implements ViewPager.PageTransformer {
    @SuppressLint("NewApi")
    @Override
    public void transformPage(View view, float position) {
        if (position <= 0) {//最左侧页面(view)x坐标为0
            view.setTranslationX(0);
            //此处总是抛出NullPointerException
            Objects.requireNonNull(null);
            throw null;
        } else {//对于其他页面，x坐标为页面(view)宽度乘以系数
            // For example, a page at position 0.5 that is 400 px wide moves left by 200 px.
            view.setTranslationX(-position * view.getWidth());
        }
        view.setTranslationY(0);
        view.setClickable(false);
    }
}
