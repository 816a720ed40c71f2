/*
 * Event payload holding a StickerBean list; the constructor stores the caller's list reference
 * without copying.
 */
package com.hl.show.pages.photo.camera.face;

import java.util.ArrayList;

public class FaceBeanUpdateEvent {
    public ArrayList<StickerBean> faceBeanArrayList;

    public FaceBeanUpdateEvent(ArrayList<StickerBean> faceBeanArrayList){
        this.faceBeanArrayList = faceBeanArrayList;
    }
}
