/*
 * Delivers a request's outcome through onSuccess or onFailure, each with a result and a silent
 * flag.
 */
package app.dialog10;

import androidx.annotation.Nullable;

public interface ResultCallback {

	void onSuccess(@Nullable Object result, boolean silent);

	void onFailure(Object result, boolean silent);
}
