package b40;

/** The app-wide holder of the web views' request interceptor (none until one is set). */
public class AnimationHost {

    public static final AnimationHost instance = new AnimationHost();

    public RequestInterceptor interceptor;

    public static AnimationHost getInstance() {
        return instance;
    }
}
