package app.util2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Sets a view's visibility when the view is there and the visibility changes; text-watcher adapters. */
public class ViewVisibility {

    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void set(View view, int visibility) {
        setVisibility(view, visibility);
    }

    public static void apply(View view, int visibility) {
        setVisibility(view, visibility);
    }

    /** A TextWatcher whose callbacks do nothing until overridden. */
    public abstract static class TextWatcherAdapter implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /** The same adapter for the watchers that update a field's views. */
    public abstract static class VisibilityWatcher extends TextWatcherAdapter {
    }
}
