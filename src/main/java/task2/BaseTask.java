package task2;

import retry.RetryPolicy;
import app.text.TextDecoder;
import timeout.TimeoutBase;
import verify.ValidationBase;

/**
 * 基础任务
 */
public abstract class BaseTask<T extends ValidationBase> {
    public T target;
    public RetryPolicy retryPolicy;

    static {
        TextDecoder.decode("", "");
        TextDecoder.decode("", "");
    }

    public boolean active;//是否可用
    public TimeoutBase statistics;

    public BaseTask(T t) {
        target = t;
        active = true;
        instanceCount++;
    }

    public abstract void run();

    public static int instanceCount = 0;
}
