package app.pointcard

import android.content.SharedPreferences

/**
 * Follows the stored point-card display type: any preference change posts the stored type to the
 * view model's filter.
 */
class PreferenceChangeObserver(private val viewModel: PointCardViewModel) :
    SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        viewModel.filterState.value = viewModel.useCase.getPreferences()
    }
}
