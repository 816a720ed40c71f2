/*
 * Holds BooleanObserver objects in Android's Observable and pushes a boolean to each of them
 * through notifyChanged. Register and unregister skip null observers, repeated registrations and
 * removals of absent observers, cases where the base class would throw. Passing an object that is
 * not a BooleanObserver throws ClassCastException at the cast.
 */
package app.util.observer;

import android.database.Observable;

public class BooleanObservable extends Observable {

    public void notifyChanged(boolean status) {
        // Observers are called by index in registration order, with the count fixed before the
        // loop starts.
        int count = mObservers.size();
        for (int i = 0; i < count; i++) {
            BooleanObserver observer = (BooleanObserver) mObservers.get(i);
            if (observer != null) {
                observer.onChanged(status);
            }
        }
    }

    @Override
    public void registerObserver(Object observer) {
        BooleanObserver bo = (BooleanObserver) observer;
        if (bo != null && !mObservers.contains(bo)) {
            super.registerObserver(bo);
        }
    }

    @Override
    public void unregisterObserver(Object observer) {
        BooleanObserver bo = (BooleanObserver) observer;
        if (bo != null && mObservers.contains(bo)) {
            super.unregisterObserver(bo);
        }
    }

    public interface BooleanObserver {
        void onChanged(boolean flag);
    }
}
