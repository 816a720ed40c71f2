/*
 * Floating chat panel for a room, shown through the WindowManager. It inflates its own view tree,
 * attaches a chat message list controller to it, and handles the send, expand/collapse, history
 * and close taps as well as dragging by the expand button. Expanding or collapsing changes the
 * message list height and the window flags, then removes and re-adds the root view so the new
 * parameters apply. Messages go out through sendMessage, which the send button and the editor
 * action listener both reach. The window parameters in layoutParams are shared by onClick,
 * onTouch, collapse and the input touch listener, so they must be assigned before any of them
 * runs.
 */
package app.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.assets.ResourceHelper;
import app.core2.CountryResolver;
import app.dialog5.TouchInterceptLayout;
import app.net3.HashBucket;
import app.net3.UserManager;
import app.report4.AppUtils;
import app.stats3.ReportUtils;
import util.strings.StringDecoder;
import app.util8.DisplayUtils;
import app.widget5.LoadingImageView;
import live.room.BlankActivity;
import live.room.GameItem;
import base.BaseActivity;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.edittext.LMEditText;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.msgcontent.ChatMessageListController;

public class FloatingChatWindow implements View.OnClickListener, View.OnTouchListener {

    public Context context;
    public View rootView;
    public LoadingImageView expandButton;
    public LoadingImageView historyButton;
    public LoadingImageView closeButton;
    public LMEditText inputEdit;
    public LMTextView sendButton;
    public View inputArea;
    public View titleBar;
    public TouchInterceptLayout messageList;
    public WindowManager windowManager;
    /**
     * Width budget in pixels, which becomes the message list height when the panel is expanded.
     */
    public int panelWidth;
    public WindowManager.LayoutParams layoutParams;
    /**
     * True while only the 54dp message strip shows and the input area is hidden; the expand button
     * flips it.
     */
    public boolean collapsed = true;
    public String roomId;
    /**
     * Set to 1 by a drag move; while it is 0, every touch event copies the window position into
     * the drag origin.
     */
    public int dragged = 0;
    /**
     * Window position at the start of a drag, compared with the release position to tell a tap
     * from a drag.
     */
    public int dragStartX;
    public int dragStartY;
    /**
     * Finger position at ACTION_DOWN, relative to the touched view; each move shifts the window by
     * a third of the distance from it.
     */
    public float touchDownX;
    public float touchDownY;
    public GameItem chatListener;
    public ChatMessageListController chatController;

    public FloatingChatWindow(Context ctx, String roomId, boolean largeMode, GameItem listener) {
        this.context = ctx;
        this.roomId = roomId;
        // Large mode leaves room for 71dp and 28dp of margin and is capped at 224dp: a 360dp-wide
        // screen at density 1 gives 261, cut to 224; a 300dp screen gives 201, which stays.
        if (largeMode) {
            panelWidth = ResourceHelper.getInstance().getDisplayMetrics2().widthPixels
                    - DisplayUtils.dpToPx(71.0f) - DisplayUtils.dpToPx(28.0f);
            if (panelWidth > DisplayUtils.dpToPx(224.0f)) {
                panelWidth = DisplayUtils.dpToPx(224.0f);
            }
        } else {
            panelWidth = DisplayUtils.dpToPx(224.0f);
        }

        this.windowManager = (WindowManager) ctx.getSystemService(
                StringDecoder.decode("", ""));
        this.chatListener = listener;
        this.rootView = View.inflate(this.context, R.layout.aaaabb, null);
        this.titleBar = this.rootView.findViewById(R.id.eessdd);
        this.messageList = (TouchInterceptLayout) this.rootView.findViewById(R.id.aaccii);
        this.messageList.setCallBack(new ListenerHolder(this));

        // The context is cast to Activity, so the panel must be built from an Activity. The
        // controller is marked as anchor, tagged with the room id as its report source and given
        // the current user's key before bindView attaches it to the list.
        this.chatController = new ChatMessageListController((Activity) this.context, this.chatListener);
        String rid = this.roomId;
        this.chatController.isAnchor = true;
        this.chatController.reportSource = rid;
        HashBucket bucket = UserManager.instance.getCurrent();
        this.chatController.currentUserId = bucket.key;
        this.chatController.bindView(this.messageList);

        View root = this.rootView;
        this.inputArea = root.findViewById(R.id.input_area);
        this.inputEdit = (LMEditText) root.findViewById(R.id.bbhhuu);
        // Touching the input moves the window to the top and opens the keyboard; an editor action
        // sends just like the send button.
        this.inputEdit.setOnTouchListener(new InputFocusTouchListener(this));
        this.inputEdit.setOnEditorActionListener(new SendOnEditorActionListener(this));
        this.sendButton = (LMTextView) root.findViewById(R.id.hhgggg);
        this.sendButton.setOnClickListener(this);

        root = this.rootView;
        this.expandButton = (LoadingImageView) root.findViewById(R.id.ddkkgg);
        this.historyButton = (LoadingImageView) root.findViewById(R.id.llee);
        this.closeButton = (LoadingImageView) root.findViewById(R.id.aallbb);

        this.historyButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.expandButton.setOnClickListener(this);
        // The expand button takes both clicks and touches; onTouch consumes every event, so its
        // click only arrives through performClick on a short release.
        this.expandButton.setOnTouchListener(this);
    }

    /**
     * Failures from removeView, such as the view not being attached, are swallowed, so a second
     * call does not throw; the root view's listeners are cleared afterwards.
     */
    public final void dismiss() {
        if (this.windowManager != null && this.rootView != null) {
            try {
                this.windowManager.removeView(this.rootView);
            } catch (Exception ignored) {
            }
        }
        if (this.rootView != null) {
            this.rootView.setOnClickListener(null);
            this.rootView.setOnTouchListener(null);
        }
    }

    /**
     * Trims the input; in the listed regions it also drops empty input early, removes every
     * full-width space, inner ones included, and trims again, so full-width spaces around "hi"
     * leave "hi". Empty text is never sent; otherwise the field is cleared, the text is passed on
     * and a report is made with the room id.
     */
    public final void sendMessage() {
        String text = this.inputEdit.getText().toString().trim();

        if (CountryResolver.isInRegionCodes(CountryResolver.getRegion())) {
            if (TextUtils.isEmpty(text)) return;
            // strip ideographic (full-width) spaces
            String cleaned = text.replaceAll(String.valueOf('\u3000'), "");
            text = ReportUtils.trimWhitespace(cleaned);
        }

        if (TextUtils.isEmpty(text)) return;

        this.inputEdit.setText("");
        s40.g_2.c().j(text);

        AppUtils.reportSimple(this.roomId, 0);
    }

    /**
     * Shrinks the list to 54dp, hides the input, and sets FLAG_NOT_FOCUSABLE with a wrap-content
     * height so the collapsed panel takes no key focus. Only layoutParams changes here; the caller
     * must re-add or update the view for the window to pick it up.
     */
    public final void collapse() {
        this.collapsed = true;
        this.expandButton.setResourceId(R.drawable.bbllrr);
        this.inputArea.setVisibility(View.GONE);
        int h = DisplayUtils.dpToPx(54.0f);
        ViewGroup.LayoutParams lp = this.messageList.getLayoutParams();
        lp.height = h;
        this.messageList.setLayoutParams(lp);
        WindowManager.LayoutParams wp = this.layoutParams;
        wp.flags = 8;
        wp.height = -2;
    }

    @Override
    public void onClick(View v) {
        if (v == this.sendButton) {
            sendMessage();
            return;
        }
        if (v == this.expandButton) {
            if (!this.collapsed) {
                collapse();
            } else {
                // Expanded: the list height becomes panelWidth and FLAG_NOT_TOUCH_MODAL replaces
                // FLAG_NOT_FOCUSABLE, so the input can take focus while touches outside still
                // reach windows behind.
                this.collapsed = false;
                this.expandButton.setResourceId(R.drawable.bbllss);
                this.inputArea.setVisibility(View.VISIBLE);
                int h = this.panelWidth;
                ViewGroup.LayoutParams lp = this.messageList.getLayoutParams();
                lp.height = h;
                this.messageList.setLayoutParams(lp);
                WindowManager.LayoutParams wp = this.layoutParams;
                wp.flags = 32;
                wp.height = -2;
            }
            // New window parameters only take effect when the view is added again, so it is
            // removed and re-added; any failure is only logged.
            try {
                this.windowManager.removeView(this.rootView);
                this.windowManager.addView(this.rootView, this.layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Opens BlankActivity from the stored context; the panel itself is not dismissed.
        if (v == this.historyButton) {
            Context c = this.context;
            int type = BlankActivity.sourceType;
            Intent it = BaseActivity.createIntent(c,
                    BlankActivity.class);
            c.startActivity(it);
        }
        if (v == this.closeButton) {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Dragging moves the window; a release close to the start position counts as a click.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        final float xx = event.getX();
        final float yy = event.getY();

        // While no drag is in progress the origin tracks the window, so it holds the position from
        // just before the first move.
        if (this.dragged == 0) {
            this.dragStartX = this.layoutParams.x;
            this.dragStartY = this.layoutParams.y;
        }

        if (action == 0) {
            this.touchDownX = xx;
            this.touchDownY = yy;
        } else if (action == 2) {
            // The cast binds before the division: a 31px offset moves the window by 10 and a -5px
            // offset by -1. Because getX is relative to the moving view, the offset shrinks as the
            // window follows the finger.
            this.layoutParams.x += (int) (xx - this.touchDownX) / 3;
            this.layoutParams.y += (int) (yy - this.touchDownY) / 3;
            this.dragged = 1;
            this.windowManager.updateViewLayout(this.rootView, this.layoutParams);
        } else if (action == 1) {
            final int dx = this.layoutParams.x;
            final int dy = this.layoutParams.y;

            if (Math.abs(this.dragStartX - dx) <= 20 && Math.abs(this.dragStartY - dy) <= 20) {
                v.performClick();
            } else {
                this.dragged = 0;
            }
        }
        return true;
    }
}
