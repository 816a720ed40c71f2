/*
 * LiveData that delivers each set value once. setValue raises a pending flag, and each observer is
 * wrapped so that it forwards a change only if it can claim that flag by clearing it. Because the
 * flag is shared, at most one observer receives a given value, and a consumed value is not
 * replayed to an observer that subscribes or resumes later.
 */
package com.hl.chat;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import util.strings.StringDecoder;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    static {
        StringDecoder.decode("", "");
    }

    @Override
    @MainThread
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        if (hasActiveObservers()) {
            StringDecoder.decode("", "");
        }

        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // compareAndSet lets at most one wrapper per setValue forward the value.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        // The flag is raised before super.setValue, which dispatches right away on the main thread
        // to active observers.
        pending.set(true);
        super.setValue(t);
    }
}
