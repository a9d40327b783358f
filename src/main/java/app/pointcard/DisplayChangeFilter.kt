/*
 * Decides whether a newly picked display type counts as a change from the stored preference.
 */
package app.pointcard

import androidx.arch.core.util.Function
import app.model.PointDisplayType

class DisplayChangeFilter<I, O>(private val viewModel: PointCardViewModel) :
    Function<PointDisplayType, Boolean> {
    /**
     * False when the type equals the stored one, and also when NONE is stored and INVISIBLE is
     * picked; for example, stored NONE and picked R_POINT_ONLY gives true.
     */
    override fun apply(type: PointDisplayType): Boolean {
        return (viewModel.useCase.getPreferences() == PointDisplayType.NONE && type == PointDisplayType.INVISIBLE)
            .not() &&
                viewModel.useCase.getPreferences() != type
    }
}
