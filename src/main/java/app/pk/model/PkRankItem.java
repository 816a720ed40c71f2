/*
 * One entry of PkRankData.items, which PkRankData.fromJson fills field by field.
 */
package app.pk.model;

public class PkRankItem {
    public String name;
    public String avatarUrl;
    public int count;
    public int point;
}
