/*
 * Shows live-room details for one user and turns taps on them into web pages and dialogs.
 * newInstance puts the user id, name and self flag into the arguments; onCreateView reads them
 * back and builds a RoomControlsClickListener that holds every view reference and sends clicks to
 * this fragment. onViewCreated then calls loadData, which requests the room info for userId and
 * posts the result through uiHandler. bindData shows or hides panels from the isLive, selfMode and
 * isFollower flags, so the binding has to exist before it runs. The click handlers that need a
 * room read the info field and do nothing while it is null.
 */
package room

import app.net3.UserManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.AppRuntime
import app.common.callback.ErrorResultListener
import app.dispatch.ClickDispatcher3
import util.strings.StringDecoder
import com.highlive.live.R
import com.hl.live.utils.CommonsSDK
import com.hl.user.dialog.BaseChangeableDialog
import com.hl.user.dialog.NormalChangeableDialog
import com.hl.user.fra.BaseFra
import app.dialog6.DialogClickHandler
import app.adapter.FragmentRunnable
import app.adapter.LiveApi
import app.adapter.RoomControlsClickListener
import request5.RoomInfo
import app.assets.ResourceHelper
import app.handlers.TaskRunnable
import app.util8.ToastCompat
import app.report4.AppUtils
import app.vcall.ninebeam.VcallUtils
import app.dialog13.GoldCardActivity
import app.launch.WebActivity
import app.widget5.LabelImageView

class RoomInfoFragment : BaseFra(), RoomControlsClickListener.ControlsListener {

    /**
     * Receives the back clicks forwarded by onBackClick; while it is null, back clicks have no
     * effect.
     */
    var listener: RoomInfoFragment.BackClickListener? = null

    override fun onBackClick(view: View) {
        StringDecoder.decode("", "")
        listener?.onBackClick(view)
    }

    companion object {
        /**
         * A null userId or userName leaves its key out of the Bundle, so onCreateView keeps the
         * empty-string defaults. type is set on a field rather than in the arguments, so it is not
         * restored when the system recreates the fragment from its arguments.
         */
        fun newInstance(userId: String?, userName: String?, isSelf: Boolean, type1: Int, extra1: String?): RoomInfoFragment {
            val fragment = RoomInfoFragment()
            val args = Bundle()
            if (userId != null) {
                args.putString(KEY_USER_ID, userId)
            }
            if (userName != null) {
                args.putString(KEY_USER_NAME, userName)
            }
            args.putBoolean(KEY_IS_SELF, isSelf)
            fragment.arguments = args
            fragment.type = type1
            fragment.extra = null
            return fragment
        }

        // Keys of the fragment arguments
        @JvmField
        val KEY_USER_ID: String = StringDecoder.decode("", "")
        @JvmField
        val KEY_USER_NAME: String = StringDecoder.decode("", "")
        @JvmField
        val KEY_IS_SELF: String = StringDecoder.decode("", "")

        // Fills the bound controls with the loaded room info
        @JvmStatic
        fun bindData(fragment: RoomInfoFragment, roomInfo: RoomInfo?) {
            // Returns without doing anything if the info is null, if there is no binding (before
            // onCreateView, or when it ran without a context) or if there is no root view, so an
            // early or late call changes nothing.
            if (roomInfo == null) {
                return
            }
            val controls = fragment.binding ?: return
            StringDecoder.decode("", "")

            if (controls.rootView == null) {
                return
            }

            // The room avatar is loaded from roomInfo.description, with aawwnn as the placeholder,
            // and the title is a string resource formatted with roomInfo.imageUrl.
            controls.avatarView?.loadWithCallback(roomInfo.description, R.drawable.aawwnn, null)
            controls.titleText?.setText(ResourceHelper.getInstance().getString(R.string.bbssjj)?.format(roomInfo.imageUrl))

            // The badge follows selfMode, which is copied from the arguments when the binding is
            // created, not taken from roomInfo.
            if (controls.selfMode) {
                controls.selfModeBadge?.visibility = View.VISIBLE
            } else {
                controls.selfModeBadge?.visibility = View.GONE
            }
            // Live and self shows the owner panel with member count, time and popularity. Live and
            // not self shows the guest panel with its action button. Not live always shows the
            // guest panel, with the action button hidden.
            if (roomInfo.isLive) {
                if (controls.selfMode) {
                    controls.ownerPanel?.visibility = View.VISIBLE
                    controls.guestPanel?.visibility = View.GONE
                    controls.ownerMemberText?.text = roomInfo.count.toString()
                    controls.ownerTimeText?.setText(CommonsSDK.formatTime(roomInfo.type))
                    controls.ownerPopularityText?.text = LiveApi.formatCount(roomInfo.status)
                } else {
                    controls.ownerPanel?.visibility = View.GONE
                    controls.guestPanel?.visibility = View.VISIBLE
                    controls.guestActionButton?.visibility = View.VISIBLE
                    controls.guestTimeText?.setText(CommonsSDK.formatTime(roomInfo.type))
                    controls.guestPopularityText?.setText(LiveApi.formatCount(roomInfo.status))
                }
                // Followers of a live room see the access panel with only the enter button.
                // Non-followers have the whole access panel hidden.
                if (roomInfo.isFollower) {
                    controls.accessPanel?.visibility = View.VISIBLE
                    controls.lockedHint?.visibility = View.GONE
                    controls.unlockButton?.visibility = View.GONE
                    controls.enterButton?.visibility = View.VISIBLE
                    // Logging is wrapped so that an exception from it cannot stop the rest of the
                    // binding.
                    try {
                        AppUtils.log(StringDecoder.decode("", ""))
                    } catch (e: Exception) {
                    }
                } else {
                    controls.accessPanel?.visibility = View.GONE
                    try {
                        AppUtils.log(StringDecoder.decode("", ""))
                    } catch (e: Exception) {
                    }
                }

                // Scores and the two avatars appear only while live; the user's avatar comes from
                // the current user's note, and is left to loadWithCallback when no one is logged
                // in.
                controls.scorePanel?.visibility = View.VISIBLE
                controls.hostScoreText?.text = roomInfo.hostScore.toString()
                controls.userScoreText?.text = roomInfo.userScore.toString()

                controls.hostAvatarView?.loadWithCallback(roomInfo.description, R.drawable.aawwnn, null)
                controls.userAvatarView?.loadWithCallback(UserManager.instance.user?.note, R.drawable.aawwnn, null)
            } else {
                if (controls.selfMode) {
                    controls.ownerPanel?.visibility = View.GONE
                    controls.guestPanel?.visibility = View.VISIBLE
                    controls.guestActionButton?.visibility = View.GONE
                    controls.guestTimeText?.setText(CommonsSDK.formatTime(roomInfo.type))
                } else {
                    controls.ownerPanel?.visibility = View.GONE
                    controls.guestPanel?.visibility = View.VISIBLE
                    controls.guestActionButton?.visibility = View.GONE
                    controls.guestTimeText?.setText(CommonsSDK.formatTime(roomInfo.type))
                }
                // When not live, the locked state is shown whatever isFollower is: the hint, the
                // price and the unlock button, with enter hidden. A fee of 50, for example,
                // formats bbssdd with 50.
                controls.accessPanel?.visibility = View.VISIBLE
                controls.lockedHint?.visibility = View.VISIBLE
                controls.priceText?.setText(ResourceHelper.getInstance().getString(R.string.bbssdd)?.format(roomInfo.fee))

                controls.unlockButton?.visibility = View.VISIBLE
                controls.enterButton?.visibility = View.GONE
                try {
                    AppUtils.log(StringDecoder.decode("", "") + roomInfo.isFollower)
                } catch (e: Exception) {
                }
                controls.scorePanel?.visibility = View.GONE
            }
        }
    }


    /**
     * Passed to GoldCardActivity.start when the balance check in onMicClickShare fails.
     */
    var type: Int = 0
    var extra: String? = null

    /**
     * Holds the view references and is the click listener for them; it stays null until
     * onCreateView runs with a context.
     */
    var binding: RoomControlsClickListener? = null

    /**
     * Room data read by the click handlers; each of them does nothing while it is null.
     */
    var info: RoomInfo? = null


    /**
     * These keep their defaults unless the matching argument keys are present.
     */
    var userId = ""
    var userName = ""
    var isSelfMode = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts only after the view exists, so the binding is in place before the posted
        // result is bound.
        loadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent means the root's layout params from XML are not applied.
        contentView = inflater.inflate(R.layout.aaeenn, null)


        val arguments = arguments;
        if (arguments != null) {
            if (arguments.containsKey(KEY_USER_ID)) {
                // The !! relies on newInstance storing only non-null values; a key mapped to null
                // would throw here.
                val userId = arguments.getString(KEY_USER_ID)!!
                StringDecoder.decode("", "")
                this.userId = userId
            }
            if (arguments.containsKey(KEY_USER_NAME)) {
                val userName = arguments.getString(KEY_USER_NAME)!!
                StringDecoder.decode("", "")
                this.userName = userName
            }
            // A missing key reads as false, which selects the viewer layout.
            isSelfMode = arguments.getBoolean(KEY_IS_SELF)
        }


        // Without a context no binding is built, so no clicks are wired and bindData returns
        // early.
        if (context != null) {
            StringDecoder.decode("", "")
            binding = RoomControlsClickListener(contentView!!, context!!)

            StringDecoder.decode("", "")
            // Views register the binding as their click listener, and the binding holds this
            // fragment as its ControlsListener.
            binding!!.controlsListener = this@RoomInfoFragment
            binding!!.let { it ->
                it.selfMode = isSelfMode


                it.selfModeView = it.rootView?.findViewById(R.id.kkrr)
                it.selfModeButton = it.rootView?.findViewById(R.id.bbppgg)
                it.selfModeButton?.setOnClickListener(it)
                it.viewerModeButton = it.rootView?.findViewById(R.id.bbpphh)
                it.viewerModeButton?.setOnClickListener(it)
                it.avatarView = it.rootView?.findViewById<LabelImageView>(R.id.bbnnzz)

                it.titleText = it.rootView?.findViewById(R.id.bbppbb)


                // The self and viewer buttons are never visible at the same time.
                if (isSelfMode) {
                    it.selfModeView?.visibility = View.VISIBLE
                    it.selfModeButton?.visibility = View.VISIBLE
                    it.viewerModeButton?.visibility = View.GONE
                } else {
                    it.selfModeView?.visibility = View.GONE
                    it.selfModeButton?.visibility = View.GONE
                    it.viewerModeButton?.visibility = View.VISIBLE
                }

                // Child views are looked up inside their panel; if a panel is missing, its
                // children stay null and the ?. calls skip them.
                it.ownerPanel = it.rootView?.findViewById(R.id.bbooxx)
                it.ownerPanel?.setOnClickListener(it)
                it.ownerMemberText = it.ownerPanel?.findViewById(R.id.bbooyy)
                it.ownerTimeText = it.ownerPanel?.findViewById(R.id.bboozz)
                it.ownerPopularityText = it.ownerPanel?.findViewById(R.id.bbppaa)

                it.ownerActionButton = it.ownerPanel?.findViewById(R.id.bboorr)
                it.ownerActionButton?.setOnClickListener(it)
                it.guestPanel = it.rootView?.findViewById(R.id.bbooss)
                it.guestPanelHeader = it.guestPanel?.findViewById(R.id.bboott)
                it.guestTimeText = it.guestPanel?.findViewById(R.id.bboouu)
                it.guestActionButton = it.guestPanel?.findViewById(R.id.bboovv)
                it.guestActionButton?.setOnClickListener(it)
                it.guestPopularityText = it.guestPanel?.findViewById(R.id.bbooww)

                it.scorePanel = it.rootView?.findViewById(R.id.bboocc)
                it.scorePanel?.setOnClickListener(it)
                it.hostAvatarView = it.rootView?.findViewById<LabelImageView>(R.id.bbmmtt)
                it.userAvatarView = it.rootView?.findViewById<LabelImageView>(R.id.bbmmuu)
                it.hostScoreText = it.rootView?.findViewById(R.id.bbooee)
                it.userScoreText = it.rootView?.findViewById(R.id.bboodd)


                // All four entry views share the same listener, so the binding has to tell them
                // apart by the view it receives.
                it.firstEntry = it.rootView?.findViewById(R.id.bbppcc)
                it.secondEntry = it.rootView?.findViewById(R.id.bbppdd)
                it.thirdEntry = it.rootView?.findViewById(R.id.bbppee)
                it.fourthEntry = it.rootView?.findViewById(R.id.bbppff)
                it.firstEntry?.setOnClickListener(it)
                it.secondEntry?.setOnClickListener(it)
                it.thirdEntry?.setOnClickListener(it)
                it.fourthEntry?.setOnClickListener(it)

                it.selfModeBadge = it.rootView?.findViewById(R.id.bboobb)

                // Hidden until the room info has been bound
                it.accessPanel = it.rootView?.findViewById(R.id.bbooaa)
                // Stays hidden until bindData chooses a state from the loaded info.
                it.accessPanel?.setVisibility(View.GONE)
                it.lockedHint = it.rootView?.findViewById(R.id.bboopp)
                it.priceText = it.rootView?.findViewById(R.id.bbooqq)
                it.unlockButton = it.rootView?.findViewById(R.id.bboooo)
                it.unlockButton?.setOnClickListener(it)
                it.enterButton = it.rootView?.findViewById(R.id.bbnnvv)
                it.enterButton?.setOnClickListener(it)

            }
        }
        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun loadData() {
        // A fragment that is not attached sends no request.
        if (!isAdded) {
            return
        }
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        // Both outcomes are posted to uiHandler rather than touching views inside the callback.
        // Success carries the fragment, the info and code 2; failure carries the fragment and code
        // 0.
        LiveApi.requestLiveInfo(userId, 1, 3, object : ErrorResultListener<RoomInfo> {
                override fun onSuccess(data: RoomInfo) {
                    val roomInfo = data

                    uiHandler.post(TaskRunnable(this@RoomInfoFragment, roomInfo, 2))
                }

                override fun onError(i: Int, s: String) {
                    uiHandler.post(FragmentRunnable(this@RoomInfoFragment, 0))
                }
            }
        )


    }

    /**
     * The URL is the prefix that VcallUtils.append writes, followed by the current user's uid; the
     * !! throws if no user is loaded.
     */
    override fun onMoreClick(view: View) {
        StringDecoder.decode("", "")
        val builder = StringBuilder()
        VcallUtils.append(builder, "", "")
        val url = builder.append(UserManager.instance.user!!.uid).toString()

        WebActivity.startWithTitleAndFlag(getContext(), url, "", true)
    }

    /**
     * Opens the page from LiveApi.buildUrl for the room id; onMicClick below opens the same URL.
     */
    override fun onFollowClick(view: View) {
        StringDecoder.decode("", "")
        val info = info
        if (info != null) {
            val url = LiveApi.buildUrl(info.id)
            WebActivity.startWithTitleAndFlag(getContext(), url, "", true)
        }
    }

    override fun onMicClick(view: View) {
        StringDecoder.decode("", "")
        val info = info
        if (info != null) {
            val url = LiveApi.buildUrl(info.id)
            WebActivity.startWithTitleAndFlag(getContext(), url, "", true)
        }
    }

    /**
     * Share uses the same balance check and confirmation as onMicClickShare.
     */
    override fun onShareClick(view: View) {
        onMicClickShare(view)
    }

    /**
     * Balance 20 against a fee of 50 opens GoldCardActivity with -1, 10, type and extra, shows a
     * toast and skips the dialog. A balance equal to the fee, a missing user or a missing info
     * goes on to the dialog.
     */
    fun onMicClickShare(view: View) {
        StringDecoder.decode("", "")
        val user = UserManager.instance.user
        if (user != null) {
            val info = info
            // Balance below the room price: open GoldCardActivity and show a hint instead of the dialog
            if (info != null && user.balance < info.fee) {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                GoldCardActivity.start(activity, -1, 10, type, extra)
                ToastCompat.show(AppRuntime.application, R.string.bbssbb, Toast.LENGTH_SHORT)
                return
            }
        }
        // Confirmation dialog; its positive button is handled by a DialogClickHandler built with
        // this fragment and code 2.
        var text = BaseChangeableDialog.Builder()
        text.titleRes = (R.string.bbssyy)
        text.messageRes = R.string.bbssxx
        val cancelHandler = DialogClickHandler(this@RoomInfoFragment, 2)
        text.positiveRes = R.string.aakktt
        text.positiveListener = cancelHandler
        NormalChangeableDialog.create(getContext(), text, BaseChangeableDialog.ViewType.WHITE,
        StringDecoder.decode("", "")
        ).show()
    }

    /**
     * Same dialog pattern with different texts, but the positive button goes to a ClickDispatcher3
     * with code 2.
     */
    override fun onReportClick(view: View) {
        StringDecoder.decode("", "")

        var text = BaseChangeableDialog.Builder()
        text.titleRes = (R.string.bbttcc)
        text.messageRes = R.string.bbttbb
        val cancelHandler = ClickDispatcher3(this@RoomInfoFragment, 2)
        text.positiveRes = R.string.aakktt
        text.positiveListener = cancelHandler
        NormalChangeableDialog.create(getContext(), text, BaseChangeableDialog.ViewType.WHITE,
        StringDecoder.decode("", "")
        ).show()
    }

    /**
     * Shows the caller's icon, title and message with the fixed ffoocc label; no positive listener
     * is set here.
     */
    override fun showTipDialog(view: View, iconRes: Int, titleRes: Int, messageRes: Int) {
        StringDecoder.decode("", "")
        var text = BaseChangeableDialog.Builder()
        text.iconRes = iconRes
        text.titleRes = (titleRes)
        text.messageRes = messageRes
        text.setLabelRes(R.string.ffoocc)
        NormalChangeableDialog.create(getContext(), text, BaseChangeableDialog.ViewType.WHITE,
        "").show()
    }

    /**
     * The gift URL is the prefix, then the user's uid, then a decoded separator, then the room id;
     * the !! throws if no user is loaded.
     */
    override fun onGiftClick(view: View) {
        StringDecoder.decode("", "")
        val info = info
        if (info != null) {
            val targetId = info.id
            val builder = StringBuilder()
            VcallUtils.append(builder, "", "")
            val url = builder.append(UserManager.instance.user!!.uid).append(StringDecoder.decode("", ""))
                    .append(targetId).toString()
            WebActivity.startWithTitleAndFlag(getContext(), url, "", true)
        }
    }


    /**
     * Implemented by whoever hosts this fragment, to handle the back taps that onBackClick
     * forwards.
     */
    interface BackClickListener {
        fun onBackClick(view: View)
    }
}
