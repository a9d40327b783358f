/*
 * Does nothing with the tapped menu; the shared instance serves as a default click handler.
 */
package jp.co.syvarel.service.ui

import jp.co.syvarel.model.api.ServiceMenu

/** デフォルトのクリックハンドラ. */
internal class EmptyClickHandler : (ServiceMenu) -> Unit {
    override fun invoke(it: ServiceMenu) {
    }

    companion object {
        val instance = EmptyClickHandler()
    }
}
