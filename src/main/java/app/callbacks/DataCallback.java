/*
 * Callback for receiving either a string or a DynamicBean.
 */
package app.callbacks;

import com.hl.follow.bean.DynamicBean;

public interface DataCallback {
    void onResult(String str);

    void onData(DynamicBean dynamicBean);
}
