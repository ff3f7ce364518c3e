/*
 * Creates a Fragment by reflection from a class name, without ever throwing to the caller.
 */
package com.ralterix.android.takeaway.ui.activity

import androidx.fragment.app.Fragment

abstract class FragmentCreator {

    companion object {

        @JvmStatic
        fun createFragment(clazzName: String): Fragment {
            var fragment: Fragment
            try {
                val clazz = Class.forName(clazzName)
                // This needs a public no-argument constructor. A missing class, a failing
                // constructor or a non-Fragment type all fall back to an empty Fragment.
                fragment = clazz.getDeclaredConstructor().newInstance() as Fragment
            } catch (e: Exception) {
                fragment = Fragment()
            }

            return fragment
        }
    }
}
