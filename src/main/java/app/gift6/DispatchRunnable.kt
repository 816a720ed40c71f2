package app.gift6

import app.util2.Analytics
import android.text.TextUtils
import android.view.View
import app.util6.StringCodec
import app.settings3.PrefsStore
import live.room.LiveRoomActivity
import app.live.room.AudioChatHostFragment
import liveroom.DrareLiaFragment
import app.live.room.LiveRoomFragment3
import app.live.room.BoostDialogCallback
import lucky.LuckyChallengeFragment
import app.dordevex.DordeVexDialogFragment
import dialogs.PermissionDialog
import app.ui7.SettingsActivity
import app.dialog7.GarriTiaLayout
import app.wishlist.WishListView

/**
 * Deferred dispatch runnable.
 *
 * Each instance holds a callback object and a type tag identifying
 * a deferred action to run.
 *
 * - Type 0: Lambda / anonymous function
 * - Type 1: GarriTiaLayout (lucky turnplate) spin advance
 * - Type 2: DordeVexDialogFragment (lucky turnplate) first-place challenger reload
 * - Type 3: LuckyChallengeFragment challenger list reload
 * - Type 4: WishListView page advance
 * - Type 5: DrareLiaFragment photo upload prompt check
 * - Type 6: LiveRoomFragment3 (ChatActionHandler.refreshBanner) state refresh
 * - Type 7: AudioChatHostFragment notification permission dialog show
 * - Type 8: LiveRoomActivity pending room event
 * - Default: SettingsActivity red dot toggle
 */
class DispatchRunnable(
    val target: Any,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {

            // ---- Type 0: Anonymous lambda ----
            0 -> {
                (target as () -> Unit)()
            }

            // ---- Type 1: Lucky turntable spin advance ----
            1 -> {
                val overlay = target as GarriTiaLayout
                overlay.currentIndex++
                overlay.spinTo(overlay.currentIndex, overlay.stopRollIds.size > 1)
            }

            // ---- Type 2: Lucky turnplate first-place challenger reload ----
            2 -> {
                val fragment = (target as DordeVexDialogFragment).currentFragment
                fragment.apply {
                    viewModel.requestChallengerGift(fragment.sourceTag, fragment.isGiftMode)
                }
            }

            // ---- Type 3: Lucky challenge list reload ----
            3 -> {
                val fragment = target as LuckyChallengeFragment
                fragment.apply {
                    vm.loadChallengers(fragment.userId, fragment.roomId, fragment.isGiftMode)
                }
            }

            // ---- Type 4: Wish list page advance ----
            4 -> {
                val adapter = target as WishListView
                adapter.advancePage()
            }

            // ---- Type 5: Cover photo upload prompt ----
            5 -> {
                val fragment = target as DrareLiaFragment
                val tag = DrareLiaFragment.TAG

                // Check if any overlay or dialog is currently blocking
                var blocked = false
                if (fragment.proxyDialog != null && fragment.proxyDialog!!.isShowing) {
                    blocked = true
                } else if (fragment.dialogFragmentProxy != null && fragment.dialogFragmentProxy!!.isShowing) {
                    blocked = true
                } else {
                    val activity = fragment.activity as? LiveRoomActivity
                    if (activity != null) {
                        if (activity.photoUploadPop != null && activity.photoUploadPop!!.isShowing) blocked = true
                        if (activity.exitDialog != null && activity.exitDialog!!.isShowing) blocked = true
                        if (activity.alertDialog != null && activity.alertDialog!!.isShowing) blocked = true
                    }
                }

                if (!blocked) {
                    val activity = fragment.activity as? LiveRoomActivity
                    if (activity != null && !activity.coverReady) {
                        activity.showPhotoPop()
                    }
                }
            }

            // ---- Type 6: Privilege state refresh ----
            6 -> {
                val fragment = target as LiveRoomFragment3
                val tag = LiveRoomFragment3.LOG_TAG
                fragment.resetChatState()
                fragment.refreshUnreadBadge()
            }

            // ---- Type 7: Notification permission dialog ----
            7 -> {
                val fragment = target as AudioChatHostFragment
                val activity = fragment.hostActivity
                val proxy = PermissionDialog(
                    activity,
                    PermissionDialog.OriginType.NOTIFICATION_PERMISSION_FOLLOW_HOST,
                    BoostDialogCallback(fragment)
                )

                // Persist user preference
                val prefs = PrefsStore.getInstance(fragment.hostActivity)
                val key = StringCodec.decode("", "")
                prefs.editor.putBoolean(key, true)
                prefs.put(key, true)

                proxy.show()
                Analytics.track(1580)
            }

            // ---- Type 8: Pending room event ----
            8 -> {
                val activity = target as LiveRoomActivity
                if (activity.liveMode == 16 && !TextUtils.isEmpty(activity.coverUrl)) {
                    val fragment = activity.liveFragment
                    fragment?.resetLiveView(true)
                } else if (!TextUtils.isEmpty(activity.extraInfo) &&
                    !TextUtils.isEmpty(activity.liveId)) {
                    val fragment = activity.liveFragment
                    fragment?.onRoomEvent(activity.extraInfo,
                        activity.liveId)
                    activity.extraInfo = ""
                }
            }

            // ---- Default: Red dot toggle ----
            else -> {
                val activity = target as SettingsActivity
                activity.redDotView.visibility =
                    if (activity.redDotView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                activity.prefs?.putBoolean(
                    PrefsStore.KEY_SETTINGS_RED_DOT,
                    activity.redDotView.visibility == View.VISIBLE
                )
                activity.clickCount = 0
            }
        }
    }
}
