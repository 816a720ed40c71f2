/*
 * Plain mutable state with public fields and no logic, plus UpdateCallback as a single no-argument
 * change hook.
 */
package com.valnelor.video.chat.privatepaylive;

import app.chat.model.Product;

import java.util.List;

public class PayLiveState {
    public interface UpdateCallback {
        void update();
    }

    public List<Product> items;
    public String label;
    public String hint;
    public boolean active;
    public boolean enabled;
    public String url;

}
