package com.hl.apollo.ext.condition_conver;

import com.hl.apollo.condition.ConditionOperator;

/** A condition piece that holds the operator joining the pieces after it. */
public class OperatorConver implements IConver {
    public final ConditionOperator operator;

    public OperatorConver(ConditionOperator operator) {
        this.operator = operator;
    }

    @Override
    public Type getType() {
        return Type.OPERATOR;
    }

    @Override
    public Object getData() {
        return operator;
    }
}
