// Stand-in for navigation-ui's Kotlin extension androidx.navigation.ui.setupWithNavController on
// NavigationBarView (not served here); it calls NavigationUI.setupWithNavController.
package androidx.navigation.ui

import androidx.navigation.NavController
import com.google.android.material.navigation.NavigationBarView

fun NavigationBarView.setupWithNavController(navController: NavController) {
    NavigationUI.setupWithNavController(this, navController)
}
