package app.widget5;

import static org.junit.Assert.assertEquals;

import android.text.Editable;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MentionEditTextTest {

    private static final String END = String.valueOf(MentionEditText.MENTION_END);

    @Test
    public void mentionsAreReadBackColouredAndDeletedWhole() {
        MentionEditText edit = new MentionEditText(RuntimeEnvironment.getApplication());
        edit.setText("hi @tom" + END + "and @amy" + END + " @open");
        assertEquals(Arrays.asList("tom", "amy"), edit.getMentions(true)); // "@open" is not closed
        assertEquals(Arrays.asList("@tom" + END, "@amy" + END), edit.getMentions(false));
        Editable text = edit.getText();
        assertEquals(2, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);

        // one backspace at the closing space of "@tom" takes the whole mention
        text.delete(7, 8);
        assertEquals("hi and @amy" + END + " @open", text.toString());
        assertEquals(Arrays.asList("amy"), edit.getMentions(true));
        // a backspace in ordinary text takes one character
        text.delete(0, 1);
        assertEquals("i and @amy" + END + " @open", text.toString());
    }

    @Test
    public void tellsTheListenerOfTheMentionCharDeletionsAndAnEmptyInput() {
        MentionEditText edit = new MentionEditText(RuntimeEnvironment.getApplication());
        final List<String> events = new ArrayList<>();
        edit.setOnMentionInputListener(new MentionEditText.OnMentionInputListener() {
            @Override
            public void onTagInput(String tag) {
                events.add("tag " + tag);
            }

            @Override
            public void onInputReset() {
                events.add("reset");
            }

            @Override
            public void onDeleteAt(int index) {
                events.add("delete " + index);
            }
        });
        Editable text = edit.getText();
        text.append("a");
        text.append("@");
        text.delete(1, 2);
        text.delete(0, 1);
        assertEquals(Arrays.asList("tag @", "delete 1", "delete 0", "reset"), events);
    }
}
