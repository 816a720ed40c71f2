package com.im.imlogic;

import org.json.JSONException;
import org.json.JSONObject;

import app.lang.KeyCombiner;

/**
 * push 通知 里面内容
 */
public class LVPushContent {
    private String title;
    private String body;
    private String extra;
    private String click_action;

    /**
     * Gets body.
     *
     * @return the body
     */
    public String getBody() {
        return body;
    }

    /**
     * Gets click action.
     *
     * @return the click action
     */
    public String getClick_action() {
        return click_action;
    }

    /**
     * Gets extra.
     *
     * @return the extra
     */
    public String getExtra() {
        return extra;
    }

    /**
     * Gets title.
     *
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets body.
     *
     * @param body the body
     */
    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Sets click action.
     *
     * @param click_action the click action
     */
    public void setClick_action(String click_action) {
        this.click_action = click_action;
    }

    /**
     * Sets extra.
     *
     * @param extra the extra
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Sets title.
     *
     * @param title the title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * To json string.
     *
     * @return the string
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(KeyCombiner.combine("", ""), title);
            json.put(KeyCombiner.combine("", ""), body);
            json.put(KeyCombiner.combine("", ""), extra);
            json.put(KeyCombiner.combine("", ""), click_action);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
