/*
 * Callback pair: a failure with an exception and a string, or a typed success.
 */
package app.download5;

public interface ResultCallback<T> {

    public abstract void onFailure(Exception e, String s);

    public abstract void onSuccess(T t);
}
