/*
 * Plays several unrelated roles depending on how it is built, all through one untyped store field.
 * Built with an invite panel, it drives HostVCallInvitePanel's recent-user list and hint dialog;
 * built with an integer code, it holds a digest cache, a task pool map, a set of pull-to-refresh
 * layouts or another collection. Each method casts store to the type it needs, so calling one on
 * an instance built for another role throws ClassCastException. Other methods post work to
 * ThreadPools or read and write one cache file under SubscriberStore's storage path.
 */
package app.vcall

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.browser.trusted.h_2
import app.AppRuntime
import app.callback2.CapturedCallback
import util.strings.StringDecoder as CodecStringDecoder
import util.strings.StringDecoder
import app.dialog8.BottomSheetDialog2
import app.digest.DigestCache
import app.digest.DigestUtils
import app.digest.Digestible
import eventbus.Callback
import eventbus.SubscriberStore
import app.log.TaskLog
import app.model3.ResponseData
import app.task5.ThreadPools
import app.vcall2.HintDialogDismissListener
import app.vcall2.HintDismissListener
import app.vcall2.HostViewBinder
import app.vcall2.ShowHintDialogListener
import app.vcall2.UserListUpdateListener
import app.vcall2.VCallUserListRequest
import app.vcall2.VCallUserRoster
import app.pulltorefresh.PullToRefresh.LoadingLayout
import com.highlive.live.R
import com.hl.common.http.HttpManager
import com.lorbenix.lmdialogcomponent.BaseDialog
import com.valnelor.video.chat.vcall.host.HostVCallDismissListener
import com.valnelor.video.chat.vcall.host.HostVCallInvitePanel
import com.valnelor.video.chat.vcall.host.VCallUser
import pullrefresh.PullLabels
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashSet
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

open class VCallSessionHelper : VCallUserRoster, PullLabels {
    @JvmField
    var store: Any? = null

    /** The pending-task list of VCallSessionHelper(2), read by SplashActivity as `queue`. */
    @JvmField
    var queue: Any? = null

    /** Told once the splash screen's start-up tasks have all run (task.LatchWaitTask). */
    interface CompleteListener : task.CompletionCallback

    /**
     * With a null panel, contains, getUsers, setEnabled, remove2, isEmpty and clear do nothing and
     * return false or null; queue stays null.
     */
    constructor(panel: HostVCallInvitePanel?) {
        this.store = panel
    }

    /**
     * Codes 1, 2, 3 and 5 pick a DigestCache built with 1000, a LinkedList, the decoded string or
     * a HashSet of layouts; any other code, including 0 and 4, gives a ConcurrentHashMap with
     * initial capacity 30.
     */
    constructor(i: Int) {
        store = when (i) {
            1 -> DigestCache<Digestible, String>(1000)
            2 -> LinkedList<Any?>()
            3 -> StringDecoder.decode("", "")
            5 -> HashSet<LoadingLayout>()
            else -> ConcurrentHashMap<Any?, Any?>(30)
        }
        // Both fields refer to one object, so a change made through either is seen by the other.
        queue = store
    }

    companion object {
        @JvmField
        @Volatile
        var instance: VCallSessionHelper? = null

        @JvmStatic
        fun getInstance(): VCallSessionHelper {
            // Double-checked locking: the outer check skips the lock once an instance exists, the
            // inner one stops two racing threads from each creating one, and @Volatile publishes
            // the finished instance.
            if (instance == null) {
                synchronized(VCallSessionHelper::class.java) {
                    if (instance == null) {
                        // Code 0 falls to the else branch, so the shared instance holds the map
                        // used by addToPool and removeFromPool.
                        instance = VCallSessionHelper(0)
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Removes every recent user whose key matches ignoring case, then rebuilds the display list
     * even if nothing matched; with keys A1, a1 and B2 and user key a1, two go and it returns
     * true. It acts only when friendUsers, recentUsers and displayUsers are all non-null.
     */
    override fun contains(user: VCallUser): Boolean {
        val panel = store as HostVCallInvitePanel?
        var removed = false
        if (panel != null) {
            if (panel.friendUsers != null) {
                val list = panel.recentUsers
                if (list != null) {
                    if (panel.displayUsers != null) {
                        val iterator = list.iterator()
                        while (iterator.hasNext()) {
                            if (iterator.next().key.equals(user.key, ignoreCase = true)) {
                                iterator.remove()
                                removed = true
                            }
                        }
                        panel.buildDisplayList()
                    }
                }
            }
        }
        return removed
    }

    override fun getUsers(): List<VCallUser>? {
        val panel = store as HostVCallInvitePanel?
        if (panel != null) {
            return panel.recentUsers
        }
        return null
    }

    /**
     * Passing true builds and shows the hint dialog unless it is already showing, then loads the
     * room's users; passing false dismisses any existing dialog.
     */
    override fun setEnabled(enabled: Boolean) {
        val panel = store as HostVCallInvitePanel?
        if (panel != null) {
            if (enabled) {
                val dialog = panel.dialog
                if (dialog == null || !dialog.isShow()) {
                    val context = panel.hostActivity
                    run {
                        val params = BaseDialog.DialogBuilder<BaseDialog.DialogBuilder<*>>(context).apply {
                            title = CodecStringDecoder.decode("", "")
                            setLayout(R.layout.xxff, -1, -2)
                        }.let { BaseDialog.DialogParams(it, 2) }
                        params.dimAmount = 0f
                        params.binder = HostViewBinder(panel)
                        params.showListener = ShowHintDialogListener(panel)
                        params.dismissListener = HintDismissListener(panel)
                        params.closeListener = HostVCallDismissListener(panel)
                        params.hideListener = HintDialogDismissListener(panel)
                        // The built dialog is cast to BottomSheetDialog2 before showing, so build
                        // must return that type.
                        panel.dialog = params.build()
                        (panel.dialog as BottomSheetDialog2).show()
                    }
                    val roomType = panel.roomType
                    val shownDialog = panel.dialog
                    if (shownDialog != null && shownDialog.isShow()) {
                        // Room type 8 shows the start view and content and sets the apply button
                        // from applyStatus, also clearing the apply list and refreshing its count
                        // for status 1; other rooms show the hint container and end view.
                        if (roomType == 8) {
                            panel.startView.visibility = View.VISIBLE
                            panel.endView.visibility = View.GONE
                            panel.contentContainer.visibility = View.VISIBLE
                            if (panel.applyStatus == 1) {
                                panel.applyButton.setImageResource(R.drawable.aaqqhh)
                                panel.clearApplyList()
                                panel.updateApplyCountText()
                            } else {
                                panel.applyButton.setImageResource(R.drawable.aaqqgg)
                            }
                        } else {
                            panel.hintContainer.visibility = View.VISIBLE
                            panel.startView.visibility = View.GONE
                            panel.endView.visibility = View.VISIBLE
                        }
                    }
                    if (panel.roomType == 8) {
                        panel.loadApplyList(true)
                    } else {
                        val request = VCallUserListRequest(panel.roomId, panel.userId, false, UserListUpdateListener(panel))
                        HttpManager.getInstance().send(request)
                        return
                    }
                }
            } else {
                // Dismissing keeps the reference in panel.dialog, so a later true call rebuilds
                // only after isShow reports false.
                val dialog = panel.dialog
                if (dialog != null) {
                    dialog.dismiss()
                    return
                }
            }
        }
    }

    /**
     * Sets listType to 3 even for a user already present, appends the user unless an equal one is
     * in recentUsers, and rebuilds the display list; returns true only after appending.
     */
    override fun remove2(user: VCallUser): Boolean {
        val panel = store as HostVCallInvitePanel?
        var added = false
        if (panel != null) {
            if (panel.friendUsers != null) {
                val list = panel.recentUsers
                if (list != null) {
                    if (panel.displayUsers != null) {
                        user.listType = 3
                        if (!list.contains(user)) {
                            panel.recentUsers.add(user)
                            added = true
                        }
                        panel.buildDisplayList()
                    }
                }
            }
        }
        return added
    }

    /**
     * Returns true exactly when the panel's dialog exists and is showing.
     */
    override fun isEmpty(): Boolean {
        val panel = store as HostVCallInvitePanel?
        var showing = false
        if (panel != null) {
            val dialog = panel.dialog
            if (dialog != null && dialog.isShow()) {
                showing = true
            }
        }
        return showing
    }

    override fun clear() {
        val panel = store as HostVCallInvitePanel?
        if (panel != null) {
            if (panel.friendUsers != null) {
                val list = panel.recentUsers
                if (list != null) {
                    if (panel.displayUsers != null) {
                        list.clear()
                        panel.buildDisplayList()
                    }
                }
            }
        }
    }

    /**
     * Needs the map store; a task whose key is already pooled replaces the old one, and the log
     * shows the size after the put, such as 3 cached after a third distinct key.
     */
    fun addToPool(task: QCloudTask) {
        (store as MutableMap<Any?, Any?>)[task.key] = task
        TaskLog.log("QCloudTask", "[Pool] ADD %s, %d cached", task.key, (store as MutableMap<*, *>).size)
    }

    /**
     * Nulls are skipped, and being a set, the same layout is registered once however often it is
     * added; the label setters below update every registered layout.
     */
    fun addLoadingLayout(layout: LoadingLayout?) {
        if (layout != null) {
            (store as HashSet<LoadingLayout>).add(layout)
        }
    }

    /**
     * Deletes the file writeCacheFile creates, built from the same path parts; a missing file is
     * left alone.
     */
    fun deleteCacheFile(context: Context?) {
        val path = SubscriberStore.getStoragePath() + File.separator + SubscriberStore.defaultName
        val file = File(path)
        if (file.exists()) {
            val deleted = file.delete()
            StringDecoder.decode("", "") + deleted
        }
    }

    /**
     * A cache hit returns the stored hex string; a miss feeds the key into SHA-256, converts the
     * 32-byte digest with DigestUtils.toHex and stores it. The lock covers only cache access, not
     * hashing, so two threads missing one key may both compute and put. A caught exception makes
     * it return null, and a null key on a miss throws NullPointerException.
     */
    fun computeSha256Key(key: Digestible?): String? {
        var s: String? = null
        synchronized(store as DigestCache<Digestible, String>) {
            s = (store as DigestCache<Digestible?, String?>).cache[key] as String?
        }
        if (s == null) {
            try {
                val digest = MessageDigest.getInstance("SHA-256")
                key!!.updateDigest(digest)
                s = DigestUtils.toHex(digest.digest())
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            synchronized(store as DigestCache<Digestible, String>) {
                (store as DigestCache<Digestible?, String?>).put(key, s)
            }
        }
        return s
    }

    fun postTask(callback: Callback<*>?) {
        // h_2 receives this helper, the callback and 9, and the wrapped task is handed to
        // ThreadPools.postToPool rather than run here.
        ThreadPools.postToPool(h_2(this, callback, 9))
    }

    fun startSession(callback: Callback<*>?) {
        postTask(callback)
    }

    /**
     * The reply is parsed on the calling thread; CapturedCallback carries both the parsed data and
     * the raw text and is itself posted as the callback.
     */
    fun submitRequest(response: String?) {
        StringDecoder.decode("", "") + response
        val data = ResponseData.parse(response)
        postTask(CapturedCallback(data, this, response))
    }

    /**
     * Logs only when the key was pooled; removing an absent key is silent.
     */
    fun removeFromPool(task: QCloudTask) {
        if ((store as MutableMap<Any?, Any?>).remove(task.key) != null) {
            TaskLog.log(
                "QCloudTask",
                "[Pool] REMOVE %s, %d cached",
                task.key,
                (store as MutableMap<*, *>).size
            )
        }
    }

    /**
     * Creates the storage directory when needed, then overwrites the cache file with text; an
     * IOException is caught and not rethrown, so the caller gets no sign of failure.
     */
    fun writeCacheFile(text: String?) {
        StringDecoder.decode("", "")
        val application = AppRuntime.application
        try {
            File(SubscriberStore.getStoragePath()).mkdirs()
            val path = SubscriberStore.getStoragePath() + File.separator + SubscriberStore.defaultName
            val writer = BufferedWriter(FileWriter(path))
            writer.write(text)
            writer.close()
            StringDecoder.decode("", "")
        } catch (e: IOException) {
            StringDecoder.decode("", "") + e
        }
    }

    /**
     * Pushes the label to every registered layout, as the four setters below do for their own
     * label or drawable.
     */
    fun applyReleaseLabel(sequence: CharSequence?) {
        for (layout in (store as HashSet<LoadingLayout>)) {
            layout.setReleaseLabel(sequence)
        }
    }

    override fun setLastUpdatedLabel(sequence: CharSequence?) {
        for (layout in (store as HashSet<LoadingLayout>)) {
            layout.setLastUpdatedLabel(sequence)
        }
    }

    override fun setLoadingDrawable(drawable: Drawable?) {
        for (layout in (store as HashSet<LoadingLayout>)) {
            layout.setLoadingDrawable(drawable)
        }
    }

    override fun setPullLabel(sequence: CharSequence?) {
        for (layout in (store as HashSet<LoadingLayout>)) {
            layout.setPullLabel(sequence)
        }
    }

    override fun setRefreshingLabel(sequence: CharSequence?) {
        for (layout in (store as HashSet<LoadingLayout>)) {
            layout.setRefreshingLabel(sequence)
        }
    }
}
