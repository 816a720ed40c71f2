/*
 * Shows toast messages, optionally followed by a number from an Offset. One instance is created
 * lazily and shared through both instance and getInstance. On SDK levels below 30 the toast is
 * built directly, its text view is centred by a resource id looked up at run time, and the toast
 * is passed to ToastCompat before showing. On level 30 and above ToastCompat shows the text
 * itself. showToastById resolves a string resource and then takes the same path.
 */
package app.login8

import android.content.res.Resources
import android.os.Build
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.AppRuntime
import app.login3.TextResolver
import app.util6.StringCodec
import app.util8.ToastCompat
import app.assets.ResourceHelper
import java.lang.reflect.Field

class ToastUtil {
    companion object{
        private val lazyInstance: Lazy<ToastUtil> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ToastUtil() }

        /**
         * Reading the lazy value here creates the instance as soon as the companion loads, and
         * getInstance returns that same object.
         */
        @JvmField
        val instance: ToastUtil = lazyInstance.value

        @JvmStatic
        public fun getInstance(): ToastUtil {
            return lazyInstance.value
        }
    }

    public fun showToast(message: CharSequence?, offset: Offset?) {
        // With Offset(7) the text becomes the message, a newline and 7. The no-argument Offset
        // appends -1.
        val text = SpannableStringBuilder(message)
        if (offset != null) {
            text.append("\n").append("" + offset.messageId)
        }
        TextResolver.resolve("", "")

        var id = 0
        // Below level 30 the default toast view is reachable through toast.view, so its text can
        // be centred.
        if (Build.VERSION.SDK_INT < 30) {
            val context = AppRuntime.application
            val tnField: Field? = ToastCompat.innerField
            try {
                // Duration 0 is Toast.LENGTH_SHORT. A null application context throws here, and
                // the outer catch then drops the toast.
                val toast = Toast.makeText(context!!.applicationContext, text, 0)
                val resourceHelper = ResourceHelper.getInstance()
                val name = StringCodec.encode("", "")
                val type = StringCodec.encode("", "")
                val pkg = StringCodec.encode("", "")
                val resources: Resources = resourceHelper.resources
                try {
                    // The identifier is looked up in the resources from ResourceHelper, not in the
                    // toast's context.
                    id = resources.getIdentifier(name, type, pkg)
                } catch (e: Exception) {
                    // the lookup falls back to id 0
                }
                (toast.view!!.findViewById<View>(id) as TextView).setGravity(Gravity.CENTER)
                // The toast is passed to ToastCompat after the view is adjusted and before show.
                ToastCompat.hookToast(toast)
                toast.show()
            } catch (e: Exception) {
                // Any failure, including a missing text view or a failed cast, skips the toast
                // silently.
                return
            }
        } else {
            ToastCompat.showToast(AppRuntime.application, text, 0)
        }

    }

    public fun showToastById(resId: Int, offset: Offset?) {
        // Resource lookup failures propagate from here because they happen outside showToast's
        // catch.
        val message: String = ResourceHelper.getInstance().getString(resId)
        this.showToast(message, offset)
    }

    /**
     * Holds a message number. Both offsets are fixed at -1 in every instance, so two Offsets are
     * equal exactly when their messageId values match.
     */
    public class Offset {
        public val messageId: Int
        public val xOffset: Int = -1
        public val yOffset: Int = -1

        public constructor(messageId: Int) {
            this.messageId = messageId
        }

        public constructor() {
            this.messageId = -1
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is Offset) {
                return false
            } else {
                if (this.xOffset != other.xOffset) {
                    return false
                } else if (this.yOffset != other.yOffset) {
                    return false
                } else {
                    return this.messageId == other.messageId
                }
            }
        }

        override fun hashCode(): Int {
            // For messageId 5 this gives ((-1 * 31) + -1) * 31 + 5 = -987, consistent with equals
            // because it uses the same three fields.
            return (this.xOffset * 31 + this.yOffset) * 31 + this.messageId
        }

        public override fun toString(): String {
            return StringBuilder().append(TextResolver.resolve("", "")).append(this.xOffset)
                .append(TextResolver.resolve("", "")).append(this.yOffset).append(TextResolver.resolve("", "")).append(this.messageId)
                .append(')').toString()
        }
    }
}
