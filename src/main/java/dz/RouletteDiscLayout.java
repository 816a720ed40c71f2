/*
 * Places one inflated item view per gift on a ring over a RouletteWheelView that paints the
 * matching segments. setRouletteData copies the gifts, sets segmentAngle to 360 divided by their
 * count and rebuilds the children with the wheel at child 0. onLayout then positions and rotates
 * each item from its index, segmentAngle and rotationOffset. spinning, valueAnimator,
 * rotationOffset and listener are public and are set by DordeVexView and SpinAnimatorListener
 * around each spin.
 */
package dz;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.format.TextHelper;
import app.widget5.LabelImageView;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.game.garritia.bean.GarriTiaGiftInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 幸运转盘磁盘View
 *
 */
public class RouletteDiscLayout extends FrameLayout {
    public static final int DEFAULT_OFFSET = 0;
    /**
     * The wheel and item views are built from this list, and SpinAnimatorListener reads the landed
     * gift from it by index.
     */
    public final List<GarriTiaGiftInfo> gifts = new ArrayList<>();
    public RouletteWheelView wheelView;
    public RouletteListener listener;
    public float segmentAngle = 0F;
    /**
     * Extra rotation in degrees added to every item's angle in onLayout.
     */
    public float rotationOffset = DEFAULT_OFFSET;
    public boolean spinning = false;
    public ValueAnimator valueAnimator;

    public RouletteDiscLayout(@NonNull Context context, @Nullable AttributeSet set) {
        this(context, set, 0);
    }

    public RouletteDiscLayout(@NonNull Context context, @Nullable AttributeSet set, int def) {
        super(context, set, def);
        // Created here but only added as a child by onFinishInflate or removeAllItem.
        wheelView = new RouletteWheelView(context, null);
    }


    public final void removeAllItem() {
        // Clearing first and re-adding the wheel at index 0 keeps it behind the items and avoids a
        // second copy after onFinishInflate added one.
        removeAllViews();
        wheelView.setData(gifts);
        addView(wheelView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Each gift becomes child i + 1, an offset that onLayout undoes by subtracting one
        // segmentAngle.
        for (GarriTiaGiftInfo info : gifts) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.aassii, this, false);
            LabelImageView iconView = view.findViewById(R.id.ddllww);
            LabelImageView coinView = view.findViewById(R.id.ddlltt);
            AppCompatTextView textView = view.findViewById(R.id.iikktt);
            LabelImageView labelView = view.findViewById(R.id.ddkkee);
            // Gifts whose giftTag matches the decoded tag show their name without the coin icon;
            // any other gift shows the coin and its price.
            if (StringDecoder.decode("", "").equals(info.giftTag)) {
                coinView.setVisibility(GONE);
                textView.setText(TextUtils.isEmpty(info.giftName) ? "" : info.giftName);
            } else {
                coinView.setVisibility(VISIBLE);
                textView.setText(info.giftPrice);
            }
            iconView.loadImage(info.giftIcon, -1, null);
            // 优先使用主角标，没有时使用备用角标
            if (!TextUtils.isEmpty(info.giftLabel)) {
                labelView.loadImage(info.giftLabel, -1, null);
                labelView.setVisibility(VISIBLE);
            } else if (!TextUtils.isEmpty(info.giftBadge)) {
                labelView.loadImage(info.giftBadge, -1, null);
                labelView.setVisibility(VISIBLE);
            } else {
                labelView.setVisibility(GONE);
            }
            addView(view);
        }
    }

    @Override
    public void onFinishInflate() {
        // When inflated from XML, the wheel is added behind any children the layout declared.
        super.onFinishInflate();
        wheelView.setData(gifts);
        addView(wheelView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 保证宽高相等，取最短边
        if (MeasureSpec.getSize(widthMeasureSpec) >= MeasureSpec.getSize(heightMeasureSpec)) {
            widthMeasureSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Items sit on a ring 0.28 of the width from the centre; an 800-pixel disc gives radius
        // 224 around (400, 400).
        float radius = 0.5F * getMeasuredWidth() * 0.56F;
        float centerX = 0.5F * getMeasuredWidth();
        float centerY = 0.5F * getMeasuredHeight();
        int childCount = getChildCount();
        // A single gift is placed at 90 degrees and turned a further 180; otherwise the ring
        // starts at -90 degrees.
        float defRotation = gifts.size() == 1 ? 90F : -90;
        float childRotation = gifts.size() == 1 ? 180F : 0;
        defRotation -= segmentAngle;
        View child;
        float angle;
        Double radians;
        float finalX;
        float finalY;
        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);
            if (child instanceof RouletteWheelView) {
                continue;
            }
            // Gift k at child i = k + 1 ends at -90 + segmentAngle * k + rotationOffset: with 8
            // gifts and no offset, gift 0 is at -90 degrees and gift 2 at 0, where x = 400 + 224 =
            // 624 in the 800-pixel example.
            angle = segmentAngle * i + rotationOffset;
            radians = Math.PI * (defRotation + angle) / 180F;
            finalX = (float) (centerX + radius * Math.cos(radians));
            // The y coordinate comes from TextHelper.sinScale with the same radians, radius and
            // centre.
            finalY = (float) TextHelper.sinScale(radians, radius, centerY);
            PointF pointF = new PointF(finalX, finalY);
            float childX = child.getMeasuredWidth() * 0.5F;
            float childY = child.getMeasuredHeight();
            child.layout((int) (pointF.x - childX), (int) (pointF.y - childY * 0.5F), (int) (pointF.x + childX), (int) (pointF.y + childY * 0.5F));
            // Each item is turned by its angle from the top, so with 8 gifts gift 2 turns 90
            // degrees and gift 0 stays upright.
            child.setRotation(segmentAngle * i + rotationOffset - segmentAngle - childRotation);
        }
    }

    public void setOnDordeVexListener(RouletteListener listener) {
        this.listener = listener;
    }

    public void setRouletteData(List<GarriTiaGiftInfo> data) {
        // Clearing first makes each call replace the gifts; an empty list makes segmentAngle
        // infinite, since float division by zero does not throw.
        gifts.clear();
        gifts.addAll(data);
        segmentAngle = 360F / gifts.size();
        removeAllItem();
        requestLayout();
    }

    public int getDataSize() {
        return gifts.size();
    }

    /**
     * onSpinStart is sent by DordeVexView.resetSpin and onPrizeLanded by SpinAnimatorListener when
     * a spin animation ends.
     */
    public interface RouletteListener {
        void onSpinStart();

        void onPrizeLanded(GarriTiaGiftInfo gift);
    }

}
