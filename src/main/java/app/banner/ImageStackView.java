/*
 * Shows up to three stacked image views with GameItem pictures inside imageContainer and hands the
 * same list to a BannerBackdrop that a banner listener drives. setData first puts the container's
 * children back at fixed indexes with translations and margins reset, then loads images from each
 * item's sizeValue. getImageAt counts from the top of the container, so image 0 is the last child.
 * setData also replaces the backdrop's list, so the view and the backdrop keep the same items.
 */
package app.banner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.highlive.live.R;

import app.util2.LocaleHelper;

import ui.banner.BannerView;

import java.util.ArrayList;
import java.util.List;

import live.room.GameItem;

import backdrop.BannerBackdrop;
import transition.BackdropBannerListener;

import app.util8.DisplayUtils;

public class ImageStackView extends FrameLayout {

    public RelativeLayout imageContainer;
    public List<GameItem> items = new ArrayList<GameItem>();
    public Context context;
    public ValueAnimator animator;
    /**
     * Gap in pixels, used as the left margin of the lower images and as the front image's right
     * margin in RTL.
     */
    public int imageGap = DisplayUtils.dpToPx(10); // 图片间距
    public BannerBackdrop backdrop;

    public ImageStackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }


    public ImageStackView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    /**
     * setData requires the inflated container to hold at least three SimpleDraweeView children,
     * since it indexes and casts them directly.
     */
    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.aayyee, this);
        imageContainer = findViewById(R.id.ccuubb);
    }

    /**
     * Builds the backdrop over the container and the current list; a null banner leaves any
     * existing backdrop as it is.
     */
    public void setBanner(BannerView banner){
        if(banner != null) {
            backdrop = new BannerBackdrop(imageContainer, items);
            banner.setListener(new BackdropBannerListener(backdrop));
        }
    }

    public void setData(List<GameItem> items) {
        // Null or empty lists are ignored, keeping the previous images and list.
        if (items == null || items.isEmpty()) {
            return;
        }
        // Each of the three steps removes one child and adds it again at a fixed index with its
        // translation cleared: the last child goes to index 2 with no margin, which makes it
        // getImageAt(0), and the next two go to indexes 1 and 0 with an imageGap left margin.
        if (imageContainer != null) {
            int childCount = imageContainer.getChildCount();
            SimpleDraweeView remove = (SimpleDraweeView) imageContainer.getChildAt(childCount - 1);
            RelativeLayout.LayoutParams   temp = (RelativeLayout.LayoutParams)remove.getLayoutParams();
            remove.setTranslationX(0);
            imageContainer.removeView(remove);
            temp.setMargins(0, 0, 0, 0);
            remove.setLayoutParams(temp);
            imageContainer.addView(remove,2);
            // Visibility is restored here because the single-item case below hides the other two
            // images, and a later longer list must show them again.
            remove.setVisibility(VISIBLE);

            SimpleDraweeView second = (SimpleDraweeView) imageContainer.getChildAt(childCount - 2);
            RelativeLayout.LayoutParams     temp2 = (RelativeLayout.LayoutParams)second.getLayoutParams();
            second.setTranslationX(0);
            imageContainer.removeView(second);
            temp2.setMargins(imageGap, 0, 0, 0);
            second.setLayoutParams(temp2);
            imageContainer.addView(second,1);
            second.setVisibility(VISIBLE);

            SimpleDraweeView third = (SimpleDraweeView) imageContainer.getChildAt(0);
            RelativeLayout.LayoutParams   temp3 = (RelativeLayout.LayoutParams)third.getLayoutParams();
            third.setTranslationX(0);
            imageContainer.removeView(third);
            temp3.setMargins(imageGap, 0, 0, 0);
            third.setLayoutParams(temp3);
            imageContainer.addView(third,0);
            third.setVisibility(VISIBLE);
        }

        this.items = items;
        if (backdrop != null) {
            backdrop.items = items;
        }
        // With one item only the front image is loaded; INVISIBLE hides the other two but keeps
        // their space.
        if (this.items.size() == 1) {
            for (int i = 0; i < 3; i++) {
                SimpleDraweeView imageAt = getImageAt(i);
                if (imageAt != null) {
                    if (i > 0) {
                        imageAt.setVisibility(INVISIBLE);
                    } else {
                        imageAt.setImageURI(this.items.get(0).sizeValue, 0);
                    }
                }
            }
        } else if (this.items.size() == 2) {
            SimpleDraweeView imageAt2 = getImageAt(0);
            if (imageAt2 != null) {
                imageAt2.setImageURI(this.items.get(0).sizeValue, 0);
            }
            SimpleDraweeView imageAt3 = getImageAt(1);
            if (imageAt3 != null) {
                imageAt3.setImageURI(this.items.get(1).sizeValue, 0);
            }
            SimpleDraweeView imageAt4 = getImageAt(2);
            if (imageAt4 != null) {
                imageAt4.setImageURI(this.items.get(0).sizeValue, 0);
            }
        } else {
            // With three or more items the first three fill images 0 to 2 and the rest are not
            // shown here.
            for (int i2 = 0; i2 < this.items.size() && i2 <= 2; i2++) {
                SimpleDraweeView imageAt5 = getImageAt(i2);
                if (imageAt5 != null) {
                    imageAt5.setImageURI(this.items.get(i2).sizeValue, 0);
                }
            }
        }
        ImageView imageAt6 = getImageAt(0);
        // A new LayoutParams has zero margins, so this branch always runs; the front image gets a
        // 47 dp square with an imageGap right margin, but only in RTL layouts.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(47), DisplayUtils.dpToPx(47));
        if ((layoutParams.leftMargin == 0 && layoutParams.rightMargin == 0)) {
            layoutParams.rightMargin = imageGap;
            if (imageAt6 != null) {
                if(LocaleHelper.isRtlLayout()) {
                    imageAt6.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Index 0 maps to the last child, e.g. with 3 children i = 0 gives child 2 and i = 2 gives
     * child 0; an out-of-range index gives null from getChildAt.
     */
    public final SimpleDraweeView getImageAt(int i) {
        if (imageContainer != null) {
            int childCount = (imageContainer.getChildCount() - 1) - i;
            return (SimpleDraweeView) imageContainer.getChildAt(childCount);
        }
        return null;
    }


}
