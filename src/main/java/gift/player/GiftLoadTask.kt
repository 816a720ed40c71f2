/*
 * Checks the extracted gift resource and starts its playback through the host's
 * GiftResourceLoader. If a player is already showing, it stops without sending a status. Otherwise
 * it checks for the index file, then the config file, then parses the config JSON. A failure at
 * any of these steps is reported through notifyStatus as 2003, 2001 or 2002 respectively. When all
 * three succeed, it adds a full-size LiveAnimView to the container, fires onGiftPlayed and hands
 * off to playLoop.
 */
package gift.player

import android.view.ViewGroup
import animation.LiveAnimView
import app.gift6.DisplayConfig
import app.gift6.GiftResourceLoader
import org.json.JSONObject
import app.gift.anim.LookupUtil
import java.io.File

/**
 * Runnable that triggers the loading and display of a
 * gift animation from the extracted resource directory.
 */
open class GiftLoadTask(
    val host: GiftOverlay
) : Runnable {

    override fun run() {
        val loader = host.hostController
        val gift = host.currentGift
        // A combo gift plays comboCount times, so a combo of 5 loops five times; any other gift
        // plays once.
        val loopCount = if (gift.isCombo()) host.currentGift.comboCount else 1

        loader.logMessage(LookupUtil.lookup("", ""))

        // Skip if a player is already showing
        if (loader.player != null) {
            loader.logMessage(LookupUtil.lookup("", ""))
            return
        }

        val dir = loader.resolveDir(gift)
        val indexFile = File(dir, GiftResourceLoader.indexFileName)
        if (!indexFile.exists()) {
            loader.notifyStatus(gift, 2003)
            return
        }

        val cfgDir = loader.resolveDir(gift)
        val cfgFile = File(cfgDir, GiftResourceLoader.configFileName)
        if (!cfgFile.exists()) {
            loader.notifyStatus(gift, 2001)
            return
        }

        val displayConfig: DisplayConfig
        try {
            val raw = cfgFile.readText()
            val json = JSONObject(raw)
            // The first field is true only when its value is exactly 1, and getInt throws if the
            // key is missing, which ends as 2002. The other four fall back to 0 when absent.
            displayConfig = DisplayConfig(
                json.getInt(LookupUtil.lookup("", "")) == 1,
                json.optInt(LookupUtil.lookup("", "")),
                json.optInt(LookupUtil.lookup("", "")),
                json.optInt(LookupUtil.lookup("", "")),
                json.optInt(LookupUtil.lookup("", ""))
            )
        } catch (e: Exception) {
            loader.notifyStatus(gift, 2002)
            e.printStackTrace()
            return
        }

        // Create animation view and start
        val ctx = loader.container.context
        // The player must be set before playLoop runs, because playLoop returns immediately when
        // player is null.
        loader.player = LiveAnimView(ctx, null, 0)
        loader.container.addView(
            loader.player,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // onGiftPlayed fires before the first loop starts; onGiftStart arrives only after the last
        // loop ends, through notifyStatus.
        loader.listener?.onGiftPlayed(gift)
        loader.playLoop(gift, indexFile, displayConfig, loopCount)
    }
}
