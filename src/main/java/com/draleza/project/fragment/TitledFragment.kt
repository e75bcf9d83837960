/*
 * Gives fragments a title read from their arguments and builds fragments of a given class by
 * reflection, attaching the supplied arguments.
 */
package com.draleza.project.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

abstract class TitledFragment : Fragment() {
    val title: String
        get() {
            return requireArguments().getString("title", "")
        }

    companion object {
        fun newInstance(clazz: Class<*>, args: Bundle?): TitledFragment {
            var fragment: TitledFragment? = null
            try {
                fragment = clazz.newInstance() as TitledFragment
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // set the arguments
            if (fragment != null && args != null) {
                fragment.arguments = args
            }

            // If the class cannot be instantiated or cast, fragment stays null and this throws.
            return fragment!!
        }
    }
}
