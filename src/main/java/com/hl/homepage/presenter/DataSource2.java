/*
 * One list's cards, plus a set of room ids used to skip duplicate rooms.
 */
package com.hl.homepage.presenter;

import java.util.List;

/**
 * 首页一个列表（以 key 区分）的数据：卡片列表及其中已出现的房间 id。
 */
public interface DataSource2 {
    String getKey();

    List getData();

    boolean hasId(String id);

    boolean addId(String id);

    void removeId(String id);

    void clear();
}
