/*
 * Checks the rows HistoryAdapter produces under Robolectric. A submitted list of history items is
 * turned into view types, which are layout ids, and single rows are created and bound through the
 * adapter's own onCreateViewHolder and onBindViewHolder. The tests then read the text, visibility
 * and click handling from the data-binding objects. Before each test the app theme is set and the
 * smile-point module's mapper is added to DataBindingUtil's merged mapper.
 */
package app.history.observe

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.recyclerview.widget.RecyclerView
import app.history.toHistoryTransaction
import app.history.toYearMonth
import app.model.HistoryItem
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.api.HistoryTransactionResponse
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import smilebinding.LayoutHeaderHistoryBinding2
import smilebinding.LayoutHistoryTransactionBinding2
import smilebinding.LayoutPointTypeBinding2

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryAdapterTest {

    private val context = RuntimeEnvironment.getApplication()
    private var helpClicks = 0
    /**
     * The help callback only counts its calls, so a test can check the header's help icon.
     */
    private val adapter = HistoryAdapter { helpClicks++ }
    private val parent by lazy { FrameLayout(context) }

    @Before
    fun joinSmilePointMapper() {
        context.setTheme(R.style.AppTheme)
        // The root mapper waits on other modules: add the smile-point module's mapper the way its
        // collectDependencies does.
        val field = DataBindingUtil::class.java.getDeclaredField("sMapper")
        field.isAccessible = true
        (field.get(null) as MergedDataBinderMapper)
            .addMapper(jp.co.syvarel.smile.point.ui.DataBinderMapperImpl() as DataBinderMapper)
    }

    /**
     * Every transaction has the same date and description; the type string sets its label, for
     * example label-EARN.
     */
    private fun transaction(id: String, point: Long, type: String) =
        HistoryTransactionResponse(id, point, "visit", "2024-05-03 12:00:00", type, "label-$type", "2024-05").toHistoryTransaction()

    /**
     * The holder is created for the view type at that position and bound to that position.
     */
    private fun bind(position: Int): RecyclerView.ViewHolder =
        adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }

    @Test
    fun pointHistoryDataBecomesItsRows() {
        adapter.submitList(
            listOf(
                HistoryItem.Header(1500),
                HistoryItem.PointTypeItem(100, LocalDate.of(2099, 1, 31), 1),
                HistoryItem.PointTypeItem(0, LocalDate.of(2099, 1, 31), 2),
                "2024-05".toYearMonth(),
                transaction("t1", 10, "EARN"),
                transaction("t2", -5, "USE"),
                transaction("t3", 0, "SOMETHING_NEW"),
                HistoryItem.Footer
            )
        )
        // The YearMonth item becomes the date header and the Footer becomes the point description
        // row.
        assertEquals(
            listOf(
                R.layout.layout_header_history, R.layout.layout_point_type, R.layout.layout_point_type,
                R.layout.layout_group_date_header, R.layout.layout_history_transaction,
                R.layout.layout_history_transaction, R.layout.layout_history_transaction, R.layout.layout_point_description
            ),
            (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
        )

        val header = (bind(0) as HistoryAdapter.HeaderViewHolder).binding as LayoutHeaderHistoryBinding2
        // 1500 shows with a thousands separator.
        assertEquals("1,500", header.tvHeader.text.toString())
        header.imvHelp.performClick()
        assertEquals(1, helpClicks)

        // only a balance above zero shows its expiry
        val balance = (bind(1) as HistoryAdapter.PointTypeViewHolder).binding as LayoutPointTypeBinding2
        assertEquals(View.VISIBLE, balance.tvPointType.visibility)
        // The month and day show without zero padding.
        assertEquals("有効期限 2099/1/31", balance.tvPointType.text.toString())
        val empty = (bind(2) as HistoryAdapter.PointTypeViewHolder).binding as LayoutPointTypeBinding2
        assertEquals(View.GONE, empty.tvPointType.visibility)

        // Position 3 is the date header, so transactions start at 4.
        val earned = (bind(4) as HistoryAdapter.HistoryTransactionViewHolder).binding as LayoutHistoryTransactionBinding2
        assertEquals("+10", earned.tvPoint.text.toString())
        // The chip shows the transaction's label as given.
        assertEquals("label-EARN", earned.chip.text.toString())
        assertEquals("獲得", earned.tvPointDescription.text.toString())
        val used = (bind(5) as HistoryAdapter.HistoryTransactionViewHolder).binding as LayoutHistoryTransactionBinding2
        assertEquals("-5", used.tvPoint.text.toString())
        assertEquals("利用", used.tvPointDescription.text.toString())
        // a type the app doesn't know is shown as expired, without a sign
        val unknown = (bind(6) as HistoryAdapter.HistoryTransactionViewHolder).binding as LayoutHistoryTransactionBinding2
        assertEquals("0", unknown.tvPoint.text.toString())
        assertEquals("失効", unknown.tvPointDescription.text.toString())
    }

    @Test
    fun aBalanceWithoutAnExpiryDateShowsNoDate() {
        adapter.submitList(listOf(HistoryItem.PointTypeItem(100, null, 1)))
        val balance = (bind(0) as HistoryAdapter.PointTypeViewHolder).binding as LayoutPointTypeBinding2
        assertEquals(View.VISIBLE, balance.tvPointType.visibility)
        // A null date still leaves the row visible and keeps the label's trailing space.
        assertEquals("有効期限 ", balance.tvPointType.text.toString())
    }
}
