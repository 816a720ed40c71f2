/*
 * Adapts the data-binding text-change listener to one shared callback. Each instance stores a
 * callback and a source id, and each text change is forwarded unchanged with that id in front, so
 * one callback can tell bound views apart.
 */
package com.hl.live.uicommon.generated.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class OnTextChanged implements TextViewBindingAdapter.OnTextChanged{

    public interface TextChangedCallback {
        void dispatchTextChanged(int sourceId, CharSequence text, int start, int before, int count);
    }

    public final TextChangedCallback listener;
    public final int sourceId;

    public OnTextChanged(TextChangedCallback listener, int sourceId){
        this.listener = listener;
        this.sourceId = sourceId;
    }
    @Override
    public void onTextChanged(CharSequence param0, int param1, int param2, int param3) {
        this.listener.dispatchTextChanged(sourceId, param0, param1, param2, param3);
    }
}
