package app.dialog3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.image.ImageInfo;
import com.hl.live.utils.classload.ImageUtils;

import app.net3.RoomInfo;
import app.widget5.LoadingImageView;
import app.widget5.ServerImageView;

/**
 * A user's avatar: the picture (round, or a hexagon for the {@link Scene#HIVE_AVART} scene), a worn frame over it,
 * a small badge in the corner and optional text lines above and below.
 */
public class AvatarView extends FrameLayout {

    /** How the avatar is cut: a circle, or a hexagon ("hive") for the avatars that carry one. */
    public enum Scene {
        DEFAULT,
        HIVE_AVART
    }

    public ServerImageView avatarImage;
    public LoadingImageView frameImage;
    public FrameLayout badgeView;
    public LoadingImageView badgeIcon;
    public TextView badgeText;
    public TextView extraText;
    public TextView tailText;
    public TextView tagText;
    public Scene scene = Scene.DEFAULT;
    public final Path hivePath = new Path();

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        avatarImage = new ServerImageView(context, null);
        addView(avatarImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frameImage = new LoadingImageView(context, null);
        frameImage.setVisibility(GONE);
        addView(frameImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        badgeView = new FrameLayout(context);
        badgeView.setVisibility(GONE);
        badgeIcon = new LoadingImageView(context, null);
        badgeView.addView(badgeIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        badgeText = new TextView(context);
        badgeText.setTextSize(9.0f);
        badgeText.setVisibility(GONE);
        badgeView.addView(badgeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        extraText = addText(context, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        tailText = addText(context, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        tagText = addText(context, Gravity.BOTTOM | Gravity.START);
        applyScene(Scene.DEFAULT);
    }

    private TextView addText(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setTextSize(10.0f);
        view.setSingleLine(true);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    // the picture

    public void loadAvatar(String url, int placeholderResId, Scene scene) {
        applyScene(scene);
        avatarImage.loadImageWithOptions(url, placeholderResId, null, false);
    }

    public void load(String url, int placeholderResId, Scene scene) {
        loadAvatar(url, placeholderResId, scene);
    }

    public void setAvatar(String url, int placeholderResId, Scene scene) {
        loadAvatar(url, placeholderResId, scene);
    }

    /** Shows a picture already in memory, cut for the scene. */
    public void setAvatarBitmap(Bitmap bitmap, Scene scene) {
        avatarImage.setImageBitmap(bitmap);
        applyScene(scene);
    }

    public void displayAvatar(String url, int placeholderResId, Scene scene) {
        loadAvatar(url, placeholderResId, scene);
    }

    public void showAvatar(String url, int placeholderResId, Scene scene) {
        loadAvatar(url, placeholderResId, scene);
    }

    public void loadImage(String url, int placeholderResId, Scene scene) {
        loadAvatar(url, placeholderResId, scene);
    }

    public void loadImage(String url, int placeholderResId) {
        loadWithCallback(url, placeholderResId, null);
    }

    public void displayImage(String url, int placeholderResId, ImageUtils.ImageLoadListener listener) {
        loadWithCallback(url, placeholderResId, listener);
    }

    /** Loads the picture in the current scene; the listener hears whether it came. */
    public void loadWithCallback(final String url, int placeholderResId, final ImageUtils.ImageLoadListener listener) {
        ControllerListener<ImageInfo> controllerListener = null;
        if (listener != null) {
            controllerListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    Drawable drawable = avatarImage.getDrawable();
                    Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                    listener.onSuccess(url, AvatarView.this, bitmap);
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    listener.onFailure(url, AvatarView.this, null);
                }
            };
        }
        avatarImage.loadImageWithOptions(url, placeholderResId, controllerListener, false);
    }

    public void showLocalImage(int resId) {
        avatarImage.showPlaceholder(resId);
    }

    public void showDefault(int resId) {
        avatarImage.showPlaceholder(resId);
    }

    public void setImageRes(int resId) {
        avatarImage.showPlaceholder(resId);
    }

    public void setBorder(int width, int color) {
        RoundingParams params = avatarImage.getHierarchy().getRoundingParams();
        if (params == null) {
            params = RoundingParams.asCircle();
        }
        params.setBorder(color, width);
        avatarImage.getHierarchy().setRoundingParams(params);
    }

    public void applyScene(Scene scene) {
        this.scene = scene == null ? Scene.DEFAULT : scene;
        RoundingParams params = avatarImage.getHierarchy().getRoundingParams();
        if (this.scene == Scene.DEFAULT) {
            RoundingParams circle = RoundingParams.asCircle();
            if (params != null) {
                circle.setBorder(params.getBorderColor(), params.getBorderWidth());
            }
            avatarImage.getHierarchy().setRoundingParams(circle);
        } else if (params != null) {
            params.setRoundAsCircle(false);
            avatarImage.getHierarchy().setRoundingParams(params);
        }
        invalidate();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child != avatarImage || scene != Scene.HIVE_AVART || child.getWidth() == 0) {
            return super.drawChild(canvas, child, drawingTime);
        }
        // a hexagon with flat sides left and right, inside the picture's bounds
        float w = child.getWidth();
        float h = child.getHeight();
        float left = child.getLeft();
        float top = child.getTop();
        hivePath.reset();
        hivePath.moveTo(left + w / 2f, top);
        hivePath.lineTo(left + w, top + h / 4f);
        hivePath.lineTo(left + w, top + h * 3f / 4f);
        hivePath.lineTo(left + w / 2f, top + h);
        hivePath.lineTo(left, top + h * 3f / 4f);
        hivePath.lineTo(left, top + h / 4f);
        hivePath.close();
        int save = canvas.save();
        canvas.clipPath(hivePath);
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(save);
        return result;
    }

    // the worn frame

    public void setAvatarFrame(String url) {
        if (TextUtils.isEmpty(url)) {
            frameImage.setVisibility(GONE);
            return;
        }
        frameImage.setVisibility(VISIBLE);
        frameImage.loadImage(url, 0);
    }

    public void setHeadFrame(String url) {
        setAvatarFrame(url);
    }

    public void setFrame(String url) {
        setAvatarFrame(url);
    }

    public void setWearUrl(String url) {
        setAvatarFrame(url);
    }

    public void loadWear(String url) {
        setAvatarFrame(url);
    }

    public void loadFrame(String url) {
        setAvatarFrame(url);
    }

    // the badge in the corner

    /** Shows a badge resource; -1 or 0 hides the badge. */
    public void setBadge(int resId) {
        if (resId == -1 || resId == 0) {
            badgeIcon.setVisibility(GONE);
            updateBadgeVisibility();
            return;
        }
        badgeIcon.setVisibility(VISIBLE);
        badgeIcon.setImageResource(resId);
        updateBadgeVisibility();
    }

    public void setBadgeIcon(int resId) {
        setBadge(resId);
    }

    public void setBadgeRes(int resId) {
        setBadge(resId);
    }

    public void setBadgeResource(int resId) {
        setBadge(resId);
    }

    public void setFrame(int resId) {
        setBadge(resId);
    }

    public void setBadgeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            badgeIcon.setVisibility(GONE);
        } else {
            badgeIcon.setVisibility(VISIBLE);
            badgeIcon.loadImage(url, 0);
        }
        updateBadgeVisibility();
    }

    public void setBadgeText(String text) {
        badgeText.setText(text);
        badgeText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        updateBadgeVisibility();
    }

    /** The badge of an account type (RoomInfo's badge icons); a type without one hides it. */
    public void setVirefiedType(int accountType) {
        setBadge(RoomInfo.getBadgeIcon(accountType));
    }

    /** The badge of an account type given as text (the user's alias field); none when it is empty or not a type. */
    public void showVerifiedMark(String accountType) {
        int type = -1;
        if (!TextUtils.isEmpty(accountType) && TextUtils.isDigitsOnly(accountType)) {
            try {
                type = Integer.parseInt(accountType);
            } catch (NumberFormatException e) {
                type = -1;
            }
        }
        setBadge(type == -1 ? -1 : RoomInfo.getBadgeIcon(type));
    }

    public void setVirefiedImg(String accountType) {
        showVerifiedMark(accountType);
    }

    public void bindAlias(String accountType) {
        showVerifiedMark(accountType);
    }

    public void setAlias(String accountType) {
        showVerifiedMark(accountType);
    }

    public void updateBadgeVisibility() {
        boolean shown = badgeIcon.getVisibility() == VISIBLE || badgeText.getVisibility() == VISIBLE;
        badgeView.setVisibility(shown ? VISIBLE : GONE);
    }

    // text lines

    public void showCountry(String country) {
        setTagText(country);
    }

    public void setExtraText(String text) {
        setLine(extraText, text);
    }

    public void setTailText(String text) {
        setLine(tailText, text);
    }

    public void setTagText(String text) {
        setLine(tagText, text);
    }

    private static void setLine(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
