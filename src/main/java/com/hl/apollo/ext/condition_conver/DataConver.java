package com.hl.apollo.ext.condition_conver;

/** A condition piece that holds one data item (a condition state). */
public class DataConver implements IConver {
    public final Object data;

    public DataConver(Object data) {
        this.data = data;
    }

    @Override
    public Type getType() {
        return Type.DATA;
    }

    @Override
    public Object getData() {
        return data;
    }
}
