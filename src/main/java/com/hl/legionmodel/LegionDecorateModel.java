/*
 * A data holder whose only logic reads status: isInUse and isSelected give the same answer, and
 * isOwned holds for every positive status.
 */
package com.hl.legionmodel;

/** 军团装扮（仓库里的一件装扮）。 */
public class LegionDecorateModel {
    public String animation;
    public int days;
    public String decorateId;
    public String description;
    public int expireTime;
    public String icon;
    public String iconUrl;
    public String id;
    public String image;
    public int level;
    public String name;
    public String previewUrl;
    public long price;
    public int remainingSeconds;
    public String resourceUrl;
    public int status;
    public int type;
    public int validity;

    /** 正在使用（status 2）。 */
    public boolean isInUse() {
        return status == 2;
    }

    /**
     * Same test as isInUse, so selected means status 2.
     */
    public boolean isSelected() {
        return isInUse();
    }

    /** 军团已拥有（status 1 已有未用，2 正在使用）。 */
    public boolean isOwned() {
        // Example: status 1 or 2 gives true; 0 or any negative value gives false.
        return status > 0;
    }
}
