/*
 * Marks animation factories as lifecycle observers, generic over their parameter type.
 */
package com.valnelor.video.chat.presenter.animation;

import androidx.lifecycle.LifecycleObserver;

public interface CommonAnimationFactory<T> extends LifecycleObserver {
}
