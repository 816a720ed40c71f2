/*
 * Lets a fragment declare its list adapter as a lazy property, built on first access from the
 * fragment's activity.
 */
package app.listui

import androidx.fragment.app.Fragment
import com.hl.kotlin.listadatper.InflateListAdapter
import com.hl.kotlin.listadatper.InflateViewHolder

inline fun <reified T> Fragment.inflateAdapter(
        layoutRes: Int,
        noinline bindAction: InflateViewHolder<T>.(T) -> Unit
): Lazy<InflateListAdapter<T>> = lazy {
    // Throws if first read while the fragment has no activity.
    InflateListAdapter<T>(activity!!, layoutRes, bindAction)
}
