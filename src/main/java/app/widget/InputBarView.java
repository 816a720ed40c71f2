/*
 * Inflates a message input bar holding an edit field and a send button, and forwards the typed
 * text to an InputListener. The keyboard's send action and a tap on the send button follow the
 * same path: read the field, pass it through MsgInputFragment.trimMessage, then call
 * onSendMessage. With no listener set, both paths do nothing, and neither clears the field.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.valnelor.video.chat.emoji.MsgInputFragment;

import app.AppRuntime;

public class InputBarView extends FrameLayout implements View.OnClickListener {
    public EditText editText;
    public TextView sendButton;
    /**
     * Receives sent messages; it may be null, and both send paths check for that.
     */
    public InputListener msgListener;

    public InputBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InputBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates into this FrameLayout using the application context instead of the view's context,
     * then finds the two children by id. Focus is requested on the field during construction.
     */
    public final void initViews() {
        LayoutInflater.from(AppRuntime.appContext).inflate(R.layout.aaiimm, this);
        editText = findViewById(R.id.input_area);
        sendButton = findViewById(R.id.hhgggg);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action triggers a send; any other action id is ignored.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (msgListener != null) {
                        String msg = editText.getText().toString();
                        msg = MsgInputFragment.trimMessage(msg);
                        msgListener.onSendMessage(msg);
                    }
                    // Returns false even after sending, so the action is not consumed and the
                    // editor's default handling still runs.
                    return false;
                }

                return false;
            }
        });

        editText.requestFocus();
        sendButton.setOnClickListener(this);
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    public void onClick(View v) {
        // Sends only for the send button id, through the same trim and listener path as the
        // keyboard action.
        if (v.getId() == R.id.hhgggg) {
            if (msgListener != null) {
                String msg = editText.getText().toString();
                msg = MsgInputFragment.trimMessage(msg);
                msgListener.onSendMessage(msg);
            }
        }
    }

    public void setMsgListener(InputListener msgListener) {
        this.msgListener = msgListener;
    }

    /**
     * Replaces the field's whole content and does not call the listener.
     */
    public void setText(String text) {
        if (editText != null) {
            editText.setText(text);
        }
    }

    /**
     * onSendMessage receives text already trimmed by MsgInputFragment.trimMessage.
     */
    public interface InputListener {
        void onSendMessage(String msg);

        void onInputChanged(String msg);
    }
}
