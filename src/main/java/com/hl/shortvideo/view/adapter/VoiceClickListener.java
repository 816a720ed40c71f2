/*
 * Selects a voice effect on tap: an item not yet enabled becomes enabled, the previous
 * selectedItem is disabled, and the item's weight is passed as the pitch to the listener, which is
 * cast to VoiceEffectFragment.
 */
package com.hl.shortvideo.view.adapter;

import android.view.View;

import app.live.ui3.VoiceEffectFragment;
import model.gift2.WeightedKey;

public class VoiceClickListener implements View.OnClickListener {
    public final WeightedKey item;
    public final VoiceAdapter adapter;

    public VoiceClickListener(VoiceAdapter adapter, WeightedKey item) {
        this.adapter = adapter;
        this.item = item;
    }


    @Override
    public void onClick(View v) {
        if (!item.enabled) {
            item.enabled = true;
            if (adapter.selectedItem != null) {
                adapter.selectedItem.enabled = false;
            }
            adapter.selectedItem = item;
            if (adapter.listener != null) {
                float pitch = item.weight;
                ((VoiceEffectFragment) adapter.listener).applyPitch(pitch);
            }
        }
        // Refreshes every row, even when the tapped item was already enabled and nothing changed.
        adapter.notifyDataSetChanged();
    }
}
