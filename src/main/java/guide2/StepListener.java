/*
 * Gets a context per shown step and the finished flow's summary.
 */
package guide2;

import flowresult.TableSchema;

public interface StepListener {
    void onStepEvent(StepEvent event);

    void onFinished(int requestId, boolean z, TableSchema result);
}
