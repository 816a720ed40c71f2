/*
 * A LifecycleOwner driven by hand: create() sends ON_CREATE and destroy() sends ON_DESTROY to its
 * LifecycleRegistry, so observers added through getLifecycle() see only the states these two calls
 * produce.
 */
package com.lorbenix.lmdialogcomponent.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class LMLifecycleOwner implements LifecycleOwner {

    /**
     * Other code can reach the registry directly as well as through getLifecycle().
     */
    public LifecycleRegistry registry = new LifecycleRegistry(this);

    public void create() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    public void destroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }
}
