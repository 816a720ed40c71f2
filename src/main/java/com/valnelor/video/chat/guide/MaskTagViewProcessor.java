package com.valnelor.video.chat.guide;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.util8.DisplayUtils;

/**
 * Shows a guide mask over an activity, pointed at one target view: first the view with the given id,
 * then the views that carry the tag each step switches to. The subclass builds the mask view
 * ({@link #getMaskView()}) and reads the target's bounds to draw its highlight.
 */
public abstract class MaskTagViewProcessor extends View implements ViewTreeObserver.OnGlobalLayoutListener {

    public Activity mActivity;
    public View maskView;
    public FrameLayout mRootParentView;
    public boolean mIsShow;
    public int targetViewId;
    public String mGuideContent;
    public String mTargetTag;
    public String mOldTargetTag;
    public View mTargetView;
    public final int[] targetLocation = new int[2];

    public MaskTagViewProcessor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract View getMaskView();

    /** Called once the mask view has left its container. */
    public void onMaskRemoved() {
    }

    /** Called when the guide is closed. */
    public void onDismiss() {
    }

    public void attachActivity(Activity activity) {
        mActivity = activity;
    }

    public void setTargetViewId(int targetViewId) {
        this.targetViewId = targetViewId;
    }

    public void setGuideContent(String guideContent) {
        this.mGuideContent = guideContent;
    }

    /** Waits for the activity's next layout, then locates the target and adds the mask. */
    public void show() {
        if (mIsShow || mActivity == null || mActivity.isFinishing()) {
            return;
        }
        View decorView = mActivity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        decorView.requestLayout();
    }

    @Override
    public void onGlobalLayout() {
        if (mActivity == null) {
            return;
        }
        View decorView = mActivity.getWindow().getDecorView();
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (mIsShow || mActivity.isFinishing()) {
            return;
        }
        View target = targetViewId != 0 ? decorView.findViewById(targetViewId) : null;
        if (target == null && mTargetTag != null) {
            target = decorView.findViewWithTag(mTargetTag);
        }
        if (target != null && mTargetTag == null && target.getTag() instanceof String) {
            mTargetTag = (String) target.getTag();
        }
        mTargetView = target;
        View container = decorView.findViewById(android.R.id.content);
        if (!(container instanceof FrameLayout)) {
            return;
        }
        mRootParentView = (FrameLayout) container;
        locateTarget();
        maskView = getMaskView();
        if (maskView != null) {
            mRootParentView.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mIsShow = true;
        }
    }

    /** Points the guide at the view carrying the given tag; no tag ends the guide. */
    public void switchTarget(String tag) {
        mTargetTag = tag;
        mTargetView = null;
        if (TextUtils.isEmpty(tag)) {
            dismiss();
        }
    }

    /** Finds the current target under the root again, records its bounds and lays the mask out anew. */
    public void refreshLocationView(View root, View mask) {
        if (!mIsShow) {
            return;
        }
        View target = mTargetTag != null ? root.findViewWithTag(mTargetTag) : null;
        if (target == null && mTargetView == null) {
            dismiss();
            return;
        }
        if (target != null) {
            mTargetView = target;
        }
        locateTarget();
        mask.requestLayout();
        mask.invalidate();
    }

    /** Lets the target show itself when the guide points at it without a mask. */
    public void showTargetView() {
        if (mTargetView != null) {
            mTargetView.setVisibility(View.VISIBLE);
        }
    }

    public void locateTarget() {
        if (mTargetView == null) {
            return;
        }
        mTargetView.getLocationOnScreen(targetLocation);
        if (mRootParentView != null) {
            int[] parentLocation = new int[2];
            mRootParentView.getLocationOnScreen(parentLocation);
            targetLocation[0] -= parentLocation[0];
            targetLocation[1] -= parentLocation[1];
        }
    }

    /** The target's left edge in the mask's coordinates. */
    public float getTargetOnScreenX() {
        return targetLocation[0];
    }

    /** The target's top edge in the mask's coordinates. */
    public float getTargetOnScreenY() {
        return targetLocation[1];
    }

    public int getTargetWidth() {
        return mTargetView != null ? mTargetView.getMeasuredWidth() : 0;
    }

    public int getTargetHeight() {
        return mTargetView != null ? mTargetView.getMeasuredHeight() : 0;
    }

    public int getStatusBarHeight() {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    public float dp2px(float dp) {
        return DisplayUtils.dpToPx(dp);
    }

    public float dpToPx(float dp) {
        return DisplayUtils.dpToPx(dp);
    }

    /** Takes the mask off the screen. */
    public void hide() {
        if (mActivity != null) {
            mActivity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        if (mRootParentView != null && maskView != null) {
            mRootParentView.removeView(maskView);
        }
        if (mIsShow) {
            mIsShow = false;
            onMaskRemoved();
        }
    }

    /** Closes the guide. */
    public void dismiss() {
        hide();
        onDismiss();
    }
}
