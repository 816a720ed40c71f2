// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime, not served at any version tried;
// the annotations and Observable interfaces come from the served databinding-common). Written from the project's
// generated bindings and their callers. DataBinderMapper: makes the binding of a layout; each module's generated mapper extends it.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
