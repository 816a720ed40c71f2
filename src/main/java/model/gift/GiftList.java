package model.gift;

import java.util.List;

/** The faces of an animated-face banner (BannerView hands it to DualAvatarView): up to three entries and the total, which picks the banner's look. */
public class GiftList {
    public List<GiftTag> items;
    public int total;
}
