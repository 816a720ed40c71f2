/*
 * Handles a click in one of three ways chosen by mode, casting the three untyped constructor
 * values to the types that mode expects, so a mismatched pairing throws ClassCastException on
 * click. Mode 0 sends a follow request for the string content and closes its dialog. Mode 1
 * screens a legion's name and description for sensitive words before sending a create or modify
 * request. Every other mode removes a layout cell from a panel.
 */
package app.dialog6

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import util.strings.StringDecoder
import app.dialog.fragment.FollowListFragment
import app.dialog11.CellPanelContract
import app.dialog11.LayoutCell
import app.dialog11.PanelManager
import app.json.model2.BlockParser
import app.legion.request.LegionInfoRequest
import app.legion.request.OptionalFieldRequest
import network.HttpRequest
import network.ResponseParser
import app.net6.AppConfig
import app.util8.ToastCompat
import com.highlive.live.R
import com.hl.common.http.HttpManager
import com.hl.legion.viewmodel.LegionCreateOrModifyViewModel
import com.hl.live.utils.CommonsSDK
import com.valnelor.video.chat.wordcheck.WordChecker

class ClickHandler(
    val fragment: Any,
    val content: Any,
    val dialog: Any,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val followList = fragment as FollowListFragment
                val followContent = content as String
                val dialog = dialog as Dialog
                val pageNum = FollowListFragment.INITIAL_PAGE
                // Loading is shown before the request is built, and ResultCallback dismisses it
                // when the response arrives, but only if the fragment is still attached.
                followList.showLoading()
                val callback = ResultCallback(followList, followContent)
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                val url = AppConfig.getRootUrl() + StringDecoder.decode("", "")
                val pair = StringDecoder.decode("", "") to followContent
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                // The request carries a single name-value pair whose value is the followed
                // content, and its reply is parsed by ResponseParser with BlockParser.
                val request = HttpRequest(
                    url,
                    ResponseParser(BlockParser),
                    *arrayOf(pair)
                )

                request.callback = callback
                HttpManager.getInstance().send(request)
                // The dialog closes right after sending without waiting for a reply, so the result
                // reaches the fragment only through the callback.
                dialog.dismiss()
            }
            1 -> {
                val createOrModifyLegionVM = fragment as LegionCreateOrModifyViewModel
                val context = content as Context
                val progress = dialog as ProgressBar
                // The name is checked first, so a sensitive name shows the ddddgg toast and the
                // description is not checked; at most one toast appears per click.
                if (WordChecker.getInstance().containsSensitiveWord(createOrModifyLegionVM.legionName)) {
                    ToastCompat.showResToast(context, R.string.ddddgg, Toast.LENGTH_SHORT)
                } else if (WordChecker.getInstance().containsSensitiveWord(createOrModifyLegionVM.legionDescription)) {
                    ToastCompat.showResToast(context, R.string.ddddee, Toast.LENGTH_SHORT)
                } else {
                    progress.visibility = View.VISIBLE
                    // Create sends only the name and description, while modify also sends the icon
                    // and the existing legion id as a string; each request posts into a different
                    // LiveData of the view model.
                    if (createOrModifyLegionVM.isCreateMode.get()) {
                        val request =
                            LegionInfoRequest(
                                createOrModifyLegionVM.legionName,
                                createOrModifyLegionVM.legionDescription
                            )
                        request.liveData = createOrModifyLegionVM.createCallback
                        HttpManager.getInstance().send(request)
                    } else {
                        val request = OptionalFieldRequest(
                            createOrModifyLegionVM.legionName,
                            createOrModifyLegionVM.legionDescription,
                            createOrModifyLegionVM.legionIcon,
                            createOrModifyLegionVM.legionData.id.toString()
                        )
                        request.liveData = createOrModifyLegionVM.modifyCallback
                        HttpManager.getInstance().send(request)
                    }
                }
            }
            else -> {
                val panelManager = fragment as PanelManager
                val layoutCell = content as LayoutCell
                val contract = dialog as CellPanelContract
                // A visible cell ignores clicks that follow the previous one too closely.
                if (layoutCell.visible && CommonsSDK.isFastClick(panelManager.shownAt)) {
                } else {
                    // The time is stamped before removal, so the next click on a visible cell is
                    // measured from this one; an invisible cell skips the timing check and is
                    // always removed.
                    panelManager.shownAt = System.currentTimeMillis()
                    contract.removeCell(layoutCell.cellId)
                }
            }
        }
    }

}
