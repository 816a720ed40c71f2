/*
 * Builds a PagerAdapter on the activity's fragment manager, with one FragmentCreator per class.
 */
package app.ui.home

import androidx.fragment.app.FragmentActivity
import com.hl.kotlin.tools.PagerAdapter
import kotlin.reflect.KClass

class PagerAdapterFactory(
    private val activity: FragmentActivity,
    private val fragmentClasses: Array<KClass<*>>
) : Function0<PagerAdapter> {

    override fun invoke(): PagerAdapter {
        // Keeps array order, so page i uses fragmentClasses[i].
        val fragmentCreators = fragmentClasses.map { FragmentCreator(it) }
        return PagerAdapter(activity.supportFragmentManager, fragmentCreators)
    }

}
