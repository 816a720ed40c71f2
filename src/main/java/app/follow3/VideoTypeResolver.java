/*
 * Maps list items to view types for a multi-type adapter. A DynamicBean whose type resolves to
 * VIDEO gets type 0; every other item, including items that are not DynamicBean, gets type 1. The
 * position is not used.
 */
package app.follow3;

import androidx.annotation.NonNull;

import com.hl.follow.DynamicType;
import com.hl.follow.bean.DynamicBean;

import app.multitype.TypeResolver;

public class VideoTypeResolver<T> implements TypeResolver<T> {

    @Override
    public int getItemType(int position, @NonNull T item) {
        if (item instanceof DynamicBean) {
            DynamicType dynamicType = DynamicType.getValOf(((DynamicBean) item).getType());
            if (dynamicType == DynamicType.VIDEO) {
                return 0;
            }
            return 1;
        }
        return 1;
    }
}
