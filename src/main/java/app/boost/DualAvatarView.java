/*
 * A banner with two avatars, a title, a subtitle and a close button, where the avatars keep
 * swapping places through translation animations. setData loads the avatars from a gift list,
 * picks one of two background and text themes by total, and restarts the cycle. The first onLayout
 * records each avatar's laid-out position and builds eight 1.3-second animators from those
 * positions. cycleRunnable alternates between sliding the avatars into each other's places and
 * sliding them back, on a main-looper handler. Gaining window focus restarts the cycle, while
 * losing focus or detaching stops it. phase is saved and restored with the view's instance state.
 */
package app.boost;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog3.AvatarView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.vcall.ninebeam.VcallUtils;

import java.util.List;
import java.util.Objects;

import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import app.format.TextHelper;

import util.strings.StringDecoder;

import model.gift.GiftList;
import model.gift.GiftTag;

public class DualAvatarView extends FrameLayout implements View.OnClickListener {
    public BitmapSafeImageView closeButton;
    public AvatarView leftAvatar;
    public LMTextView titleView;
    public ObjectAnimator rightSlideInY;
    public ObjectAnimator leftSlideInX;
    public LMTextView subtitleView;
    public ObjectAnimator rightResetX;
    public ObjectAnimator leftResetX;
    public ObjectAnimator rightSlideInX;
    public ObjectAnimator leftSlideInY;
    /**
     * A zero start coordinate means it has not been recorded yet. onLayout fills it from the
     * avatar's position.
     */
    public float leftStartY;
    public float leftStartX;
    public ObjectAnimator rightResetY;
    /**
     * Bundle key for phase in the saved state.
     */
    public final String stateIndexKey = StringDecoder.decode("", "");
    public Context context;
    public View contentView;
    public ObjectAnimator leftResetY;
    public float rightStartX;
    public float rightStartY;
    public AvatarView rightAvatar;
    public Runnable cycleRunnable;
    /**
     * Which half of the swap runs next: 0 slides the avatars across, 1 slides them back.
     */
    public int phase = 0;
    /**
     * Main-looper handler, so the cycle and its animators run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Bundle key for the superclass's saved state.
     */
    public final String stateParentKey = StringDecoder.decode("", "");
    /**
     * Makes onLayout record positions and build the animators only once.
     */
    public boolean initialized;

    public DualAvatarView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        // Swaps the two avatars back and forth every five seconds.
        this.cycleRunnable = new Runnable(){

            @Override
            public void run() {
                // The swap itself is posted as a separate message, and the outer runnable then
                // reschedules itself, so ticks keep coming until removeCallbacks removes the outer
                // runnable.
                DualAvatarView.this.handler.post(new Runnable() {

                    @Override
                    public void run() {
                        ObjectAnimator objectAnimator;
                        ViewGroup avatar;
                        int currentPhase = DualAvatarView.this.phase;
                        // Phase 0 brings the right avatar to the front so it draws over the left
                        // one while they cross, then starts all four slide animators. The
                        // animators are null until the first layout, so earlier ticks only advance
                        // phase.
                        if (currentPhase == 0) {
                            avatar = DualAvatarView.this.rightAvatar;
                            if (avatar != null) {
                                avatar.bringToFront();
                            }
                            objectAnimator = DualAvatarView.this.leftSlideInX;
                            if (objectAnimator != null) {
                                objectAnimator.start();
                            }
                            if ((objectAnimator = DualAvatarView.this.leftSlideInY) != null) {
                                objectAnimator.start();
                            }
                            if ((objectAnimator = DualAvatarView.this.rightSlideInX) != null) {
                                objectAnimator.start();
                            }
                            if ((objectAnimator = DualAvatarView.this.rightSlideInY) != null) {
                                objectAnimator.start();
                            }
                        } else if (currentPhase == 1) {
                            avatar = DualAvatarView.this.leftAvatar;
                            if (avatar != null) {
                                avatar.bringToFront();
                            }
                            objectAnimator = DualAvatarView.this.leftResetX;
                            if (objectAnimator != null) {
                                objectAnimator.start();
                            }
                            if ((objectAnimator = DualAvatarView.this.leftResetY) != null) {
                                objectAnimator.start();
                            }
                            if ((objectAnimator = DualAvatarView.this.rightResetX) != null) {
                                objectAnimator.start();
                            }
                            if ((objectAnimator = DualAvatarView.this.rightResetY) != null) {
                                objectAnimator.start();
                            }
                        }
                        // Phase runs 0 to 1, then 1 to 2, which wraps to 0, so the two halves
                        // alternate.
                        ++DualAvatarView.this.phase;
                        currentPhase = DualAvatarView.this.phase;
                        if (currentPhase > 1) {
                            DualAvatarView.this.phase = 0;
                        }
                    }
                });
                // Each tick is five seconds after the previous one, longer than the 1300 ms
                // animations.
                DualAvatarView.this.handler.postDelayed(cycleRunnable, 5000L);
            }

        };
        this.initViews(context);
    }

    public final void initViews(Context context) {
        this.context = context;
        // Because the inflater attaches the layout to this view, it returns this view itself, so
        // contentView's background is the banner's background.
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.view_dual_avatar, this);
        this.closeButton = (BitmapSafeImageView)this.findViewById(R.id.close_button);
        this.titleView = (LMTextView)this.findViewById(R.id.dual_title_text);
        this.subtitleView = (LMTextView)this.findViewById(R.id.dual_subtitle_text);
        this.leftAvatar = (AvatarView)this.findViewById(R.id.left_avatar);
        this.rightAvatar = (AvatarView)this.findViewById(R.id.right_avatar);
        LabelImageView badgeImage = (LabelImageView)this.findViewById(R.id.badge_image);
        this.closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == this.closeButton) {
            // 8 is View.GONE. Hiding the banner does not stop the cycle; only focus loss or
            // detaching does.
            this.setVisibility(8);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending outer tick so the cycle stops posting once the view is off the
        // window.
        this.handler.removeCallbacks(this.cycleRunnable);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.initialized) return;
        this.initialized = true;
        // Each position is recorded only while still zero.
        if (this.leftStartX == 0.0f) {
            this.leftStartX = this.leftAvatar.getLeft();
        }
        if (this.rightStartX == 0.0f) {
            this.rightStartX = this.rightAvatar.getLeft();
        }
        if (this.leftStartY == 0.0f) {
            this.leftStartY = this.leftAvatar.getTop();
        }
        if (this.rightStartY == 0.0f) {
            this.rightStartY = this.rightAvatar.getTop();
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // Targets are offsets from each avatar's laid-out position. For example, with rightStartX
        // 120 and leftStartY 30, the left avatar moves by +120 and -30 and the right avatar by
        // -120 and +30.
        this.leftSlideInX = ObjectAnimator.ofFloat(this.leftAvatar, View.TRANSLATION_X, new float[]{this.rightStartX});
        this.leftSlideInY = ObjectAnimator.ofFloat(this.leftAvatar, View.TRANSLATION_Y, new float[]{- this.leftStartY});
        this.rightSlideInX = ObjectAnimator.ofFloat(this.rightAvatar, View.TRANSLATION_X, new float[]{- this.rightStartX});
        this.rightSlideInY = ObjectAnimator.ofFloat(this.rightAvatar, View.TRANSLATION_Y, new float[]{this.leftStartY});
        // Reset targets of 0 return both avatars to their laid-out positions.
        this.leftResetX = ObjectAnimator.ofFloat(this.leftAvatar, View.TRANSLATION_X, new float[]{0.0f});
        this.leftResetY = ObjectAnimator.ofFloat(this.leftAvatar, View.TRANSLATION_Y, new float[]{0.0f});
        this.rightResetX = ObjectAnimator.ofFloat(this.rightAvatar, View.TRANSLATION_X, new float[]{0.0f});
        this.rightResetY = ObjectAnimator.ofFloat(this.rightAvatar, View.TRANSLATION_Y, new float[]{0.0f});
        // All eight animators share 1300 ms, so each move ends well before the next five-second
        // tick.
        this.leftSlideInX.setDuration(1300L);
        this.leftResetX.setDuration(1300L);
        this.leftSlideInY.setDuration(1300L);
        this.leftResetY.setDuration(1300L);
        this.rightSlideInX.setDuration(1300L);
        this.rightResetX.setDuration(1300L);
        this.rightSlideInY.setDuration(1300L);
        this.rightResetY.setDuration(1300L);
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // Expects the Bundle written by onSaveInstanceState. Restoring phase lets the cycle resume
        // in the same direction, and the wrapped superclass state is passed on to super.
        Bundle bundle = (Bundle)parcelable;
        Parcelable superState = bundle.getParcelable(this.stateParentKey);
        this.phase = bundle.getInt(this.stateIndexKey);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        super.onRestoreInstanceState(superState);
    }

    @Override
    @Nullable
    public Parcelable onSaveInstanceState() {
        // Wraps the superclass state and the current phase in one Bundle under the two keys.
        Bundle bundle = new Bundle();
        Parcelable parcelable = super.onSaveInstanceState();
        bundle.putParcelable(this.stateParentKey, parcelable);
        bundle.putInt(this.stateIndexKey, this.phase);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        return bundle;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On focus gain, any pending tick is removed before a new one is posted, so only one loop
        // runs. On focus loss, the loop stops.
        if (hasFocus) {
            this.handler.removeCallbacks(this.cycleRunnable);
            this.handler.post(this.cycleRunnable);
        } else {
            this.handler.removeCallbacks(this.cycleRunnable);
        }
    }

    public void setData(GiftList giftList) {
        AvatarView avatarView;
        AvatarView.Scene scene;
        List<GiftTag> items = giftList.items;
        // At most the first three tags are used. With none, both avatars get their default images.
        int count = items != null ? Math.min(items.size(), 3) : 0;
        if (count == 0) {
            avatarView = this.leftAvatar;
            // Throws NullPointerException if the avatar view is missing from the layout.
            Objects.requireNonNull(avatarView);
            scene = AvatarView.Scene.DEFAULT;
            avatarView.loadAvatar("", R.drawable.default_avatar, scene);
            avatarView = this.rightAvatar;
            Objects.requireNonNull(avatarView);
            avatarView.loadAvatar("", R.drawable.default_avatar_alt, scene);
        } else {
            for (int i = 0; i < count; ++i) {
                GiftTag giftTag = items.get(i);
                // Index 0 fills the left avatar, index 1 is skipped, and index 2 fills the right
                // avatar. With two tags, for example, only the left avatar is loaded and the right
                // one keeps its previous image. A selected tag uses the HIVE_AVART scene.
                if (i == 0) {
                    avatarView = this.leftAvatar;
                    scene = giftTag.selected ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT;
                    avatarView.loadAvatar(giftTag.name, R.drawable.default_avatar, scene);
                    continue;
                }
                if (i == 1) continue;
                if (i != 2) continue;
                avatarView = this.rightAvatar;
                scene = giftTag.selected ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT;
                avatarView.loadAvatar(giftTag.name, R.drawable.default_avatar_alt, scene);
            }
        }
        // A total of exactly 1 selects the primary background and texts; any other total,
        // including 0, selects the secondary ones.
        if (giftList.total == 1) {
            this.contentView.setBackgroundResource(R.drawable.bg_boost_primary);
            TextHelper.setLocalizedText(R.string.boost_primary_title, this.titleView);
            VcallUtils.setTextFromId(R.string.boost_primary_subtitle, this.subtitleView);
        } else {
            this.contentView.setBackgroundResource(R.drawable.bg_boost_secondary);
            TextHelper.setLocalizedText(R.string.boost_secondary_title, this.titleView);
            VcallUtils.setTextFromId(R.string.boost_secondary_subtitle, this.subtitleView);
        }
        // Restarts the cycle the same way as gaining focus: pending tick removed, then a fresh one
        // posted.
        this.handler.removeCallbacks(this.cycleRunnable);
        this.handler.post(this.cycleRunnable);
    }

    /**
     * Same setup as the two-argument constructor: its own cycle runnable, then initViews.
     */
    public DualAvatarView(@NonNull Context context, @Nullable AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        // Swaps the two avatars back and forth every five seconds.
        this.cycleRunnable = new Runnable(){

            @Override
            public void run() {
                DualAvatarView.this.handler.post(new Runnable() {

                    @Override
                    public void run() {
                        ObjectAnimator objectAnimator;
                        ViewGroup avatar;
                        int currentPhase = DualAvatarView.this.phase;
                        if (currentPhase == 0) {
                            avatar = DualAvatarView.this.rightAvatar;
                            if (avatar != null) {
                                avatar.bringToFront();
                            }
                            objectAnimator = DualAvatarView.this.leftSlideInX;
                            if (objectAnimator != null) {
                                objectAnimator.start();
                            }
                            if ((objectAnimator = DualAvatarView.this.leftSlideInY) != null) {
                                objectAnimator.start();
                            }
                            if ((objectAnimator = DualAvatarView.this.rightSlideInX) != null) {
                                objectAnimator.start();
                            }
                            if ((objectAnimator = DualAvatarView.this.rightSlideInY) != null) {
                                objectAnimator.start();
                            }
                        } else if (currentPhase == 1) {
                            avatar = DualAvatarView.this.leftAvatar;
                            if (avatar != null) {
                                avatar.bringToFront();
                            }
                            objectAnimator = DualAvatarView.this.leftResetX;
                            if (objectAnimator != null) {
                                objectAnimator.start();
                            }
                            if ((objectAnimator = DualAvatarView.this.leftResetY) != null) {
                                objectAnimator.start();
                            }
                            if ((objectAnimator = DualAvatarView.this.rightResetX) != null) {
                                objectAnimator.start();
                            }
                            if ((objectAnimator = DualAvatarView.this.rightResetY) != null) {
                                objectAnimator.start();
                            }
                        }
                        ++DualAvatarView.this.phase;
                        currentPhase = DualAvatarView.this.phase;
                        if (currentPhase > 1) {
                            DualAvatarView.this.phase = 0;
                        }
                    }
                });
                DualAvatarView.this.handler.postDelayed(cycleRunnable, 5000L);
            }

        };
        this.initViews(context);
    }

}
