/*
 * Handles the end of a monster fight by closing the parent's settings popup. It then searches the
 * dialog controller's holders for an item of type 1 whose title equals the returned pack's title,
 * and shows that item through the controller's current item unless the controller is marked dirty.
 */
package app.fight

import android.text.TextUtils
import app.rentebex.PromoPack
import app.report4.AppUtils
import util.strings.StringDecoder
import com.hl.game.monsterfighting.MonsterFightingFragment

open class ItemSelectHandler(
    val owner: ActDialogHandler
) : MonsterFightingFragment.FinishListener {

    override fun done(monsterList: PromoPack?) {
        onFinish(monsterList)
    }

    fun onFinish(promoPack: PromoPack?) {

        owner.parent.dismissSettingsPopup()
        val downloadManager = owner.parent.dialogController
        if (downloadManager != null) {
            // The first match ends the method whether or not anything was shown; a null pack or a
            // null controller does nothing beyond closing the popup.
            for (downloadManagerHolder in downloadManager.holders) {
                if (promoPack != null) {
                    if (downloadManagerHolder?.item != null &&
                        TextUtils.equals(promoPack.title, downloadManagerHolder.item?.title) &&
                        downloadManagerHolder.item?.type == 1
                    ) {
                        if (!downloadManager.dirty) {
                            StringDecoder.decode("", "") + downloadManagerHolder.item
                            AppUtils.logError(StringDecoder.decode("", "") + downloadManagerHolder.item)
                            downloadManager.currentItem?.let {
                                (it as ActDialogHandler).showDialog(
                                    downloadManagerHolder.item!!
                                )
                            }
                        }
                        return
                    }
                }
            }
        }

    }
}
