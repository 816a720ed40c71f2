/*
 * Resolver that always returns type 0, so a class uses its one binder.
 */
package app.multitype;

import androidx.annotation.NonNull;

public final class SingleTypeResolver<T> implements TypeResolver<T> {
    @Override
    public int getItemType(int position, @NonNull T item) {
        return 0;
    }
}
