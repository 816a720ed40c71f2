/*
 * Data-binding adapter: the bindLMTextContent layout attribute passes its string to
 * LMTextView.setAppText, and a null view is ignored.
 */
package app.core2;

import androidx.databinding.BindingAdapter;

import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class LMTextBindings {
    @BindingAdapter({"bindLMTextContent"})
    public static void bindTextContent(LMTextView view, String content) {
        if (view == null) {
            return;
        }
        view.setAppText(content);
    }
}
