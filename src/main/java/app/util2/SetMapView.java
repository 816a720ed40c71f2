/*
 * Adapts an ArraySet to the MapCollections callbacks, so each stored element serves as both key
 * and value. Key and value lookups use the same index search, and a put adds only the key. The map
 * view and setValue throw UnsupportedOperationException.
 */
package app.util2;

import java.util.Map;

import app.util6.StringCodec;

public class SetMapView extends MapCollections<Object, Object> {
    public final ArraySet backingSet;

    public SetMapView(ArraySet set) {
        this.backingSet = set;
    }

    @Override
    public void colClear() {
        this.backingSet.clear();
    }

    @Override
    public Object colGet(int index, int offset) {
        // offset is ignored, because the key and value at an index are the same stored element.
        return this.backingSet.values[index];
    }

    @Override
    public Map<Object, Object> colGetMap() {
        throw new UnsupportedOperationException(StringCodec.encode("", ""));
    }

    @Override
    public int colSize() {
        return this.backingSet.count;
    }

    @Override
    public int colIndexOfKey(Object obj) {
        int indexOf;
        // Null is searched through indexOfNull, since calling hashCode on it would throw.
        if (obj == null) {
            indexOf = this.backingSet.indexOfNull();
        } else {
            indexOf = this.backingSet.indexOf(obj, obj.hashCode());
        }
        return indexOf;
    }

    @Override
    public int colIndexOfValue(Object obj) {
        int indexOf;
        if (obj == null) {
            indexOf = this.backingSet.indexOfNull();
        } else {
            indexOf = this.backingSet.indexOf(obj, obj.hashCode());
        }
        return indexOf;
    }

    @Override
    public void colPut(Object key, Object value) {
        // The value is discarded, because the set stores only the element.
        this.backingSet.add(key);
    }

    @Override
    public void colRemoveAt(int index) {
        this.backingSet.removeAt(index);
    }

    @Override
    public Object colSetValue(int index, Object value) {
        throw new UnsupportedOperationException(StringCodec.encode("", ""));
    }
}
