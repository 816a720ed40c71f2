/*
 * Debug-screen handler that reads a number from the input field and validates it. It then runs a
 * GC and posts a MemoryPressureTask with that value to the target's main handler, delayed by one
 * second. Each failed check shows a toast and returns.
 */
package app.feed.handlers;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.text.TextDecoder;
import app.ui7.DebugSettingsActivity;

public class NumberInputClickListener implements View.OnClickListener {
    public final DebugSettingsActivity target;
    public final EditText input;

    public NumberInputClickListener(DebugSettingsActivity target, EditText input) {
        this.target = target;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        String number = input.getText().toString();
        if (TextUtils.isEmpty(number)) {
            target.showToastText(TextDecoder.decode("", ""));
            return;
        }

        // The input must match the decoded pattern and must parse as an int; values too large for
        // an int, such as 9999999999, take the NumberFormatException branch. Values above 512 are
        // rejected, while 512 itself passes.
        Matcher matcher = Pattern.compile(TextDecoder.decode("", "")).matcher(number);
        if (!matcher.matches()) {
            target.showToastText(TextDecoder.decode("", ""));
            return;
        }

        int memory = 0;
        try {
            memory = Integer.parseInt(number);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            target.showToastText(TextDecoder.decode("", ""));
            return;
        }

        if (memory > 512) {
            target.showToastText(TextDecoder.decode("", ""));
            return;
        }

        Objects.requireNonNull(target);

        // 执行GC
        System.gc();

        target.mainHandler.postDelayed(new MemoryPressureTask(target, memory), 1000);
    }
}
