/*
 * Plain holder with public int fields only; every level and experience amount is an int.
 */
package com.hl.legionmodel;

/** 军团等级与经验。 */
public class LegionLevelExpModel {
    public int currentExp;
    public int currentLevelExp;
    public int exp;
    public int level;
    public int levelStartExp;
    public int maxLevel;
    public int nextLevelExp;
}
