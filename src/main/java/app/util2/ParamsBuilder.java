/*
 * Base for named parameter sets stored in a ContentValues. The typed put methods write into params
 * and, except putString, return this for chaining; toString prints the map.
 */
package app.util2;

import android.content.ContentValues;
import android.text.TextUtils;

import constants.Constants;

/**
 * 参数构建器
 */
public abstract class ParamsBuilder {

    public String name=null;
    public ContentValues params = new ContentValues();

    public ParamsBuilder(String name){
        this.name=name;
    }


    /**
     * A null value leaves the key unwritten. A non-empty value has one substring replaced by
     * another before it is stored.
     */
    public void putString(String key, String val) {
        if(val!=null) {
            if(!TextUtils.isEmpty(val)){
                val = val.replace(Constants.decode("",""),Constants.decode("",""));
            }
            params.put(key, val);
        }
    }

    public ParamsBuilder putByte(String key, byte val) {
        params.put(key, val);
        return this;
    }

    public ParamsBuilder putInt(String key, int val) {
        params.put(key, val);
        return this;
    }

    public ParamsBuilder putLong(String key, long val) {
        params.put(key, val);
        return this;
    }

    /**
     * Unlike putString, a null value becomes an empty string, so the key is always written.
     */
    public ParamsBuilder putNullableString(String key, String val) {
        putString(key, val == null ? "" : val);
        return this;
    }

    public ParamsBuilder putShort(String key, short val) {
        params.put(key, val);
        return this;
    }

    public ParamsBuilder putBoolean(String key, boolean val) {
        // Stored as the integer 1 or 0, not as a boolean.
        params.put(key, val ? 1 : 0);
        return this;
    }

    @Override
    public String toString() {
        return String.valueOf(params);
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    public void prepare(){

    }
}
