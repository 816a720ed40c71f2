package app.task5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainHandlerTest {

    @Test
    public void runOnMainRunsAtOnceOnTheMainThreadAndPostsFromOthers() throws Exception {
        final List<String> ran = new ArrayList<>();
        MainHandler.runOnMain(() -> ran.add("main:" + MainHandler.isMainThread()));
        assertEquals(List.of("main:true"), ran);

        Thread worker = new Thread(() -> {
            ran.add("worker:" + MainHandler.isMainThread());
            MainHandler.runOnMain(() -> ran.add("posted:" + MainHandler.isMainThread()));
        });
        worker.start();
        worker.join();
        assertEquals(List.of("main:true", "worker:false"), ran);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("main:true", "worker:false", "posted:true"), ran);
    }
}
