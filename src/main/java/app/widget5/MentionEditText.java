/*
 * Keeps mentions in an editable text in step with a listener and a colour rule. A TextWatcher
 * added in every constructor does all the work. Before a change it notes whether a one-character
 * deletion falls inside a mention. During the change it tells the listener about a typed mention
 * character, a deletion or an emptied text. After the change it deletes the rest of a cut mention
 * and recolours every match of the pattern. The watcher's editing flag keeps its own edits from
 * counting as user input.
 */
package app.widget5;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The input box of posts and comments that takes mentions: typing the mention character tells the listener
 * (which opens the user picker), each mention ("@" name, closed by a four-per-em space) is shown in the mention
 * colour and is deleted as a whole, and the mentioned names can be read back.
 */
public class MentionEditText extends AppCompatEditText {

    public static final char MENTION_CHAR = '@';
    public static final char MENTION_END = '\u2005';
    public static final Pattern MENTION_PATTERN = Pattern.compile(MENTION_CHAR + "[^" + MENTION_CHAR + MENTION_END + "]+" + MENTION_END);

    /** What the input tells its owner: the mention character was typed, the text was emptied, text was deleted at an index. */
    public interface OnMentionInputListener {
        void onTagInput(String tag);

        void onInputReset();

        void onDeleteAt(int index);
    }

    public OnMentionInputListener mentionInputListener;
    public int mentionColor = 0xFF3F8CFF;
    public boolean needDisAllow;

    public MentionEditText(Context context) {
        super(context);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        addTextChangedListener(new MentionWatcher());
    }

    public void setOnMentionInputListener(OnMentionInputListener listener) {
        this.mentionInputListener = listener;
    }

    public void setMentionTextColor(int color) {
        this.mentionColor = color;
        highlightMentions(getText());
    }

    public void setNeedDisAllow(boolean needDisAllow) {
        this.needDisAllow = needDisAllow;
    }

    public void setAppHint(CharSequence hint) {
        setHint(hint);
    }

    /** The mentions in the text, in order; without the mention character and the closing space when asked. */
    public List<String> getMentions(boolean withoutMentionChar) {
        List<String> mentions = new ArrayList<>();
        CharSequence text = getText();
        if (text == null) {
            return mentions;
        }
        Matcher matcher = MENTION_PATTERN.matcher(text);
        while (matcher.find()) {
            String mention = matcher.group();
            // substring(1, length − 1) drops the leading mention character and the closing space,
            // so "@Ann" plus its closing space gives "Ann".
            mentions.add(withoutMentionChar ? mention.substring(1, mention.length() - 1) : mention);
        }
        return mentions;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (needDisAllow) {
            ViewParent parent = getParent();
            if (parent != null) {
                int action = event.getActionMasked();
                // While the finger is down, the parent is asked not to intercept, so it can't take
                // the gesture from the box; UP and CANCEL give interception back.
                parent.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }

    public final void highlightMentions(Editable text) {
        if (text == null) {
            return;
        }
        // Every foreground colour span in the text is removed first, so a mention that no longer
        // matches, such as one whose closing space was deleted, loses its colour.
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            text.removeSpan(span);
        }
        Matcher matcher = MENTION_PATTERN.matcher(text);
        while (matcher.find()) {
            text.setSpan(new ForegroundColorSpan(mentionColor), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public class MentionWatcher implements TextWatcher {
        // a mention that a single deletion cut into: removed whole after the change
        public int cutStart = -1;
        public int cutEnd = -1;
        public boolean editing;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            cutStart = cutEnd = -1;
            // Only one character removed with nothing inserted, as a single backspace does, can
            // cut a mention; pastes, replacements and the watcher's own deletion are ignored.
            if (editing || count != 1 || after != 0) {
                return;
            }
            Matcher matcher = MENTION_PATTERN.matcher(s);
            while (matcher.find()) {
                if (start >= matcher.start() && start < matcher.end()) {
                    cutStart = matcher.start();
                    // cutEnd is one less than the match end because the mention is one character
                    // shorter once the deletion is done. In "hi @Ann" plus the closing space (8
                    // characters), a backspace at 7 gives cutStart 3 and cutEnd 7;
                    // afterTextChanged then deletes 3..7 of "hi @Ann", leaving "hi ".
                    cutEnd = matcher.end() - 1;
                    break;
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (editing || mentionInputListener == null) {
                return;
            }
            // A single inserted mention character is reported as soon as it is typed, with that
            // character as the tag; no other insertion is reported.
            if (count == 1 && before == 0 && s.charAt(start) == MENTION_CHAR) {
                mentionInputListener.onTagInput(String.valueOf(MENTION_CHAR));
            } else if (before > 0 && count == 0) {
                mentionInputListener.onDeleteAt(start);
            }
            if (s.length() == 0) {
                mentionInputListener.onInputReset();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editing) {
                return;
            }
            // editing is raised before the delete and the recolouring, so the nested watcher calls
            // they trigger return at once and the listener hears only the user's deletion.
            editing = true;
            if (cutStart >= 0 && cutEnd <= s.length() && cutStart < cutEnd) {
                s.delete(cutStart, cutEnd);
            }
            cutStart = cutEnd = -1;
            highlightMentions(s);
            editing = false;
        }
    }
}
