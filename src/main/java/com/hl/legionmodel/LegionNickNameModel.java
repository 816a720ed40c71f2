/*
 * One-field wrapper; the text is read straight from the field.
 */
package com.hl.legionmodel;

/** 筹备中军团的团长昵称（LegionNoFinishListRequest 填入）。 */
public class LegionNickNameModel {
    public String text;
}
