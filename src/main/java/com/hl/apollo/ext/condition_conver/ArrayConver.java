package com.hl.apollo.ext.condition_conver;

import java.util.List;

/** A condition piece that holds a nested list of pieces (its operator first). */
public class ArrayConver implements IConver {
    public final List<IConver> items;

    public ArrayConver(List<IConver> items) {
        this.items = items;
    }

    @Override
    public Type getType() {
        return Type.ARRAY;
    }

    @Override
    public Object getData() {
        return items;
    }
}
