package app.condition;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hl.apollo.condition.ConditionOperator;

import org.junit.Test;

public class ConditionNodeTest {

    private static ConditionState state(int value) {
        ConditionState s = new ConditionState();
        s.setState(value);
        return s;
    }

    /** Joins two nodes under an operator node the way ConditionParser.buildCondition does. */
    private static ConditionNode join(ConditionOperator op, ConditionNode left, ConditionNode right) {
        ConditionNode node = new ConditionNode();
        node.operator = op;
        node.left = left;
        node.right = right;
        left.parent = node;
        right.parent = node;
        node.evaluate();
        return node;
    }

    @Test
    public void evaluateCombinesChildrenByTheOperator() {
        assertFalse(join(ConditionOperator.AND, state(2), state(1)).isSatisfied());
        assertTrue(join(ConditionOperator.AND, state(2), state(2)).isSatisfied());
        assertTrue(join(ConditionOperator.OR, state(0), state(2)).isSatisfied());
        assertFalse(join(ConditionOperator.OR, state(0), state(1)).isSatisfied());
    }

    @Test
    public void aLeafChangeCarriesUpToTheRoot() {
        // root = (a AND b) OR c, all not done yet
        ConditionState a = state(0);
        ConditionState b = state(1);
        ConditionState c = state(0);
        ConditionNode and = join(ConditionOperator.AND, a, b);
        ConditionNode root = join(ConditionOperator.OR, and, c);
        assertFalse(root.isSatisfied());

        a.setState(2);
        assertFalse(root.isSatisfied());
        b.setState(2);
        assertTrue(and.isSatisfied());
        assertTrue(root.isSatisfied());

        c.setState(2);
        a.setState(1); // the AND fails, but c still holds the OR
        assertFalse(and.isSatisfied());
        assertTrue(root.isSatisfied());
        c.setState(0);
        assertFalse(root.isSatisfied());
    }
}
