/*
 * A base Runnable for config work: run calls prepare and then the subclass's execute on whichever
 * thread runs it.
 */
package app.task;

import android.content.Context;

import app.callback.ResultCallback;

import com.hl.cms_cloud_config.base.BaseParamsConfig;

public abstract class ConfigTask implements Runnable {
    public BaseParamsConfig config;

    public Context context = null;

    public ResultCallback callback;

    public ConfigTask(Context context, ResultCallback resultCallback) {
        // With a null context, both context and callback stay null, so subclasses must allow for
        // either being null.
        if (context != null) {
            this.callback = resultCallback;
            this.context = context;
        }
    }

    /** Hook run before {@link #execute()}; does nothing by default. */
    public void prepare() {
    }

    public abstract void execute();

    @Override
    public void run() {
        prepare();
        execute();
    }
}
