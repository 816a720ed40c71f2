/*
 * Sends a request about one user from the follow list when clicked, showing loading until
 * RequestResultCallback handles the response.
 */
package app.dialog6

import android.view.View

class SubmitClickListener(
    val fragment: app.dialog.fragment.FollowListFragment,
    val parameter: String,
    val result: String,
    val flag: Boolean,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val f = fragment
        val pId = parameter
        val value = result
        val b = flag
        f.showLoading()
        // The callback gets the same id, result and flag, so it can update the right item and fall
        // back to flag when the response carries no value.
        val requestCallback = RequestResultCallback(f, pId, value, b)
        val url = app.net6.AppConfig.getRootUrl() + util.strings.StringDecoder.decode("", "")
        // The request goes to the root URL plus a decoded path, with the user id, the item id and
        // a third value chosen by flag.
        val request = network.HttpRequest(
            url,
            network.ResponseParser(app.json.model2.FlagReader),
            Pair(util.strings.StringDecoder.decode("", ""), app.net3.UserManager.instance.getUserId()),
            Pair(util.strings.StringDecoder.decode("", ""), pId),
            Pair(util.strings.StringDecoder.decode("", ""), util.strings.StringDecoder.decode(if (!b) "" else "", "")),
        )
        request.callback = requestCallback
        com.hl.common.http.HttpManager.getInstance().enqueue(request)
    }
}
