// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime, not served at any version tried;
// the annotations and Observable interfaces come from the served databinding-common). Written from the project's
// generated bindings and their callers. BaseObservable: an Observable that tells its callbacks of changes.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

public class BaseObservable implements Observable {
    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (callbacks) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    /** Tells the callbacks that every property changed (field id 0). */
    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    public void notifyPropertyChanged(int fieldId) {
        OnPropertyChangedCallback[] targets;
        synchronized (callbacks) {
            targets = callbacks.toArray(new OnPropertyChangedCallback[0]);
        }
        for (OnPropertyChangedCallback callback : targets) {
            callback.onPropertyChanged(this, fieldId);
        }
    }
}
