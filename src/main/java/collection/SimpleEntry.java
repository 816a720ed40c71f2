/*
 * Read-only Map.Entry that pairs a String key with any Object value, both fixed at construction.
 * setValue always throws UnsupportedOperationException instead of changing the entry.
 */
package collection;

import android.annotation.SuppressLint;

import com.hl.sdk.loginsdkjar.StringDecoder;

import java.util.Map;

/**
 * 只读的键值对
 */
public final class SimpleEntry implements Map.Entry {

    public final String key;
    public final Object value;

    public SimpleEntry(String k, Object v) {
        this.key = k;
        this.value = v;
    }

    // Map.Entry 的实现
    @Override
    @SuppressLint("FieldGetter")
    public Object getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException(StringDecoder.decodeString("",""));
    }
}
