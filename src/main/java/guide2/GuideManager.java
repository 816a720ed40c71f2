/*
 * Holds running guide flows by request id, with one shared instance coming from InstanceHolder,
 * and forwards continue requests to the matching flow.
 */
package guide2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import util.strings.StringDecoder;

import flowresult.TableSchema;

public class GuideManager {
    public static final String TAG = StringDecoder.decode("", "");
    public final Map<Integer, GuideFlow> activeSteps = new HashMap<>();
    public final AtomicInteger requestIds = new AtomicInteger(0);
    public final StepListener listener = new StepListener() {
        @Override
        public void onFinished(int requestId, boolean z, TableSchema result) {
            // A flow reporting its finish through this listener is dropped, so later continueStep
            // calls for its id do nothing.
            GuideManager.this.activeSteps.remove(Integer.valueOf(requestId));
        }

        @Override
        public void onStepEvent(StepEvent event) {
        }
    };

    public static class InstanceHolder {
        public static final GuideManager INSTANCE = new GuideManager();
    }

    public <T> void continueStep(Context context, int requestId, T t) {
        GuideFlow flow = this.activeSteps.get(requestId);
        // Unknown or finished ids are ignored; a known flow finishes its current step with t.
        if (flow != null) {
            flow.advance(context, t, false);
        }
    }
}
