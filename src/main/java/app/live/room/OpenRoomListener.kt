/*
 * Holds a LiveRoomFragment2 and a VCallMaskManager as a MaskListener, and adds no behaviour of its
 * own.
 */
package app.live.room

import app.vcall2.VCallMaskManager

class OpenRoomListener(owner: LiveRoomFragment2, maskManager: VCallMaskManager) :
    VCallMaskManager.MaskListener {
    @JvmField
    val owner: LiveRoomFragment2
    @JvmField
    val maskManager: VCallMaskManager

    init {
        this.owner = owner
        this.maskManager = maskManager
    }
}
