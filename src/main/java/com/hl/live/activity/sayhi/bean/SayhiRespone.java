/*
 * Serializable container for one page of say-hi data: the type info block, a list of newly
 * registered users, the candidate list, intro and rank strings and links, an mtype code and
 * whether a next page exists. It only stores what callers set and does no parsing itself, so every
 * field stays null, 0 or false until its setter runs.
 */
package com.hl.live.activity.sayhi.bean;

import java.io.Serializable;
import java.util.List;

public class SayhiRespone implements Serializable{
    /**
     * Public with no accessor, unlike the other fields; it defaults to false.
     */
    public boolean isCall;
    private SayhiTypeInfo sayhiTypeInfo;

    private List<NewUserInfo> regusers;
    private List<SayhiInfo> infolist;
    private String introUrl;
    private String rank;
    private String rankUrl;
    private int mtype;
    private boolean nextpage;

    public List<SayhiInfo> getInfolist() {
        return infolist;
    }

    public String getIntroUrl() {
        return introUrl;
    }

    public int getMtype() {
        return mtype;
    }

    public String getRank() {
        return rank;
    }

    public String getRankUrl() {
        return rankUrl;
    }

    public List<NewUserInfo> getRegusers() {
        return regusers;
    }

    public SayhiTypeInfo getSayhiTypeInfo() {
        return sayhiTypeInfo;
    }

    public boolean isNextpage() {
        return nextpage;
    }

    public void setInfolist(List<SayhiInfo> infolist) {
        this.infolist = infolist;
    }

    public void setIntroUrl(String introUrl) {
        this.introUrl = introUrl;
    }

    public void setMtype(int mtype) {
        this.mtype = mtype;
    }

    public void setNextpage(boolean nextpage) {
        this.nextpage = nextpage;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRankUrl(String rankUrl) {
        this.rankUrl = rankUrl;
    }

    public void setRegusers(List<NewUserInfo> regusers) {
        this.regusers = regusers;
    }

    public void setSayhiTypeInfo(SayhiTypeInfo sayhiTypeInfo) {
        this.sayhiTypeInfo = sayhiTypeInfo;
    }
}
