package discover;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.net3.RoomInfo;

/**
 * The prompt that a page shows to a user who is not of high level (the nearby list, the "me" page's header):
 * it holds the page's scene and the user, and hands a tap on it to the page's listener.
 */
public class DiscoverSceneView extends FrameLayout {

    /** The page the prompt is shown on. */
    public enum Scene {
        NEARBY,
        ME_HL,
        DISCOVER
    }

    /** What the page does when the prompt is tapped. */
    public interface SceneListener {
        void onViewClicked();
    }

    public Scene scene = Scene.NEARBY;
    public RoomInfo user;
    public SceneListener listener;

    public DiscoverSceneView(Context context) {
        this(context, null);
    }

    public DiscoverSceneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverSceneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onViewClicked();
            }
        });
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    public void bindUser(RoomInfo user, SceneListener listener) {
        this.user = user;
        this.listener = listener;
    }
}
