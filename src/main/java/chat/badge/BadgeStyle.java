/*
 * Turns a Badge's numeric type, style and variant into drawing values: icon and background
 * resource ids, text and background colors, text size, dp-based padding, and an optional rounded
 * drawable with a border. Each method branches on badge.type on its own, so a new type has to be
 * added to every method that should treat it differently. Types that no branch matches get the
 * last else branch, or 0 where there is none. resolveType separately maps a message's room type to
 * a badge type. The shared strokeWidth and cornerRadius are set once, in the static block, when
 * the class loads.
 */
package chat.badge;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import app.net3.RoomInfo;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.tallavik.immsgmodel.BaseContent;

import app.util8.DisplayUtils;

import app.assets.ResourceHelper;

public class BadgeStyle {

    /**
     * Pixel values computed from dp in the static block, so they follow the screen density at
     * class load.
     */
    public static final int strokeWidth;
    public static final int cornerRadius;

    /**
     * 获取图标资源
     */
    public static int getIconRes(Badge badge) {
        // Only types 7, 8 and 9 have an icon; every other type returns 0, meaning no resource.
        int res = 0;
        if (badge.type == 7) {
            res = R.drawable.xxii;
        } else if(badge.type == 8){
            res = R.drawable.xxii;
         } else if(badge.type == 9){
            res = R.drawable.xxff;
        }
        return res;
    }

    /**
     * 获取文本颜色
     */
    public static int getTextColor(Badge badge) {
        // Types 7 and any unlisted type share the same color resource; only 8 and 9 differ.
        int textColor = 0;
        if (badge.type == 7) {
            textColor = ResourceHelper.getInstance().getColor(R.color.ggrr);
        } else if (badge.type == 8) {
            textColor = ResourceHelper.getInstance().getColor(R.color.ggss);
        } else if(badge.type == 9){
            textColor = ResourceHelper.getInstance().getColor(R.color.ggtt);
        } else {
            textColor = ResourceHelper.getInstance().getColor(R.color.ggrr);
        }
        return textColor;
    }

    /**
     * 获取文本大小
     */
    public static int getTextSize(Badge badge) {
        // Type 9 gets 13 and every other type gets 10.
        if (badge.type == 7) {
            return 10;
        } else if (badge.type == 8) {
            return 10;
        } else if(badge.type == 9){
            return 13;
        }
        return 10;
    }

    /**
     * 获取背景颜色
     */
    public static int getBackgroundColor(Badge badge) {
        int color = 0;
        // A non-empty textColor string wins over every type rule below, and Color.parseColor
        // throws on a malformed string because nothing catches it here.
        if(!TextUtils.isEmpty(badge.textColor)){
            color = Color.parseColor(badge.textColor);
        } else if (badge.type == 4) {
            color = ResourceHelper.getInstance().getColor(R.color.ggvv);
        } else if(badge.type == 3){
            color = ResourceHelper.getInstance().getColor(R.color.gguu);
        } else if(badge.type == 1){
            color = ResourceHelper.getInstance().getColor(R.color.gguu);
        } else if(badge.type == 5){
            // Type 5 is the only type whose color depends on style: styles 1 to 6 each pick a
            // resource, and any other style falls back to the common default.
            switch (badge.style) {
                case 1:
                    color = ResourceHelper.getInstance().getColor(R.color.nnee);
                    break;
                case 2:
                    color = ResourceHelper.getInstance().getColor(R.color.ppnn);
                    break;
                case 3:
                    color = ResourceHelper.getInstance().getColor(R.color.aaaatt);
                    break;
                case 4:
                    color = ResourceHelper.getInstance().getColor(R.color.gguu);
                    break;
                case 5:
                    color = ResourceHelper.getInstance().getColor(R.color.ggvv);
                    break;
                case 6:
                    color = ResourceHelper.getInstance().getColor(R.color.ggzz);
                    break;
                default:
                    color = ResourceHelper.getInstance().getColor(R.color.gguu);
                    break;
            }

        } else if (badge.type == 7) {
            color = ResourceHelper.getInstance().getColor(R.color.gguu);
        } else if (badge.type == 8) {
            color = ResourceHelper.getInstance().getColor(R.color.ggvv);
        } else if(badge.type == 9){
            color = ResourceHelper.getInstance().getColor(R.color.ggww);
        } else {
            color = ResourceHelper.getInstance().getColor(R.color.gguu);
        }
        return color;
    }

    /**
     *生成标签的背景， 带边框
     *
     */
    public static Drawable createBorderDrawable(Badge badge) {
        // Returns null when there is no badge or no border color, so callers must handle a null
        // drawable.
        if(null==badge){
            return null;
        }
        String borderColor = badge.borderColor;
        if(TextUtils.isEmpty(borderColor)){
            return null;
        }
        GradientDrawable drawable = new GradientDrawable();
        boolean enabled = CommonsSDK.enabled;
        // 颜色解析失败时使用默认的半透明黑色
        int strokeColor = 0x4d000000;
        try {
            // An unparseable border color leaves the default stroke color in place instead of
            // throwing.
            strokeColor = Color.parseColor(borderColor);
        } catch (Exception e) {
        }
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(cornerRadius);
        // The fill is the same semi-transparent black for every badge; only the stroke color
        // varies.
        drawable.setColor(0x4d000000);
        return drawable;
    }

    /**
     * 获取背景资源
     */
    public static int getBackgroundRes(Badge badge) {
        int res = 0;

        // Type 4 returns at once; type 5 picks by variant 1 or 2, and any other variant or type
        // uses the same fallback drawable.
        if (badge.type == 4) {
            return R.drawable.xxff;
        } else if (badge.type == 5) {
            if (badge.variant == 1) {
                res = R.drawable.iiyy;
            } else if (badge.variant == 2) {
                res = R.drawable.iixx;
            } else {
                res = R.drawable.xxhh;
            }
        } else {
            res = R.drawable.xxhh;
        }
        return res;
    }

    /**
     * 获取padding
     */
    public static Rect getPadding(Badge badge) {
        Rect padding;

        // Left, right and top are 8, 8 and 5 dp for all types; the bottom is 8 dp for types 7 and
        // 8 and 5 dp otherwise. A new Rect is built on each call, so callers may change it.
        if (badge.type == 7) {
            padding = new Rect(DisplayUtils.dpToPx(8), DisplayUtils.dpToPx(5), DisplayUtils.dpToPx(8), DisplayUtils.dpToPx(8));
        } else if (badge.type == 8) {
            padding = new Rect(DisplayUtils.dpToPx(8), DisplayUtils.dpToPx(5), DisplayUtils.dpToPx(8), DisplayUtils.dpToPx(8));
        } else if(badge.type == 4){
            padding = new Rect(DisplayUtils.dpToPx(8), DisplayUtils.dpToPx(5), DisplayUtils.dpToPx(8), DisplayUtils.dpToPx(5));
        } else {
            padding = new Rect(DisplayUtils.dpToPx(8), DisplayUtils.dpToPx(5), DisplayUtils.dpToPx(8), DisplayUtils.dpToPx(5));
        }
        return padding;
    }

    /**
     *
     * @return [是否显示图标, 是否显示边框]
     */
    public static boolean[] getFlags(Badge badge) {
        // Array order is fixed: index 0 is showIcon and index 1 is showBorder.
        return new boolean[]{badge.showIcon, badge.showBorder};
    }

    public static int resolveType(BaseContent baseContent, int i) {
        // The room message type decides the result: 1, 4 and 11 give 6, 10 gives 1, and anything
        // else returns the caller's fallback i. For example, a message of type 10 with i = 3
        // returns 1, and a message of type 2 with i = 3 returns 3.
        int i2 = RoomInfo.getMessageType(baseContent.getCommonData());
        if(i2 == 1 || i2 == 4){
            return 6;
        }else if(i2 == 10){
            return 1;
        }else if (i2 == 11) {
            return 6;
        }
        return i;
    }

    static {
        // strokeWidth must be set before cornerRadius because the radius is derived from it. For
        // example, if dpToPx(1) is 3 px, the radius is 36 px, about 12 dp.
        strokeWidth = DisplayUtils.dpToPx(1);
        cornerRadius = strokeWidth * 12;
    }

}
