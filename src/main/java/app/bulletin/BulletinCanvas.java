package app.bulletin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The bulletin on the live room: shows the {@link #bulletinInfo}'s text where the host placed it. The host (anchor)
 * may drag it while it is editable; its place goes back into the bulletin's x/y. The room lets touches inside
 * {@link #getRectForPass()} through to it.
 */
public class BulletinCanvas extends FrameLayout {

    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public BulletinInfo bulletinInfo;
    public boolean isAnchor;
    public boolean isEditable;
    public final TextView textView;
    /** The canvas' place on the screen, kept current as it moves (the room's touch regions hold this one rect). */
    public final Rect passRect = new Rect();
    public float downRawX;
    public float downRawY;
    public float downX;
    public float downY;

    public BulletinCanvas(Context context) {
        this(context, null);
    }

    public BulletinCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setIsAnchor(boolean anchor) {
        this.isAnchor = anchor;
    }

    public void setIsEditable(boolean editable) {
        this.isEditable = editable;
    }

    public Rect getRectForPass() {
        updatePassRect();
        return passRect;
    }

    public void updatePassRect() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        passRect.set(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
    }

    /** Shows the bulletin's text (or hides the canvas when hide is set or there is no text). */
    public void refresh(boolean hide) {
        BulletinInfo info = bulletinInfo;
        if (hide || info == null || TextUtils.isEmpty(info.text)) {
            setVisibility(View.GONE);
            return;
        }
        textView.setText(info.text);
        if (!isEditable && (info.x != 0 || info.y != 0)) {
            setX(info.x);
            setY(info.y);
        }
        setVisibility(View.VISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updatePassRect();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isAnchor || !isEditable) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setX(downX + event.getRawX() - downRawX);
                setY(downY + event.getRawY() - downRawY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                updatePassRect();
                if (bulletinInfo != null) {
                    bulletinInfo.x = (int) getX();
                    bulletinInfo.y = (int) getY();
                    bulletinInfo.update();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Posted on {@link #uiHandler}: refreshes the canvas from its bulletin. */
    public static class RefreshTask implements Runnable {
        public final BulletinCanvas canvas;
        public final boolean hide;

        public RefreshTask(BulletinCanvas canvas, boolean hide) {
            this.canvas = canvas;
            this.hide = hide;
        }

        @Override
        public void run() {
            canvas.refresh(hide);
        }
    }
}
