/*
 * Holds a DynamicDetailActivity2 reference as a VideoViewpager2Adapter.DynamicActionListener and
 * overrides no methods of that interface.
 */
package app.follow2;

import app.follow.dynamic.DynamicDetailActivity2;

import com.hl.follow.adapter.VideoViewpager2Adapter;

public class VideoPagerCallback implements VideoViewpager2Adapter.DynamicActionListener {
    public final DynamicDetailActivity2 host;

    public VideoPagerCallback(DynamicDetailActivity2 host) {
        this.host = host;
    }
}
