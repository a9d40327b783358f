/*
 * Holds a LauncherUsecase as a ViewModel, and adds no state or behaviour of its own.
 */
package app.launcher.ui

import androidx.lifecycle.ViewModel
import app.launcher.LauncherUsecase

class LauncherUsecaseViewModel(val launcherUsecase: LauncherUsecase) : ViewModel() {
}
