// Stand-in for the data-binding adapters (androidx.databinding:databinding-adapters, not served),
// TextViewBindingAdapter: the text-change listener type that the generated callbacks implement.
package androidx.databinding.adapters;

public class TextViewBindingAdapter {
    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }
}
