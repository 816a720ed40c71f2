/*
 * Models a tree of conditions in which a node with an AND or OR operator takes its satisfied value
 * from its left and right children. setSatisfied stores a value and, only when it changes,
 * recomputes the parent from the parent's children and calls the parent's setSatisfied. A change
 * therefore ripples upward until some node's value stays the same or the root is reached. evaluate
 * does the same recomputation for a single node on demand.
 */
package app.condition;

import com.hl.apollo.condition.ConditionOperator;

import java.util.ArrayList;
import java.util.List;

/**
 * Condition State Model
 */
public class ConditionNode {

    public ConditionNode left;
    public ConditionNode right;
    public ConditionNode parent;
    public boolean satisfied;
    public ConditionOperator operator;

    public ConditionNode() {

    }

    public boolean isSatisfied() {
        return satisfied;
    }

    public void evaluate() {
        // getOwner is non-null in ConditionState, which returns itself, so such nodes keep the
        // value given by setState and are not recomputed here.
        if (getOwner() != null)
            return;
        if (operator == null)
            return;
        if (operator == ConditionOperator.AND) {
            List<Boolean> subs = new ArrayList<>();
            if (left != null)
                subs.add(left.isSatisfied());
            if (right != null)
                subs.add(right.isSatisfied());

            // No children keeps the current value, one child is copied, and two are combined: left
            // true and right false gives false here, and true under OR below.
            boolean result = satisfied;
            if (subs.size() > 0) {
                result = subs.get(0);
                if (subs.size() > 1) {
                    result = result && subs.get(1);
                }
            }
            setSatisfied(result);
        } else if (operator == ConditionOperator.OR) {
            List<Boolean> subs = new ArrayList<>();
            if (left != null)
                subs.add(left.isSatisfied());
            if (right != null)
                subs.add(right.isSatisfied());

            boolean result = satisfied;
            if (subs.size() > 0) {
                result = subs.get(0);
                if (subs.size() > 1) {
                    result = result || subs.get(1);
                }
            }
            setSatisfied(result);
        }
    }

    public void setSatisfied(boolean satisfied) {
        // Returning on an unchanged value is what stops the upward recursion.
        if (this.satisfied == satisfied)
            return;

        this.satisfied = satisfied;
        if (parent == null)
            return;
        if (parent.operator == null)
            return;

        if (parent.operator == ConditionOperator.AND) {
            List<Boolean> subs = new ArrayList<>();
            if (parent.left != null)
                subs.add(parent.left.isSatisfied());
            if (parent.right != null)
                subs.add(parent.right.isSatisfied());

            // satisfied here is the parameter, already stored in the field; it becomes the result
            // only if the parent has no children.
            boolean result = satisfied;
            if (subs.size() > 0) {
                result = subs.get(0);
                if (subs.size() > 1) {
                    result = result && subs.get(1);
                }
            }
            parent.setSatisfied(result);
        } else if (parent.operator == ConditionOperator.OR) {
            List<Boolean> subs = new ArrayList<>();
            if (parent.left != null)
                subs.add(parent.left.isSatisfied());
            if (parent.right != null)
                subs.add(parent.right.isSatisfied());

            boolean result = satisfied;
            if (subs.size() > 0) {
                result = subs.get(0);
                if (subs.size() > 1) {
                    result = result || subs.get(1);
                }
            }
            parent.setSatisfied(result);
        }
    }

    public ConditionState getOwner() {
        return null;
    }
}
