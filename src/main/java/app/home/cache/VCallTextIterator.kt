/*
 * Wraps one untyped source and one untyped cache, whose meaning depends on which constructor ran,
 * to serve several roles: roster operations over an invite dialog, a pull-based string iterator
 * that queues variants of each fetched string, and a parser that turns a tokenized command string
 * into an android Path. The roster methods cast source to the dialog, edit its invitedUsers, then
 * copy that list into the apply fragment's onlineUserList and refresh it. next() drains the queue
 * held in cache before pulling from the wrapped iterator, and expandRepeats refills that queue.
 * applyPath builds its Path once and keeps it in cache. Each method casts source or cache to the
 * type its constructor stored, so a mismatched stored type makes the cast throw.
 */
package app.home.cache

import android.content.Context
import android.graphics.Path
import android.text.TextUtils
import android.util.Pair
import androidx.appcompat.app.AppCompatActivity
import app.telnevel.model.TelneVelDayInfo
import app.filter2.StringIterator
import app.geometry.PointF2
import app.lang.KeyCombiner
import util.strings.StringDecoder
import app.vcall2.VCallUserRoster
import com.valnelor.video.chat.vcall.host.HostVCallAndInviteDialog
import com.valnelor.video.chat.vcall.host.VCallUser
import java.util.LinkedList
import java.util.Queue
import java.util.StringTokenizer
import org.json.JSONObject
import svga.NameSet

open class VCallTextIterator : VCallUserRoster, StringIterator {
    /**
     * Holds the string, dialog, wrapped iterator or day-info object given to the constructor; each
     * method casts it to the type its role expects.
     */
    var source: Any? = null
    /**
     * Holds the Context, the pending-string queue, a day-info object or, after applyPath, the
     * built Path.
     */
    @JvmField var cache: Any? = null

    constructor(str: String) {
        KeyCombiner.combine("","")
        // Stores the string with each occurrence of the KeyCombiner sequence replaced by a space,
        // or unchanged if it does not occur; applyPath later tokenizes this stored value.
        source = if (str.contains(KeyCombiner.combine("",""))) str.replace(KeyCombiner.combine("",""), " ") else str
    }

    /**
     * Roster mode: setEnabled later casts the context kept in cache to AppCompatActivity.
     */
    constructor(context: Context, dialog: HostVCallAndInviteDialog) {
        source = dialog
        cache = context
    }

    constructor(context: StringIterator) {
        // Iterator mode: this LinkedList is the Queue that next() drains and expandRepeats fills.
        cache = LinkedList<String>()
        source = context
    }

    constructor(context: JSONObject) {
        // optJSONObject returns null when the key is missing, and that null is what
        // TelneVelDayInfo then receives.
        source = TelneVelDayInfo(context.optJSONObject(StringDecoder.decode("", "")))
        cache = TelneVelDayInfo(context.optJSONObject(StringDecoder.decode("", "")))
    }

    /**
     * Used by getInstance; with source null the roster methods return early with false, null or no
     * action.
     */
    constructor()

    /**
     * Removes every invited user whose uid matches ignoring case, then mirrors invitedUsers into
     * the fragment. Returns true if at least one was removed; returns false and changes nothing if
     * the dialog or any invite field is null. Example: uids [a1, B2, b2] and argument b2 leave
     * [a1] and return true.
     */
    override fun contains(vCallUser: VCallUser): Boolean {
        var retIt = false
        val dialog = source as HostVCallAndInviteDialog?
        if (dialog == null || dialog.inviteLayout == null || dialog.invitedUsers == null || dialog.inviteStatus == null) {
            return false
        }
        val it = dialog.invitedUsers.iterator()
        var enT: VCallUser
        while (it.hasNext()) {
            enT = it.next()
            if (enT.uid.equals(vCallUser.uid, ignoreCase = true)) {
                retIt = true
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the walk.
                it.remove()
            }
        }
        // onlineUserList is replaced wholesale and refreshed even when nothing was removed.
        val applyFragment = dialog.getApplyFragment()
        val users = dialog.invitedUsers
        if (applyFragment.onlineUserList != null) {
            applyFragment.onlineUserList.clear()
            applyFragment.onlineUserList.addAll(users)
            applyFragment.refreshUserList()
        }
        return retIt
    }

    /**
     * Returns the fragment's own list object, so callers see later clear and refresh changes; null
     * without a dialog or fragment.
     */
    override fun getUsers(): List<VCallUser>? {
        val dialog = source as HostVCallAndInviteDialog?
        return if (dialog != null && dialog.applyFragment != null) {
            dialog.applyFragment.onlineUserList
        } else {
            null
        }
    }

    override fun setEnabled(enabled: Boolean) {
        val dialog = source as HostVCallAndInviteDialog?
        if (dialog != null) {
            // A null context takes the dismiss branch; a non-null one must be an AppCompatActivity
            // for the cast to succeed.
            if (enabled && (cache as Context?) != null) {
                dialog.showDialog((cache as AppCompatActivity).supportFragmentManager, null)
            } else {
                dialog.dismiss()
            }
        }
    }

    override fun remove2(vCallUser: VCallUser): Boolean {
        var retIt = false
        val dialog = source as HostVCallAndInviteDialog?
        if (dialog == null) {
            return retIt
        }
        if (dialog.inviteLayout == null || dialog.invitedUsers == null || dialog.inviteStatus == null) {
            return retIt
        }
        // The listType mark is set before the membership check, so a user already present is still
        // marked 3.
        vCallUser.listType = 3
        // Adds only when the list's contains reports absent, and only then returns true; the
        // mirror step below runs either way.
        if (!dialog.invitedUsers.contains(vCallUser)) {
            dialog.invitedUsers.add(vCallUser)
            retIt = true
        }
        val applyFragment = dialog.getApplyFragment()
        val users = dialog.invitedUsers
        if (applyFragment.onlineUserList != null) {
            applyFragment.onlineUserList.clear()
            applyFragment.onlineUserList.addAll(users)
            applyFragment.refreshUserList()
        }
        return retIt
    }

    /**
     * Queued variants are served first; only an empty queue pulls from the wrapped iterator. A
     * non-empty pulled string is returned unchanged while expandRepeats queues its variants for
     * later calls. Example: pulling 'aab' returns 'aab', then 'ab', then 'aab'. Returns null once
     * both are exhausted.
     */
    override operator fun next(): String? {
        val q = cache as Queue<String>
        var next: String? = if (q.size > 0) q.poll() else null
        if (next == null && source != null) {
            next = (source as StringIterator).next()
            if (!TextUtils.isEmpty(next)) {
                expandRepeats(next!!)
            }
        }
        return next
    }

    override fun isEmpty(): Boolean = isEmpty2()

    fun isEmpty2(): Boolean {
        val dialog = source as HostVCallAndInviteDialog?
        return dialog?.isInviting() ?: false
    }

    override fun clear() {
        val dialog = source as HostVCallAndInviteDialog?
        if (dialog == null || dialog.applyFragment == null || dialog.applyFragment.friendUsers == null || dialog.applyFragment.onlineUserList == null || dialog.applyFragment.displayUserList == null) {
            return
        }
        // Only onlineUserList is emptied; the guard also requires friendUsers and displayUserList
        // to be non-null first.
        dialog.applyFragment.onlineUserList.clear()
        dialog.applyFragment.refreshUserList()
    }

    /**
     * Fills the given path from the source string, building it on the first call and afterwards
     * copying the Path in cache, so later changes to source are not seen. A token found in
     * NameSet.names becomes the current command, and each other token is split on spaces into
     * numbers for that command. Two particular commands also call addSegment at once with no
     * numbers.
     */
    fun applyPath(path: Path) {
        if (cache != null) {
            // path.set copies the contents, so the caller's edits never reach the cached Path.
            path.set(cache as Path)
            return
        }
        val path2 = Path()
        var token: String?
        var clipper = ""
        // With returnDelims true each delimiter comes back as its own token, separating commands
        // from their number groups.
        val st = StringTokenizer(source as String, KeyCombiner.combine("",""), true)
        while (st.hasMoreTokens()) {
            token = st.nextToken()
            if (token.length == 0) {
                continue
            }
            if (NameSet.names.contains(token)) {
                if (token == KeyCombiner.combine("","") || token == KeyCombiner.combine("","")) {
                    addSegment(path2, token, StringTokenizer("", ""))
                }
                clipper = token
                continue
            }
            addSegment(path2, clipper, StringTokenizer(token, " "))
        }
        // Caching happens only after a full build, so an exception during tokenizing leaves cache
        // null and the next call rebuilds.
        cache = path2
        path.set(cache as Path)
    }

    /**
     * Reads up to six numbers in order (x, y, then two more pairs) and issues the one Path call
     * matching the token: move, line, cubic, quad, horizontal line, vertical line or close, each
     * absolute or relative. Tokens past the sixth are skipped without parsing, and a token
     * matching no command adds nothing.
     */
    fun addSegment(path: Path, token: String, st: StringTokenizer) {
        var v: String
        var _x = 0.0f
        var _y = 0.0f
        var _cx1 = 0.0f
        var _cy1 = 0.0f
        var _cx2 = 0.0f
        var _cy2 = 0.0f
        var count = 0
        try {
            while (st.hasMoreTokens()) {
                v = st.nextToken()
                if (v.length == 0) {
                    continue
                }
                if (count == 0) {
                    _x = v.toFloat()
                }
                if (count == 1) {
                    _y = v.toFloat()
                }
                if (count == 2) {
                    _cx1 = v.toFloat()
                }
                if (count == 3) {
                    _cy1 = v.toFloat()
                }
                if (count == 4) {
                    _cx2 = v.toFloat()
                }
                if (count == 5) {
                    _cy2 = v.toFloat()
                }
                count++
            }
        } catch (e: Exception) {
        }
        val _lastX = 0.0f
        val _lastY = 0.0f
        var last = PointF2(0.0f, 0.0f, 0.0f)
        if (token == KeyCombiner.combine("","")) {
            path.moveTo(_x, _y)
            last = PointF2(_x, _y, 0f)
        } else if (token == KeyCombiner.combine("","")) {
            path.rMoveTo(_x, _y)
            last = PointF2(_lastX + _x, _lastY + _y, 0f)
        }
        if (token == KeyCombiner.combine("","")) {
            path.lineTo(_x, _y)
        } else if (token == KeyCombiner.combine("","")) {
            path.rLineTo(_x, _y)
        }
        if (token == KeyCombiner.combine("","")) {
            // cubicTo takes two control points then the end point, so the first number pair is
            // used as the first control point.
            path.cubicTo(_x, _y, _cx1, _cy1, _cx2, _cy2)
        } else if (token == KeyCombiner.combine("","")) {
            path.rCubicTo(_x, _y, _cx1, _cy1, _cx2, _cy2)
        }
        if (token == KeyCombiner.combine("","")) {
            path.quadTo(_x, _y, _cx1, _cy1)
        } else if (token == KeyCombiner.combine("","")) {
            path.rQuadTo(_x, _y, _cx1, _cy1)
        }
        if (token == KeyCombiner.combine("","")) {
            path.lineTo(_x, last.y)
        } else if (token == KeyCombiner.combine("","")) {
            path.rLineTo(_x, 0f)
        }
        if (token == KeyCombiner.combine("","")) {
            path.lineTo(last.x, _x)
        } else if (token == KeyCombiner.combine("","")) {
            path.rLineTo(0f, _x)
        }
        if (token == KeyCombiner.combine("","")) {
            path.close()
        } else if (token == KeyCombiner.combine("","")) {
            path.close()
        }
    }

    /**
     * Collapses each run of two or more equal characters to one, queues the collapsed string, then
     * queues one variant per run where only that run's character is doubled. Example: 'xaabbb' has
     * runs (1,2) and (3,3), collapses to 'xab' with start points 1 and 2, and queues 'xab',
     * 'xaab', 'xabb'. A string with no runs queues nothing.
     */
    fun expandRepeats(source: String) {
        var pos = -1

        val repeats = ArrayList<Pair<Int, Int>>()
        val len = source.length
        var cur = '\u0000'
        var repeat = 0
        var i = 0
        while (i <= len) {
            val c = if (i == len) '\u0000' else source[i]
            if (c == cur) {
                repeat++
            } else {
                if (repeat > 1) {
                    // Each pair is (start index of the run, run length).
                    repeats.add(Pair(pos, repeat))
                }
                pos = i
                repeat = 1
            }
            cur = c
            i++
        }
        if (repeats.size > 0) {
            val startPoints = ArrayList<Int>()

            val builder = StringBuilder()
            var point = 0
            var repeatPos = 0
            var index = 0
            while (point < repeats.size) {
                val repeat = repeats[point]
                // Copies from the end of the previous run through the first character of this run,
                // dropping the run's other characters.
                builder.append(source.substring(index, repeat.first + 1))
                // repeatPos is the collapsed length so far, so repeatPos - 1 is the kept
                // character's index in simplified.
                repeatPos += repeat.first + 1 - index
                startPoints.add(repeatPos - 1)
                index = repeat.first + repeat.second
                point++
            }
            if (index < len) {
                builder.append(source.substring(index))
            }
            val simplified = builder.toString()
            val q = cache as Queue<String>
            q.add(simplified)
            for (start in startPoints) {
                if (start > -1) {
                    // Inserts a second copy of the character at start, giving a string one longer
                    // than simplified.
                    q.add(simplified.substring(0, start) + simplified[start] + simplified.substring(start))
                }
            }
        }
    }

    companion object {
        @JvmField
        var instance: VCallTextIterator? = null

        @JvmStatic
        fun getInstance(): VCallTextIterator? {
            if (instance == null) {
                synchronized(VCallTextIterator::class.java) {
                    if (instance == null) {
                        instance = VCallTextIterator()
                    }
                }
            }
            return instance
        }
    }
}
