package com.hl.user.bean;

/**
 * The home page's feature tip (HomePageDataMgr.featureTip, parsed by LabelMainFragment): the two list kinds the
 * tip switches between, each with the value that is stored when the user switches to it.
 */
public class FeatureTipInfo {
    public String primaryType;
    public String primaryValue;
    public String secondaryType;
    public String secondaryValue;
}
