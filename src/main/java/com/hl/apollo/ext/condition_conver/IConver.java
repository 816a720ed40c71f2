package com.hl.apollo.ext.condition_conver;

/**
 * One parsed piece of a condition expression: an operator, a nested array of pieces,
 * or a data item (a condition state), with the value that {@link #getData()} hands back.
 */
public interface IConver {

    enum Type {
        OPERATOR,
        ARRAY,
        DATA
    }

    Type getType();

    Object getData();
}
