package app.support;

import android.content.Context;

// Holds the context that a report screen was opened from.
public class ContextHolder {

    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
