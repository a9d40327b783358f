/*
 * Receives each list resource from InfoViewModel and hands its data to the adapter. Only when that
 * data holds at least one item does it store the current local time as the repository's last read
 * time.
 */
package jp.co.syvarel.account.ui

import androidx.lifecycle.Observer
import app.base.lib.account.model.InformationDpo
import app.base.lib.account.ui.InfoAdapter
import app.base.lib.account.ui.InfoViewModel
import app.base.lib.account.ui.databinding.ActivityInfoBinding
import app.base.lib.core.data.Resource
import org.threeten.bp.LocalDateTime

internal class InformationObserver(
    private val viewModel: InfoViewModel,
    private val activity: InfoActivity,
    private val adapter: InfoAdapter,
    private val binding: ActivityInfoBinding
) : Observer<Resource<List<InformationDpo>>> {

    override fun onChanged(t: Resource<List<InformationDpo>>) {
        adapter.submitList(t.data)
        if (!t.data.isNullOrEmpty()) {
            viewModel.infoRepository.lastReadTime.set(LocalDateTime.now())
        }
    }

}
