/*
 * A leaf condition whose progress is an int state: 0 not ready, 1 doing, 2 done. It counts as
 * satisfied only at 2, and setState pushes that result into the condition tree.
 */
package app.condition;

/**
 * Condition State Model
 */
public class ConditionState extends ConditionNode {

    public int state;
    public String label;

    public String subtitle;
    public String hint;

    public ConditionState() {

    }

    @Override
    public boolean isSatisfied() {
        return state == 2;
    }

    /**
     * @param state 0:not ready,1:doing,2:done
     */
    public void setState(int state) {
        this.state = state;
        setSatisfied(state == 2);
    }

    @Override
    public ConditionState getOwner() {
        return this;
    }
}
