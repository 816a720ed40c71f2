package com.hl.common.util;

/** Names of the images that the app loads from its server image folder (ServerImageView.showImage). */
public final class ImageUrl {

    private ImageUrl() {
    }

    public enum IMAGETYPE {
        PK_SUPER_SCREEN("pk_super_screen.png"),
        DAILY_TASK_BACKGROUND("daily_task_background.png"),
        DYNAMIC_NEWUSERS_TIP("dynamic_newusers_tip.png"),
        LEVEL_UP_PARTICAL_WEBP("level_up_partical.webp"),
        BEAM_CLICK_GUIDE("beam_click_guide.png"),
        JOIN_GROUP_RECHARGE_BG("join_group_recharge_bg.png");

        private final String tag;

        IMAGETYPE(String tag) {
            this.tag = tag;
        }

        /** The image's file name under the server image folder. */
        public String getTag() {
            return tag;
        }
    }
}
