/*
 * Tests the point-history paging of SmilePointUseCase and its view model against fake
 * collaborators, with no server. Each fake is a java.lang.reflect.Proxy whose handler answers by
 * method name alone and ignores the arguments. getHistory returns historySize rows dated in month
 * and counts its calls. The first four tests call GetHistoryBlock directly and read its triple:
 * the items, whether more can load, and whether the list came from the API. The last test
 * dispatches LoadHistory actions to SmilePointHistoryViewModel and polls its state through settle.
 */
package smile.point

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.api.SmilePointApi
import app.crashlytics.CrashlyticsLogging
import app.model.HistoryItem
import app.prefs.AccountStore
import app.prefs.LoginSession
import firebase.remoteconfig.RemoteConfigDataSource
import infra.SmilePointRepository
import java.lang.reflect.Proxy
import jp.co.syvarel.model.api.HistoryTransactionResponse
import jp.co.syvarel.model.api.PointBalancesResponse
import jp.co.syvarel.model.api.SmilePointInformationResponse
import jp.co.syvarel.smile.point.ui.history.HistoryViewState
import jp.co.syvarel.smile.point.ui.history.SmilePointHistoryAction
import jp.co.syvarel.smile.point.ui.history.SmilePointHistoryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate

// Under Robolectric: the history cache works on Dispatchers.IO, whose start reads android.os.Build.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HistoryPagingTest {

    /**
     * Rows returned by each getHistory call; the tests set 19 for a short page and 0 for an empty
     * history.
     */
    private var historySize = 20
    /**
     * Counts every getHistory call the proxy answers, whatever its arguments.
     */
    private var historyCalls = 0
    /**
     * Used both as the date prefix and as the last field of each fake row; the paging test
     * switches it to 2024-04 so the second page can be told apart.
     */
    private var month = "2024-05"

    /**
     * T must be an interface, or newProxyInstance throws IllegalArgumentException; a null answer
     * for a method with a primitive return type throws NullPointerException.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * getInfo always gives a balance of 150, which the tests expect back as Header(150); any
     * unexpected method fails with its name.
     */
    private val api = proxy<SmilePointApi> { name ->
        when (name) {
            "getInfo" -> SmilePointInformationResponse(150, listOf(PointBalancesResponse(150, "2099-01-31", 1, "normal")))
            "getHistory" -> {
                // Counted before the list is built, so an empty page still counts. Row i is dated
                // on day i % 9 + 1, so row 10 reads 2024-05-02 12:00:00.
                historyCalls++
                List(historySize) { HistoryTransactionResponse("t$it", 10, "visit", "$month-0${it % 9 + 1} 12:00:00", "EARN", "earned", month) }
            }
            else -> error(name)
        }
    }

    /**
     * The two member checks answer true and the push-token check false; the user id and access
     * token are both member-1.
     */
    private val accountStore = proxy<AccountStore> { name ->
        when (name) {
            "isUserTypeMember", "getUserTypeMember", "isPushSmilePointTokenSuccessfully" -> name != "isPushSmilePointTokenSuccessfully"
            "getUserId", "getAuth0AccessToken" -> "member-1"
            else -> null
        }
    }

    private val loginSession = proxy<LoginSession> { null }

    // A cancelled scope: the remote-config watch of the repository never starts.
    private val repository = SmilePointRepository(
        api, accountStore, loginSession,
        RemoteConfigDataSource(proxy<CrashlyticsLogging> { null }),
        CoroutineScope(Job().apply { cancel() })
    )

    /**
     * These are fields, so each test gets a fresh use case, repository and set of counters.
     */
    private val useCase = SmilePointUseCase(repository, loginSession, accountStore)

    /**
     * Runs the block inside runBlocking and passes it the blocking coroutine's scope.
     */
    private fun firstBlock() = runBlocking { GetHistoryBlock(useCase)(this) }

    @Test
    fun aFullPageCanLoadMoreAndIsCachedWithTheList() {
        val (items, canLoadMore, fromApi) = firstBlock()
        // A page of exactly 20 rows is expected to allow more.
        assertTrue(canLoadMore)
        assertTrue(fromApi)
        assertEquals(20, items.filterIsInstance<HistoryItem.HistoryTransaction>().size)
        assertEquals(HistoryItem.Header(150), items.first())
        // fetchPointInfo is expected to return the same list paired with true.
        assertEquals(items to true, runBlocking { useCase.fetchPointInfo() })
    }

    @Test
    fun aShortPageIsTheEndOfTheList() {
        historySize = 19
        val (_, canLoadMore, _) = firstBlock()
        assertFalse(canLoadMore)
    }

    @Test
    fun aRepeatedFirstPageIsServedFromTheCache() {
        val first = firstBlock()
        val second = firstBlock()
        // Each block calls the API once; only the third value shows that the second list was kept.
        assertEquals(2, historyCalls)
        assertEquals(first.first, second.first)
        assertFalse("the cached list is kept, not reloaded", second.third)
    }

    @Test
    fun anEmptyHistoryShowsTodayWithALoadingRow() {
        // An empty page is expected to end with a Loading row and to stop paging.
        historySize = 0
        val (items, canLoadMore, _) = firstBlock()
        assertEquals(HistoryItem.Loading, items.last())
        assertFalse(canLoadMore)
    }

    @Test
    fun aNextPageIsAppendedBelowTheShownItems() {
        val vm = SmilePointHistoryViewModel(useCase, CoroutineScope(Job().apply { cancel() }))
        vm.dispatchEvent(SmilePointHistoryAction.LoadHistory(delay = 0L))
        // Keeps the first page to compare with after the next load.
        val shown = settle(vm) { it.isNotEmpty() }
        // The next page is of the month before; the screen asks for it on scrolling to the end.
        month = "2024-04"
        vm.dispatchEvent(SmilePointHistoryAction.LoadHistory)
        val april = HistoryItem.GroupDate(LocalDate.of(2024, 4, 1))
        val items = settle(vm) { april in it }
        assertEquals(HistoryItem.Header(150), items.first())
        // The earlier items stay on top, unchanged and in order.
        assertEquals(shown, items.take(shown.size))
        // April's group date follows them directly, so the new page is appended below.
        assertEquals(april, items[shown.size])
        assertFalse(HistoryItem.Loading in items)
        // Stops the view model's coroutines so they don't outlive the test.
        vm.viewModelScope.coroutineContext[Job]?.cancel()
    }

    /** Runs the main looper until the view model shows content that [done] accepts. */
    private fun settle(vm: SmilePointHistoryViewModel, done: (List<HistoryItem>) -> Boolean): List<HistoryItem> {
        // At most 200 rounds with a 10 ms sleep each, so a stuck load fails after about two
        // seconds.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            (vm.uiState.value as? HistoryViewState.Content)?.items?.takeIf(done)?.let { return it }
            // Gives the background work time to post its result to the main looper.
            Thread.sleep(10)
        }
        // Fails with the last state, so a timeout shows where the screen stopped.
        error("not settled: ${vm.uiState.value}")
    }
}
