package com.draleza.project.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentUtil {

    /**
     * Puts the fragment into the container under the tag, replacing whatever the container held,
     * so the screen can find it again with findFragmentByTag.
     */
    fun showFragment(fragmentManager: FragmentManager, fragment: Fragment, containerId: Int, tag: String) {
        // commit() runs asynchronously and throws if called after the activity has saved its
        // state.
        fragmentManager.beginTransaction()
            .replace(containerId, fragment, tag)
            .commit()
    }
}
