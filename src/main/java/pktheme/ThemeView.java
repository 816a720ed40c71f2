package pktheme;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.gradient.GradientDrawables;
import app.rendabex.user.RoomInfo;
import util.strings.StringDecoder;

/**
 * The PK theme strip of a room (RendaBexControl's and PkPanelController's {@code themeView}). It takes the theme data
 * that the theme request brings back (setThemeInfo) and paints its background in the theme's colours, as
 * PkHostView paints its team labels; while no theme is active (none given, or its level is not 1) it keeps the
 * plain colours.
 */
public class ThemeView extends FrameLayout {
    public RoomInfo themeInfo;

    public ThemeView(Context context) {
        super(context);
    }

    public ThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThemeInfo(RoomInfo info) {
        themeInfo = info;
        String colours = isThemeActive() ? themeInfo.badge : null;
        setBackground(GradientDrawables.createRoundedGradient(colours, 6.0f, GradientDrawable.Orientation.LEFT_RIGHT,
                StringDecoder.a("", ""), StringDecoder.a("", "")));
    }

    public boolean isThemeActive() {
        return themeInfo != null && themeInfo.level == 1;
    }
}
