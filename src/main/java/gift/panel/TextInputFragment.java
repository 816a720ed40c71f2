/*
 * Lets the user type custom text for a gift and shows a tip line with an inline icon. If owner was
 * set beforehand, onViewCreated attaches a keyboard watcher, fills the field from the selected
 * bean's customText, installs GiftNameWatcher and builds the tip; onDestroy detaches the watcher.
 * When the keyboard hides, the listener clears whitespace-only input. For other new text it strips
 * the decoded pattern and remembers the result in lastText.
 */
package gift.panel;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.user.fra.BaseFra;

import app.AppRuntime;
import app.assets.ResourceHelper;
import renvatia.HideKeyboardTouchListener;
import app.net6.CenteredImageSpan;
import app.push3.PushNotificationManager;
import util.strings.StringDecoder;
import app.widget5.KeyboardVisibilityWatcher;

public class TextInputFragment extends BaseFra {

    public GiftSheetFragment.SelectionListener owner;

    public EditText inputEdit;
    public TextView tipText;
    public KeyboardVisibilityWatcher keyboardHelper;

    /**
     * The text last written back after the keyboard hid; it starts empty.
     */
    public String lastText;

    private TextInputFragment() {
        this.owner = null;
        this.inputEdit = null;
        this.tipText = null;
        this.keyboardHelper = null;
        this.lastText = "";
    }

    public static TextInputFragment newInstance() {
        Bundle args = new Bundle();
        TextInputFragment fragment = new TextInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 避免重复加载
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_gift_text_input, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (keyboardHelper != null) {
            keyboardHelper.detach();
            keyboardHelper = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If no owner is set before this point, no view is wired and no keyboard watcher is
        // attached.
        if (owner != null) {
            keyboardHelper = KeyboardVisibilityWatcher.attach(getActivity(), keyboardListener);
            tipText = (TextView) contentView.findViewById(R.id.value_text);
            inputEdit = (EditText) contentView.findViewById(R.id.input_edit);

            inputEdit.setOnTouchListener(new HideKeyboardTouchListener(this));
            inputEdit.setText(((GiftSheetFragment.Selection) owner).sheet.selectedBean.customText);
            inputEdit.addTextChangedListener(new GiftNameWatcher(this));

            final String prompt = ResourceHelper.getInstance().getFormattedString(R.string.gift_text_input_tip,
                    StringDecoder.decode("", "") + ((GiftSheetFragment.Selection) owner).sheet.selectedBean.extraGold);
            // The icon goes where the marker first occurs. iconIndex > 0 skips both a missing
            // marker (-1) and a marker at the very start.
            final int iconIndex = prompt.indexOf(StringDecoder.decode("", ""));
            SpannableStringBuilder ssb = new SpannableStringBuilder(prompt);
            if (iconIndex > 0) {
                Bitmap bitmap = LMBitmapHelper.decodeResource(R.drawable.tip_icon, null);
                bitmap = Bitmap.createScaledBitmap(bitmap, 28, 28, true);
                CenteredImageSpan span = new CenteredImageSpan(AppRuntime.application.getApplicationContext(), bitmap, 1);
                // The span covers exactly one character, from iconIndex up to iconIndex + 1, and
                // the 28x28 bitmap is drawn in its place.
                ssb.setSpan(span, iconIndex, iconIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tipText.setText(ssb);
        }
    }

    /**
     * Built as a field initializer, so it already exists when onViewCreated hands it to the
     * watcher.
     */
    public final KeyboardVisibilityWatcher.KeyboardListener keyboardListener = new KeyboardVisibilityWatcher.KeyboardListener() {
        @Override
        public void onKeyboardShown(int keyboardHeight) {
            if (inputEdit == null || !isActivityAlive()) {
                return;
            }
            PushNotificationManager.requestViewFocus(inputEdit);
        }

        @Override
        public void onKeyboardHidden(int keyboardHeight) {
            if (inputEdit == null || !isActivityAlive()) {
                return;
            }
            PushNotificationManager.requestParentFocus(inputEdit);
            if (inputEdit == null || !isActivityAlive()) {
                return;
            }

            if (owner != null) {
                String current = inputEdit.getText().toString();
                // Whitespace-only input is reset to empty, and lastText is left unchanged.
                if (current.trim().length() == 0) {
                    inputEdit.setText("");
                    return;
                }
                // The comparison ignores case, so text that differs from lastText only in letter
                // case is not reformatted.
                if (current.equalsIgnoreCase(lastText)) {
                    return;
                }
                // replaceAll treats the decoded string as a regex. The cleaned text is stored in
                // lastText before setText, which also notifies GiftNameWatcher, so the next hide
                // with unchanged text returns at the check above.
                String formatted = inputEdit.getText().toString().replaceAll(StringDecoder.decode("", ""), "");
                lastText = formatted;
                inputEdit.setText(formatted);
            }
        }
    };
}
