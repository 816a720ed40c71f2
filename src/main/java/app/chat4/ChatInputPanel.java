/*
 * Chat input bar that inflates its layout and wires its edit box and more button to helper objects
 * and to an optional InputStateListener. Both constructors call initViews. initViews reads the
 * LetterChatInputPanel style attributes, adds a length filter when those attributes call for one,
 * and attaches a touch listener and a text watcher to the edit box. Taps on the more button reach
 * the listener only after one has been set through setOnInputStateChangedListener.
 */
package app.chat4;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.highlive.live.R;

import app.util2.ChatUtils;
import dispatch.InputWatcher;
import app.dispatch.MaxLengthFilter;
import app.widget5.LoadingImageView;

import java.util.ArrayList;

public class ChatInputPanel extends LinearLayout {
    public LoadingImageView moreButton;
    public EmojiEditText inputEdit;
    public int inputType;
    public String hint;
    public InputStateListener stateListener;

    public ChatInputPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        new ArrayList<>();
        initViews(context, attrs, -1);
    }

    public final void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        View contentView = View.inflate(context, R.layout.aayyff, null);
        // The inflated layout fills the panel's width and wraps its height.
        addView(contentView, new ViewGroup.LayoutParams(-1, -2));
        LoadingImageView emojiButton = (LoadingImageView) findViewById(R.id.ddlljj);
        LoadingImageView sendButton = (LoadingImageView) findViewById(R.id.ddhhpp);
        this.moreButton = (LoadingImageView) findViewById(R.id.ddppee);
        this.inputEdit = (EmojiEditText) findViewById(R.id.iiaaqq);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.LetterChatInputPanel, defStyleAttr, 0);
        // Attribute index 0 is the input type, which defaults to -1, and index 1 is the hint text.
        this.inputType = array.getInt(0, -1);
        this.hint = array.getString(1);
        // The MaxLengthFilter is installed only when both attributes are given: an input type
        // other than -1 and a non-empty hint.
        if (this.inputType != -1 && !ChatUtils.isEmpty(this.hint)) {
            this.inputEdit.setFilters(new InputFilter[]{new MaxLengthFilter(this)});
        }
        this.inputEdit.setOnTouchListener(new PressTouchListener(this));
        this.inputEdit.addTextChangedListener(new InputWatcher(this));
        this.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing.
                if (ChatInputPanel.this.stateListener != null) {
                    ChatInputPanel.this.stateListener.onMoreClicked();
                }
            }
        });
    }

    public int getPanelHeight() {
        // Returns 0 until the panel has been measured.
        return getMeasuredHeight();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setOnInputStateChangedListener(InputStateListener listener) {
        this.stateListener = listener;
    }

    public ChatInputPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new ArrayList<>();
        initViews(context, attrs, defStyleAttr);
    }

    public interface InputStateListener {
        boolean dispatchTouch(MotionEvent ev);

        void onMoreClicked();
    }
}
