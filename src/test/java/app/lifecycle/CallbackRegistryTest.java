package app.lifecycle;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackRegistryTest {

    static final class Page implements LifecycleOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }

    @Test
    public void eachSideRunsItsCallbacksUntilTheirPageIsDestroyed() {
        CallbackRegistry registry = CallbackRegistry.INSTANCE;
        List<String> ran = new ArrayList<>();
        Page page = new Page();
        page.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        registry.register(page.getLifecycle(), 0, () -> ran.add("start"));
        registry.register(page.getLifecycle(), 1, () -> ran.add("end"));
        registry.register(page.getLifecycle(), 1, null); // nothing to hold

        registry.runCallbacks(1);
        registry.runCallbacks(0);
        assertEquals(List.of("end", "start"), ran);

        // a destroyed page's callbacks leave the registry
        page.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        registry.runCallbacks(0);
        registry.runCallbacks(1);
        assertEquals(2, ran.size());
        assertEquals(0, registry.startCallbacks.size() + registry.endCallbacks.size());
    }
}
