/*
 * Groups RankInfo children under a title, with a position and an expanded flag.
 */
package app.follow.entity;

import java.util.List;

public class CategoryInfo {
    public String title;
    public List<RankInfo> children;
    public int position;
    public boolean expanded;
}
