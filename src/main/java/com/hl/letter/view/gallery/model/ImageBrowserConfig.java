package com.hl.letter.view.gallery.model;

import java.util.ArrayList;

import app.chat4.ChatMessage;

/**
 * What ImageBrowserActivity shows: the image and video messages to page through, the one to open first and how the
 * page count is shown (a number, or a row of dots).
 */
public class ImageBrowserConfig {
    public enum IndicatorType { Indicator_Number, Indicator_Circle }

    public ArrayList<ChatMessage> imageList = new ArrayList<>();
    public int position;
    public IndicatorType indicatorType = IndicatorType.Indicator_Circle;
}
