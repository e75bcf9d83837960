/*
 * Tells whether the controller currently shows the home fragment. It throws if no destination is
 * set yet.
 */
package com.draleza.project.util

import androidx.navigation.NavController
import com.draleza.texturesforminecraftpe.R

object NavDestinationUtil {
    fun isOnHomeDestination(navController: NavController): Boolean {
        return navController.currentDestination!!.id == R.id.home_fragment
    }
}
