/*
 * Passed to listeners for each shown step: the flow, the pending head step, and its step data,
 * which is null when the map has no entry for its message.
 */
package guide2;

import com.valnelor.video.chat.privatepaylive.process.ProcessStepData;

/**
 * 步骤上下文
 */
public class StepContext implements StepEvent {
    public final GuideFlow flow;
    public final Result2 result;
    public final ProcessStepData stepData;

    public StepContext(GuideFlow flow, Result2 result, ProcessStepData stepData) {
        this.flow = flow;
        this.result = result;
        this.stepData = stepData;
    }
}
