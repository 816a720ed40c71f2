package com.hl.apollo.condition;

/** How the children of a condition node combine: all must hold (AND) or any (OR). */
public enum ConditionOperator {
    AND,
    OR
}
