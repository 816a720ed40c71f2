package com.valnelor.video.chat.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Observer;

import app.chat.send.ErrorHandler;
import app.dispatch.RunnableDispatcher;
import app.gift3.PlaybackNotifier;
import app.util8.DisplayUtils;

/**
 * The new user's send-gift guide over the gift panel: first it points at the target above the panel (TOP),
 * then, once the panel plays what the user picked, at the list icon below (BOTTOM). The mask view is
 * {@link MaskGuideView}, which draws the highlight through {@link #drawMask}.
 */
public class NewUserSendGiftGuideMaskView extends MaskTagViewProcessor {

    /** Which target the guide points at. */
    public enum GuideType {
        TOP,
        BOTTOM
    }

    public GuideType guideType = GuideType.TOP;
    public NewUserSendGiftGuideDialog dialog;
    public ErrorHandler owner;
    public GuideState2 guideState;
    public PlaybackNotifier playbackNotifier;
    public String guideKey;
    public RectF guideRect;
    public float topOffsetX;
    public float topOffsetY;
    public float bottomOffsetX;
    public float bottomOffsetY;
    public float targetGap;

    /** Moves the guide on to the list icon when the gift panel's player reports that something plays. */
    public final Observer observer = (observable, event) -> {
        if (!mIsShow || guideType != GuideType.TOP || owner == null || owner.getView() == null
                || !(maskView instanceof NewUserSendGiftGuideView)) {
            return;
        }
        View ownerView = owner.getView();
        ownerView.post(new RunnableDispatcher(ownerView, this, maskView, 5));
    };

    public NewUserSendGiftGuideMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getMaskView() {
        return new MaskGuideView(this, getContext());
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        attachActivity(activity);
    }

    public NewUserSendGiftGuideDialog getGuideDialog() {
        return dialog;
    }

    public RectF getHighlightRect() {
        return guideRect;
    }

    /** The list icon's bounds: the guide's second step points there. */
    public void setHighlightRect(RectF rect) {
        guideRect = rect;
        guideType = GuideType.BOTTOM;
    }

    /** The top of the mask's container on the screen: turns screen positions into the mask's. */
    public int getTopOffset() {
        if (mRootParentView == null) {
            return 0;
        }
        int[] location = new int[2];
        mRootParentView.getLocationOnScreen(location);
        return location[1];
    }

    public float getTouchOffsetY() {
        return getTopOffset();
    }

    /** Goes on with the given step once the guide's dialog is gone. */
    public void showStep(int step) {
        dialog = null;
        guideType = step <= 1 ? GuideType.TOP : GuideType.BOTTOM;
        if (maskView != null) {
            maskView.requestLayout();
            maskView.invalidate();
        }
    }

    /** Draws the mask (through drawBackground) with the target's rounded rect, moved by the offsets, cut out. */
    public void drawMask(Canvas canvas, RectF rect, float offsetX, float offsetY, Runnable drawBackground) {
        canvas.saveLayer(new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight()), null);
        drawBackground.run();
        RectF hole = new RectF(rect);
        hole.offset(offsetX, offsetY);
        float radius = DisplayUtils.dpToPx(4f);
        Path path = new Path();
        path.addRoundRect(hole, radius, radius, Path.Direction.CW);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    /** Ends the guide for the given reason (the guide state keeps it). */
    public void closeGuide(int reason) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        if (guideState != null) {
            guideState.close(reason);
        }
        if (playbackNotifier != null) {
            playbackNotifier.deleteObserver(observer);
        }
        dismiss();
    }

    public void hide(int reason) {
        closeGuide(reason);
    }
}
