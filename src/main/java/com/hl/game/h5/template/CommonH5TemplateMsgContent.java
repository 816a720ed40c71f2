/*
 * Wraps the body of a common H5 announcement message, keyed by its module tag; parse stores the
 * text as it is in content.
 */
package com.hl.game.h5.template;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import app.msgtag.ModuleTag;

@ModuleTag("liveme:common_announcement_h5")
@SuppressLint({"ParcelCreator"})
public class CommonH5TemplateMsgContent extends AbsBaseMsgContent {
    public String content;

    public CommonH5TemplateMsgContent(String body) {
        parse(body);
    }

    public void parse(String content) {
        this.content = content;
    }
}
