/*
 * Opens a screen picked by the card's style, but only for a non-null item whose owning group has a
 * non-empty key. Style 1 starts MelriRoActivity and reports an analytics event, 2 opens
 * WebActivity on a built URL, 3 opens ChatTabActivity; other styles do nothing.
 */
package app.homecard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.melriro.MelriRoActivity
import app.invite.ChatTabActivity
import app.launch.WebActivity
import app.net3.UserManager
import app.net6.AppConfig
import app.util2.Analytics
import util.strings.StringDecoder

open class ActionClickListener2(val owner: GroupCard, val item: GroupCard.CardData?, val context: Context) : View.OnClickListener {
    override fun onClick(view: View) {
        // A null item ends the click before the group is read.
        val data = item ?: return
        val key = owner.itemGroup
        if (key != null && !TextUtils.isEmpty(key.key)) {
            when (data.style) {
                1 -> {
                    MelriRoActivity.start(context, owner.itemGroup!!.key)
                    Analytics.report(4012)
                }
                2 -> {
                    val ctx = context
                    val keyValue = key.key
                    val keyName = key.label
                    // The URL joins, in order, the live base URL, a decoded segment, the user id,
                    // another decoded segment and the group key.
                    val builder = StringBuilder()
                    builder.append(AppConfig.getLiveUrl().toString())
                    builder.append(StringDecoder.decode("", ""))
                    val userId = UserManager.instance.getUserId()
                    builder.append(userId)
                    builder.append(StringDecoder.decode("", ""))
                    builder.append(keyValue)
                    val url = builder.toString()
                    val tag = WebActivity.LOG_TAG
                    val intent = Intent(ctx, WebActivity::class.java)
                    intent.putExtra(WebActivity.KEY_URL, url)
                    intent.putExtra(WebActivity.KEY_HIDE_HEADER, false)
                    intent.putExtra(WebActivity.KEY_TITLE, "")
                    intent.putExtra(WebActivity.KEY_FLAG_X, true)
                    // The key and label ride along as separate extras beside the URL.
                    intent.putExtra(WebActivity.KEY_ARGUMENT_ONE, keyValue)
                    intent.putExtra(WebActivity.KEY_ARGUMENT_TWO, keyName)
                    // The extra flag is added only when the context is not an Activity.
                    if (ctx !is Activity) {
                        intent.addFlags(268435456)
                    }
                    ctx.startActivity(intent)
                }
                3 -> ChatTabActivity.start(context, owner.itemGroup!!.key, 1)
            }
        }
    }
}
