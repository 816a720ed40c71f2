/*
 * Gives a step a new value while status and message still come from the wrapped step, so fragment
 * choice and map keys are unchanged; the flow argument is not kept.
 */
package guide2;

public class ResultWrapper implements Result2<Object> {
    public final Result2 delegate;
    public final Object value;

    public ResultWrapper(GuideFlow flow, Result2 delegate, Object value) {
        this.delegate = delegate;
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public int getStatus() {
        return this.delegate.getStatus();
    }

    @Override
    public String getMessage() {
        return this.delegate.getMessage();
    }
}
