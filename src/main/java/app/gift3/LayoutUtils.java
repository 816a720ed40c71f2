/*
 * Collects static view and layout helpers: slide-in and slide-out animations that track their
 * progress in a view tag, spacing values scaled from dp against a reference screen width or
 * height, per-item inset pairs for a row of items spread across the screen, and display rules and
 * status labels for products. The spacing getters feed computeItemSizes, which first tries the
 * medium edge spacing with the regular gap and then a smaller derived spacing through
 * computeSizesWithGap. Orientation comes from the application's current configuration unless a
 * caller passes one in.
 */
package app.gift3;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import app.AppRuntime;
import app.chat.model.Product;
import app.chat.model.StatusInfo;
import app.util8.DisplayUtils;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;

import com.highlive.live.R;

import app.net3.UserManager;

import java.util.List;

public class LayoutUtils {
    /**
     * Tag value stored under tagKey while a show animation runs.
     */
    public static final String shownTag = StringDecoder.decode("", "");

    /**
     * Tag value stored under tagKey while a hide animation runs; hideWithSlide checks for it to
     * avoid restarting.
     */
    public static final String hiddenTag = StringDecoder.decode("", "");

    /**
     * View tag key shared by both slide methods and set back to null when their animation ends.
     */
    public static final int tagKey = StringDecoder.decode("", "").hashCode();

    /**
     * Slides the view down by its own height over 150 ms, then sets it GONE. A null or already
     * GONE view is left alone, and a detached view is hidden at once without animating.
     */
    public static void hideWithSlide(View view) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() == 8) {
            return;
        }
        if (view.isAttachedToWindow()) {
            Object tag = view.getTag(tagKey);
            // A hide already in flight keeps the hidden tag set, so this stops a second call from
            // restarting the animation.
            if (tag != null && hiddenTag.equals(tag)) {
                return;
            }
            view.setTag(tagKey, hiddenTag);
            // Type 1 is RELATIVE_TO_SELF, so Y moves from 0 to 1.0 of the view's height while X
            // stays put.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, 1, 0.0f, 1, 0.0f, 1, 1.0f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(150L);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing the tag lets a later hide animate again; visibility turns GONE only
                    // here, so the view stays visible while it slides.
                    view.setTag(LayoutUtils.tagKey, null);
                    view.setVisibility(8);
                }
            });
            view.startAnimation(animation);
            return;
        }
        view.setVisibility(8);
    }

    /**
     * Mirror of hideWithSlide: makes the view VISIBLE, then slides it up from one height below
     * over 150 ms after a 100 ms delay. A detached view simply becomes VISIBLE.
     */
    public static void showWithSlide(View view) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() == 0) {
            return;
        }
        if (view.isAttachedToWindow()) {
            // Visibility is set before the animation so the view is drawn while it slides in, and
            // a repeat call returns early at the VISIBLE check.
            view.setVisibility(0);
            view.setTag(tagKey, shownTag);
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(150L);
            animation.setStartOffset(100L);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Only the tag is cleared, because the view is already visible.
                    view.setTag(LayoutUtils.tagKey, null);
                }
            });
            view.startAnimation(animation);
            return;
        }
        view.setVisibility(0);
    }

    // Returns a [left, right] inset pair per item; falls back to equal halves when the spacing cannot fit.
    public static int[][] computeItemSizes(Context context, int count) {
        int mediumSpacing = getMediumSpacing(context);
        int spacing = getSpacing(context);
        int screenWidth = DisplayUtils.metrics.widthPixels;
        float avgWidth = (float) screenWidth / (float) count;
        int scrollDelta = (int) (screenWidth - (mediumSpacing * 2) - ((count - 1) * spacing));
        // This simplifies to (2 * mediumSpacing + (count - 1) * spacing) / count, the spacing each
        // item must absorb.
        float spacingWidth = avgWidth - ((float) scrollDelta / (float) count);
        int[][] computeSizesWithGap = computeSizesWithGap(context, count, mediumSpacing, spacing);
        if (computeSizesWithGap == null) {
            // Example: width 1080, count 4, medium 30, gap 18 gives a share of (60 + 54) / 4 =
            // 28.5. The first try fails because 30 exceeds 28.5. Edge and gap both become (int)(4
            // * 28.5 / 5) = 22, and the second try returns [[22,6],[17,11],[11,17],[6,22]].
            int scrollDelta2 = (int) (((float) count * spacingWidth) / (((float) count) + 1.0f));
            computeSizesWithGap = computeSizesWithGap(context, count, scrollDelta2, scrollDelta2);
        }
        if (computeSizesWithGap != null) {
            return computeSizesWithGap;
        }
        int[][] correctedSizes = new int[count][];
        // Last resort: each item's share is split evenly and rounded half up, so 28.5 gives 14 on
        // each side.
        int correctedHalfWidth = (int) ((spacingWidth / 2.0f) + 0.5f);
        for (int i = 0; i < count; i++) {
            correctedSizes[i] = new int[]{correctedHalfWidth, correctedHalfWidth};
        }
        return correctedSizes;
    }


    // Returns null when the requested edge and gap spacing cannot be split across the items.
    public static int[][] computeSizesWithGap(Context context, int count, int spacingLeft, int totalSpacing) {
        int screenWidth = DisplayUtils.metrics.widthPixels;
        float avgWidth = (float) screenWidth / (float) count;
        // Same per-item share as in computeItemSizes, recomputed for the given edge spacing and
        // gap.
        float spacingWidth = avgWidth - ((float) ((int) (screenWidth - (spacingLeft * 2) - ((count - 1) * totalSpacing))) / (float) count);
        int[][] itemSizes = new int[count][];
        // The first item's left inset is the whole edge spacing, so that spacing cannot exceed one
        // item's share.
        if (spacingLeft > spacingWidth) {
            return null;
        }
        float previousEndX = 0.0f;
        for (int i = 0; i < count; i++) {
            int[] itemSize = new int[2];
            // Each left inset is what the gap leaves after the previous item's right inset. Each
            // right inset is the share minus that left inset, so the pair sums to the share before
            // rounding.
            float startX = i == 0 ? (float) spacingLeft : previousEndX;
            float itemWidth = spacingWidth - startX;
            // Both values round half up by adding 0.5 and truncating, so 16.5 becomes 17.
            int correctedStartX = (int) (startX + 0.5f);
            int correctedItemWidth = (int) (itemWidth + 0.5f);
            // A right inset wider than the gap would give the next item a negative left inset, so
            // the whole layout is rejected.
            float computedNextStartX = totalSpacing - itemWidth;
            if (computedNextStartX < 0.0f) {
                return null;
            }
            itemSize[0] = correctedStartX;
            itemSize[1] = correctedItemWidth;
            itemSizes[i] = itemSize;
            previousEndX = computedNextStartX;
        }
        return itemSizes;
    }

    /**
     * A null product, a null item list or an empty item list returns false instead of throwing.
     * The product must also not be hidden, and its count must be none of the three listed values.
     */
    public static boolean isDisplayable(Product product) {
        List<StatusInfo> list;
        boolean hasItems = (product == null || (list = product.items) == null || list.isEmpty()) ? false : true;
        boolean isDisplayable = hasItems && !(product.hidden ||
                product.count == 1000 ||
                product.count == 1001 ||
                product.count == 7700);
        return isDisplayable;
    }

    public static int dpToPx(Context context, float px, boolean landscape) {
        px = DisplayUtils.dpToPx(px);
        return (int) (px * getDensityScale(context, landscape));
    }

    /**
     * Ratio of screen width to 375 (screen height to 812 in landscape), divided by the pixel size
     * of one dp. When DisplayUtils.dpToPx is proportional, dpToPx(context, d, ...) comes to d
     * times that ratio. For example, 10 dp on a 1080-wide portrait screen gives (int)(10 * 2.88) =
     * 28.
     */
    public static float getDensityScale(Context context, boolean landscape) {
        if (landscape) {
            return ((float) DisplayUtils.metrics.heightPixels / 812.0f) / DisplayUtils.dpToPx(1.0f);
        }
        return ((float) DisplayUtils.metrics.widthPixels / 375.0f) / DisplayUtils.dpToPx(1.0f);
    }

    /**
     * Gap between items is 4 dp in landscape and 6 dp otherwise, using the application context's
     * current configuration. A null configuration counts as portrait.
     */
    public static int getSpacing(Context context) {
        Configuration configuration = AppRuntime.getContext().getResources().getConfiguration();
        boolean landscape = configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape) {
            return dpToPx(context, 4, landscape);
        } else {
            return dpToPx(context, 6, landscape);
        }
    }

    /**
     * 12 dp, scaled for the current orientation.
     */
    public static int getLargeSpacing(Context context) {
        Configuration configuration = AppRuntime.getContext().getResources().getConfiguration();

        return dpToPx(context, 12, configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * 10 dp, scaled for the current orientation; computeItemSizes uses it as the edge spacing.
     */
    public static int getMediumSpacing(Context context) {
        Configuration configuration = AppRuntime.getContext().getResources().getConfiguration();

        return dpToPx(context, 10, configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * 8 dp, scaled for the current orientation.
     */
    public static int getSmallSpacing(Context context) {
        Configuration configuration = AppRuntime.getContext().getResources().getConfiguration();

        return dpToPx(context, 8, configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Picks a lock label for an inactive product; active products get null. Only the first
     * matching category is checked, in the order member-only, needs-unlock, exclusive, owner-only,
     * then rank. So a member-only product shown to an eligible user returns null even if a rank
     * rule would match. product must be non-null.
     */
    public static String getStatusLabel(Product product, boolean disabled, boolean fullBlocked, boolean isMine, long rank) {
        if (product.isActive()) {
            return null;
        }
        int resourceId = 0;
        if (product.isMemberOnly()) {
            if (!UserManager.instance.getUser().isEligible()) {
                resourceId = R.string.iiwwgg;
            }
        } else if (product.needsUnlock()) {
            if (!disabled) {
                resourceId = R.string.aakkxx;
            }
        } else if (product.isExclusive()) {
            if (!fullBlocked && !isMine) {
                resourceId = R.string.aakkzz;
            }
        } else if (product.isOwnerOnly()) {
            if (!isMine) {
                resourceId = R.string.aakkzz;
            }
        } else if (rank < product.rank || product.rank == 120) {
            if (product.rank != 120) {
                return ResourceHelper.getInstance().getFormattedString(R.string.ddoodd, product.rank);
            }
            if (rank == 120) {
                resourceId = R.string.ddooii;
            } else {
                resourceId = R.string.ddooee;
            }
        }
        // Zero means no category produced a label.
        if (resourceId > 0) {
            return ResourceHelper.getInstance().getString(resourceId);
        }
        return null;
    }

    /**
     * Reads the application's configuration; a null configuration counts as portrait.
     */
    public static boolean isLandscape() {
        Configuration configuration = AppRuntime.application.getResources().getConfiguration();

        return configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Reports 2 for landscape and 1 otherwise, matching Configuration's orientation constants. A
     * null config falls back to the application's current one. host must be non-null.
     */
    public static void applyOrientation(Configuration config, OrientationCallback host) {
        if (config != null) {
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                host.onOrientation(2);
            } else {
                host.onOrientation(1);
            }
        } else {
            config = AppRuntime.application.getResources().getConfiguration();
            if (config != null && config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                host.onOrientation(2);
            } else {
                host.onOrientation(1);
            }
        }
    }

    /**
     * Posts loading and starting of the animation to the handler, so it runs on that handler's
     * looper after already queued work. A null handler does nothing, and the target and its
     * context are checked only when the runnable runs.
     */
    public static void playEntranceAnimation(View target, Handler handler) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                Animation animation;
                if (target != null && target.getContext() != null) {
                    animation = AnimationUtils.loadAnimation(target.getContext(), R.anim.bbvv);
                    target.startAnimation(animation);
                }
            }
        });
    }

    /**
     * Receives 1 or 2 from applyOrientation.
     */
    public interface OrientationCallback {
        public void onOrientation(int orientation);
    }

    public interface Marker2 {
    }
}
