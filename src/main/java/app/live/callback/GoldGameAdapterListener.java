/*
 * Keeps the live prepare fragment for use as the gold game list's selection listener and declares
 * no methods of its own.
 */
package app.live.callback;

import com.hl.live.activity.adapter.PrepareGoldGameListAdapter;

import app.live.ui3.LivePrepareFragment;

public class GoldGameAdapterListener implements PrepareGoldGameListAdapter.OnGameSelectListener {
    public final LivePrepareFragment fragment;
    public GoldGameAdapterListener(LivePrepareFragment f){this.fragment=f;}
}
