/*
 * Describes one mix job as public fields: output frame rate, bitrate and size, the push
 * destinations, the background, and the list of input streams, each placed by an LVMixStreamInput.
 * Callers fill the fields directly and nothing here checks them.
 */
package com.lanvitor.rtc.entity;

import app.dispatch.ChatHelper;

import text.StringBuilderUtils;

import java.util.List;

import app.lang.KeyCombiner;

import twitter4j.AppendUtils;

public class LVMixStreamConfig {
    /*混流后输出fps*/
    public int outputFps;
    /*混流后输出码率*/
    public int outputBitrate;
    /*混流后输出宽*/
    public int width;
    /*混流后输出高*/
    public int height;
    /*混流后输出地址*/
    public List<String> pushUrls;
    /*混流后输出背景色 格式:0x00RRGGBB*/
    public String outputBackgroundColor;
    /*混流后输出背景图，自适应输出画布大小*/
    public String outputBackgroundImage;
    /*混流输入流相关信息*/
    public List<LVMixStreamInput> inputStreamList;

    /**
     * Lists are appended through their own toString, so each LVMixStreamInput prints via its
     * toString, and a null list is written as the text null rather than throwing. The final helper
     * call's String result is returned directly.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(KeyCombiner.combine("", ""));
        StringBuilderUtils.appendInt(builder, outputFps, "", "");
        StringBuilderUtils.appendInt(builder, outputBitrate, "", "");
        StringBuilderUtils.appendInt(builder, width, "", "");
        StringBuilderUtils.appendInt(builder, height, "", "");
        builder.append(pushUrls);
        builder.append(KeyCombiner.combine("", ""));
        builder.append(inputStreamList);
        builder.append(KeyCombiner.combine("", ""));
        AppendUtils.appendString(builder, outputBackgroundColor, '\'', "", "");
        return ChatHelper.appendStringAndChars(builder, outputBackgroundImage, '\'', '}');
    }
}
