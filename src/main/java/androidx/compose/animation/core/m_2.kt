package androidx.compose.animation.core

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The app's navigation helpers, kept under the name the code calls them by.
 */
object m_2 {

    /** The NavController of the host the fragment sits in. */
    @JvmStatic
    fun C(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
