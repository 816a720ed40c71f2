/*
 * Each invoke makes a new instance of the class through its no-argument constructor and casts it
 * to Fragment.
 */
package app.ui.home

import androidx.fragment.app.Fragment
import kotlin.jvm.java
import kotlin.reflect.KClass

class FragmentCreator(private val fragmentClass: KClass<*>) :
    Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragmentClass.java.newInstance() as Fragment
    }

}
