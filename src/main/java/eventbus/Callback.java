/*
 * Reports an outcome as a success flag plus a typed payload.
 */
package eventbus;

public interface Callback<T>
{
	void onResult(boolean success, T data);
}
