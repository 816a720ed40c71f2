/*
 * Picks a non-negative item type for an item at a given position.
 */
package app.multitype;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public interface TypeResolver<T> {
    @IntRange(
            from = 0L
    )
    int getItemType(int position, @NonNull T item);
}
