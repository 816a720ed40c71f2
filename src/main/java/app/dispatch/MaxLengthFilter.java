/*
 * Input filter that compares the combined length of the incoming and current text with the panel's
 * inputType value. At or over that limit it toasts the panel's hint and returns the incoming text
 * cut to the room left.
 */
package app.dispatch;

import android.text.InputFilter;
import android.text.Spanned;

import app.chat4.ChatInputPanel;
import keys.KeyJoiner;
import app.util8.ToastCompat;

/**
 * InputFilter — 最大字符长度过滤器
 * 以 ChatInputPanel.inputType 字段作为最大字符数
 */
public class MaxLengthFilter implements InputFilter {

    // 当前输入框
    public final ChatInputPanel inputPanelForFilter;

    public MaxLengthFilter(ChatInputPanel inputPanel) {
        this.inputPanelForFilter = inputPanel;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (dest != null) {
            int sourceLen = source.length();
            int dstLen = dest.length();
            // Counts the whole source and the whole current text, ignoring start, end and the
            // dstart-to-dend range, so characters this edit replaces are still counted.
            int totalLen = sourceLen + dstLen;
            KeyJoiner.join("", "");
            KeyJoiner.join("", "");
            String src = source.toString();
            KeyJoiner.join("", "");
            String replaced = dest.toString();

            // The check is >=, so reaching the limit exactly also toasts: with limit 10, 8
            // characters present and 2 typed, the total is 10 and substring(0, 2) keeps all of the
            // input.
            if (totalLen >= this.inputPanelForFilter.inputType) {
                ToastCompat.showToast(this.inputPanelForFilter.getContext(), inputPanelForFilter.hint, 0);
                // 截取超长部分
                return source.toString().substring(0, inputPanelForFilter.inputType - dest.length());
            }
        }
        // A null dest or a total under the limit accepts the source as given.
        return source;
    }
}
