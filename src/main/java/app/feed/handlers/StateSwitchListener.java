/*
 * Replaces the static ParamSigner.defaultSecret with a decoded string picked by the switch state,
 * one decode call for checked and one for unchecked. The new value holds for every later reader of
 * that static field.
 */
package app.feed.handlers;

import android.widget.CompoundButton;

import app.sign.ParamSigner;

import app.ui7.DebugSettingsActivity;

import util.strings.StringDecoder;

public class StateSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugSettingsActivity host;

    public StateSwitchListener(DebugSettingsActivity host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            ParamSigner.defaultSecret = StringDecoder.decode("","");
        } else {
            ParamSigner.defaultSecret = StringDecoder.decode("","");
        }
    }
}
