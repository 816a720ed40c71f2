/*
 * Draws a guide mask over on-screen targets. Once layout settles, it records the screen bounds of
 * every view carrying one of the target tags, then adds a subclass-built mask view into a
 * FrameLayout container. Callers set mTagRootView, targetTags and rootView, and optionally
 * containerId and mLMDialogViewGroup, then register the processor as a global layout listener;
 * onGlobalLayout runs once and unregisters itself. mIsShow tracks whether the mask is attached:
 * markShown sets it and removeMask clears it. Subclasses read the recorded bounds from
 * mMaskTargetMap to place their content.
 */
package com.valnelor.video.chat.vcall.guide

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import app.util6.StringCodec
import app.logging.FileLogger
import app.score.ScoreHolder

abstract class MaskViewGuideProcessor @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ViewTreeObserver.OnGlobalLayoutListener {
    @JvmField
    var maskView: View? = null
    var mRootParentView: FrameLayout? = null
    @JvmField
    var rootView: View? = null
    var mIsShow = false

    //lm_dialog view group
    var mLMDialogViewGroup: View? = null
    @JvmField
    var targetTags: ArrayList<String>? = null
    var mActivity: Activity? = null
    var mTagRootView: View? = null
    var mGuideStatusListener: GuideStatusListener? = null
    /**
     * One entry per found target: first and second are the screen x and y (y less the status bar
     * height inside a dialog), third is the measured width and fourth is the measured height.
     */
    var mMaskTargetMap: MutableList<ScoreHolder>? = ArrayList()
    @JvmField
    var containerId: Int? = null


    /** Removes the mask view from its parent container. */
    open fun removeMask() {
        // If the mask was never attached, nothing happens and mIsShow is left unchanged.
        if (null != mRootParentView) {
            mRootParentView!!.removeView(maskView)
            FileLogger.logMessage(StringCodec.decode("", ""), StringCodec.decode("", ""))
            mIsShow = false
        }
    }
    open fun markShown() {
        mIsShow = true

    }
    /**
     * Looks up a dimension resource by decoded name, type and package and returns its size in
     * pixels, or 0 when getIdentifier finds no such resource and returns 0.
     */
    fun getStatusBarHeight(): Int {
        val resId = resources.getIdentifier(
            StringCodec.decode("", ""),
            StringCodec.decode("", ""),
            StringCodec.decode("", "")
        )
        return if (resId > 0) {
            resources.getDimensionPixelSize(resId)
        } else {
            0
        }
    }
    interface GuideStatusListener {

    }
    abstract fun getMaskView(): View

    /** Records the screen bounds of every tagged target, then attaches the mask view to the container. */
    override fun onGlobalLayout() {
        if (mTagRootView != null) {
            // Unregisters first so that measuring and attaching happen only once, even though
            // later layout passes keep firing.
            mTagRootView!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
            for (tag in targetTags!!) {
                val holder = ScoreHolder()
                val targetView = mTagRootView!!.findViewWithTag<View>(tag)
                // A missing tagged view ends the whole pass and no mask is attached; because the
                // listener was already removed, the pass is not retried.
                if (targetView == null) {
                    return
                }
                // Inside a dialog the y value is shifted up by the status bar height, so a target
                // at screen y 300 with a 60 px status bar is stored as 240.
                var statusBarHeight = 0
                if (mLMDialogViewGroup != null) {
                    statusBarHeight = getStatusBarHeight()
                }
                val loc = IntArray(2)
                targetView.getLocationOnScreen(loc)
                holder.first = loc[0]
                holder.second = loc[1] - statusBarHeight
                holder.fourth = targetView.measuredHeight
                holder.third = targetView.measuredWidth
                mMaskTargetMap?.add(holder)
            }
            val containerId = this.containerId ?: android.R.id.content
            // Shared by both container paths: it stores the container, builds the subclass mask,
            // flags it as shown, then adds it above the container's existing children.
            val rootConsumer: (FrameLayout) -> Unit = {
                mRootParentView = it
                if (mRootParentView != null) {
                    maskView = getMaskView()
                    markShown()
                    mRootParentView!!.addView(maskView)
                }
            }
            val peekDecorView: View? = rootView
            if (peekDecorView != null) {
                val view = peekDecorView.findViewById<View>(containerId)
                if (view != null) {
                    // A FrameLayout can host the mask directly as an overlay.
                    if (view is FrameLayout) {
                        rootConsumer(view)
                    } else {
                        val parent = view.getParent()
                        // A ViewPager manages its own children, so replacing a page there is
                        // refused with an exception.
                        if (parent is ViewPager) {
                            throw IllegalStateException(
                                StringCodec.decode("", "")
                            )
                        } else {
                            // Otherwise the container is swapped in place for a new FrameLayout
                            // that takes its layout params. The original view is re-added inside
                            // it to fill the frame (-1 is MATCH_PARENT), so the mask can overlay
                            // it.
                            val newContainer = FrameLayout(peekDecorView.getContext())
                            val targetParent = view.getParent() as ViewGroup
                            targetParent.removeView(view)
                            targetParent.addView(
                                newContainer,
                                view.getLayoutParams()
                            )
                            newContainer.addView(view, FrameLayout.LayoutParams(-1, -1))
                            rootConsumer(newContainer)
                        }
                    }
                }
            }
        }
    }
}
