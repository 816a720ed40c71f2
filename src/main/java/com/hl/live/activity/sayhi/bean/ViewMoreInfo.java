/*
 * Serializable holder for a tip string and a drawable resource id, read back through plain
 * getters; its setters take their values from the app's string and drawable resources.
 */
package com.hl.live.activity.sayhi.bean;

import com.highlive.live.R;

import java.io.Serializable;

import app.assets.ResourceHelper;

public class ViewMoreInfo implements Serializable {

    private String tip;
    private int tipIc;

    public String getTip() {
        return tip;
    }

    public int getTipIc() {
        return tipIc;
    }

    public void setTip(String tip) {
        this.tip = ResourceHelper.getInstance().getString(R.string.eemmgg);
    }

    public void setTipIc(int tipIc) {
        this.tipIc = R.drawable.bbuuuu;
    }
}
