/*
 * Keeps three index-aligned lists; each register call appends the class, its binder and a
 * single-type resolver together, so entry i of each list describes one registration.
 */
package app.multitype;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TypeRegistry {
    @NonNull
    public final List<Class<?>> itemClasses = new ArrayList<>();
    @NonNull
    public final List<ItemViewBinder<?, ?>> itemBinders = new ArrayList<>();
    @NonNull
    public final List<TypeResolver<?>> itemTypeResolvers = new ArrayList<>();

    public TypeRegistry() {
    }

    /**
     * The argument is an index into the registrations, not an adapter position.
     */
    public @NonNull ItemViewBinder<?, ?> getItemBinder(int position) {
        return this.itemBinders.get(position);
    }

    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder) {
        this.itemClasses.add(clazz);
        this.itemBinders.add(binder);
        this.itemTypeResolvers.add(new SingleTypeResolver());
    }
}
