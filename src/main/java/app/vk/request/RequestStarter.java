package app.vk.request;

/**
 * Runnable that triggers the wrapped request when run.
 */
public class RequestStarter implements Runnable {
    public final com.vk.sdk.api.c_2 request;

    public RequestStarter(com.vk.sdk.api.c_2 request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.a.j();
    }
}
