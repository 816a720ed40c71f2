/*
 * Shows a live room's video in a floating, draggable view through a SurfaceView, drawn by a
 * CameraEncoder that receives frames from the LivePusherBase room. The constructor inflates
 * R.layout.aaaadd into this view and adds the SurfaceView to the ggiixx container. Each child
 * attached to this view fires onViewAdded, which builds a new encoder wired to the room.
 * SurfaceHolder callbacks hand the surface and its size to the encoder. onRoomChanged pushes room
 * type and layout data to the room and encoder, then resizes the view to a preset dp size for that
 * room type. The encoder is torn down only when the surface is destroyed after onRemoved has set
 * shouldRelease.
 */
package com.hl.live.view.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.highlive.live.R;
import com.hl.view.floating.FloatingMagnetView;

import app.AppRuntime;
import app.camera.CameraEncoder;
import app.camera.FaceLayer;
import app.recording.LivePusherBase;
import app.util2.Analytics;
import app.util8.DisplayUtils;
import app.widget5.LoadingImageView;

import util.strings.StringDecoder;

import rendabex.popup.PkViewCallbackAdapter;

import app.layout.DynamicLayoutData;

/**
 * Floating view showing a player surface.
 */
public class PlayerFloatingView extends FloatingMagnetView implements SurfaceHolder.Callback {
    public final String tag = "PlayerFloatingView";
    /**
     * Each preset is {width, height} in dp and is converted to pixels by applyViewSize.
     */
    public static final int[] SIZE_DEFAULT = {174, 174};
    public static final int[] SIZE_WIDE = {196, 174};
    public static final int[] SIZE_PORTRAIT = {108, 192};
    public static final int[] SIZE_SQUARE_MULTI = {174, 174};
    public SurfaceView surfaceView;
    public CameraEncoder player;
    public final LivePusherBase room;
    public boolean windowAdded = false;
    public int surfaceWidth = 0;
    public int surfaceHeight = 0;
    public int pendingRoomType = -1;
    public boolean paused = false;
    public boolean roomIsScreening = false;
    /**
     * Set by onRemoved. Until then, a destroyed surface leaves the encoder alive so it can take
     * the next surface.
     */
    public boolean shouldRelease = false;

    public PlayerFloatingView(Context context, LivePusherBase room) {
        super(context, null);
        // Must be assigned before inflate, because inflating attaches children and triggers
        // onViewAdded, which dereferences room.
        this.room = room;
        inflate(context, R.layout.aaaadd, this);
        if (!windowAdded) {
            windowAdded = true;
            WindowManager wmx = (WindowManager) AppRuntime.getContext().getSystemService(
                    StringDecoder.decode("", ""));
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // -1 is MATCH_PARENT, so the surface fills its container until applyViewSize gives it
            // the view's size.
            params.width = -1;
            params.height = -1;
            params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.format = PixelFormat.TRANSLUCENT;
            params.windowAnimations = 0;
            params.type = WindowManager.LayoutParams.TYPE_TOAST;
            params.gravity = Gravity.START | Gravity.TOP;
            try {
                surfaceView = new SurfaceView(getContext());
                SurfaceHolder surfaceHolder = surfaceView.getHolder();
                // Surface lifecycle events come back to this view, which forwards them to the
                // encoder held in player.
                surfaceHolder.addCallback(this);
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                ViewGroup localLayout = findViewById(R.id.ggiixx);
                localLayout.addView(surfaceView, params);
            } catch (IllegalStateException e) {
                StringDecoder.decode("", "");
                e.toString();
                wmx.updateViewLayout(surfaceView, params);
            } catch (Exception e) {
                StringDecoder.decode("", "");
                e.toString();
                wmx.updateViewLayout(surfaceView, params);
            }
        }

        final LoadingImageView delView = findViewById(R.id.aallcc);
        delView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the delete view releases through the callback's manager and records
                // event 2102. Nothing happens when no action listener is set.
                PkViewCallbackAdapter callback = (PkViewCallbackAdapter) actionListener;
                if (callback != null) {
                    callback.manager.release();
                    Analytics.track(2102);
                }
            }
        });
    }

    @Override
    public void onRemoved() {
        shouldRelease = true;
    }

    /**
     * A non-positive dimension keeps the current pixel value on that axis. The SurfaceView is then
     * set to exactly the floating view's pixel size, for example dpToPx(108) by dpToPx(192) for
     * the portrait preset.
     */
    public void applyViewSize(int widthDp, int heightDp) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        if (widthDp > 0) {
            layoutParams.width = DisplayUtils.dpToPx(widthDp);
        }
        if (heightDp > 0) {
            layoutParams.height = DisplayUtils.dpToPx(heightDp);
        }
        setLayoutParams(layoutParams);

        FrameLayout.LayoutParams viewHolderLayout = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        viewHolderLayout.width = layoutParams.width;
        viewHolderLayout.height = layoutParams.height;
        surfaceView.setLayoutParams(viewHolderLayout);
    }

    public void onRoomChanged(int roomType, DynamicLayoutData layoutData) {
        // A negative type skips the type update and a null layoutData skips the layout update, so
        // callers can change one without the other.
        if (roomType >= 0) {
            if (player != null) {
                player.setOrientation(roomType);
            }
            if (room != null) {
                room.setRoomType(roomType);
            }
        }
        if (layoutData != null) {
            if (player != null) {
                player.setTextureListener(layoutData.spec);
            }
            if (room != null) {
                room.setDynamicLayoutData(layoutData);
            }
        }
        if (room == null) {
            return;
        }
        // This check reads the room's type after the update above. Types 8 and 9 size by the beam
        // mode's maximum count: 2 gives 196×174, and 4, 6 or 9 give 174×174. Types 0, 6 and 13 get
        // 108×192, 196×174 and 174×174. Any other count or type keeps the current size.
        if (room.getRoomType() == 8 || room.getRoomType() == 9) {
            switch (room.getNineBeamMode().getMaxNum()) {
                case 2:
                    applyViewSize(SIZE_WIDE[0], SIZE_WIDE[1]);
                    break;
                case 4:
                    applyViewSize(SIZE_DEFAULT[0], SIZE_DEFAULT[1]);
                    break;
                case 6:
                case 9:
                    applyViewSize(SIZE_SQUARE_MULTI[0], SIZE_SQUARE_MULTI[1]);
                    break;
            }
        } else if (room.getRoomType() == 0) {
            applyViewSize(SIZE_PORTRAIT[0], SIZE_PORTRAIT[1]);
        } else if (room.getRoomType() == 6) {
            applyViewSize(SIZE_WIDE[0], SIZE_WIDE[1]);
        } else if (room.getRoomType() == 13) {
            applyViewSize(SIZE_DEFAULT[0], SIZE_DEFAULT[1]);
        }
    }

    @Override
    public void onAttachedToWindow() {
        StringDecoder.decode("", "");
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        StringDecoder.decode("", "");
        super.onDetachedFromWindow();
    }

    @Override
    public void onViewAdded(View child) {
        StringDecoder.decode("", "");
        super.onViewAdded(child);
        // Each call replaces player with a new encoder. The encoder uses the room as filter, the
        // host id as filter name, is registered as a room frame listener, and starts with the
        // room's current screening state, type and beam mode.
        player = new CameraEncoder(0, new FaceLayer.CameraDevice2() {
            @Override
            public void setFlashMode(int flashMode) {

            }

            @Override
            public boolean setPreviewTexture(SurfaceTexture texture) {
                return false;
            }

            @Override
            public int getOrientation() {
                return 0;
            }

            // getZoom and getFps return the surface height and width last stored by
            // surfaceChanged. Both are 0 until the first surfaceChanged call.
            @Override
            public int getZoom() {
                return surfaceHeight;
            }

            @Override
            public int getVideoHeight() {
                return 0;
            }

            @Override
            public int getVideoWidth() {
                return 0;
            }

            @Override
            public boolean isFrontFacing() {
                return false;
            }

            @Override
            public int getFps() {
                return surfaceWidth;
            }
        }, 4, false);
        player.setHdr(true);
        player.setActive(false);
        player.setDebug(false);
        player.setFilter(room);
        player.setFilterName(room.getHostID());
        room.addFrameListener(player);
        if (player != null) {
            player.begin();
            player.setRecording(room.roomIsScreening());
            player.setOrientation(room.getRoomType());
            player.setBeamMode(room.getNineBeamMode());
        }
    }

    public void setRoomIsScreening(boolean isScreening) {
        // An unchanged value returns early, so the encoder is only told about real changes of
        // screening state.
        if (roomIsScreening == isScreening) {
            return;
        }
        roomIsScreening = isScreening;
        if (player != null) {
            player.setRecording(isScreening);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int i, int width, int height) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // The size is stored before forwarding so the encoder's device adapter already returns the
        // new values.
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        if (player != null) {
            player.onSurfaceChanged(surfaceHolder.getSurface(), width, height);
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
        StringDecoder.decode("", "");
        if (player != null) {
            player.onSurfaceCreated(surfaceHolder.getSurface());
        }
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
        StringDecoder.decode("", "");
        if (player != null) {
            player.onSurfaceDestroyed(surfaceHolder.getSurface());
            // Only after onRemoved is the encoder ended, released, detached from the room filter
            // and dropped. Otherwise it is kept for the next surfaceCreated.
            if (shouldRelease) {
                player.end();
                player.release();
                player.setFilter(null);
                player = null;
            }
        }
    }
}
