/*
 * Builds a point-barcode summary for the current user, picking member or guest repository calls
 * from login state. Account info and barcode are fetched concurrently on the IO dispatcher. Once
 * both finish, the balances expiring soon are totalled and combined with the barcode number and
 * point total into a SmilePointBarcode.
 */
package smile.point

import app.history.SmilePointBarcode
import infra.guestBarcodeGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit
import util.TimeSplitter

/**
 * @Description 스마일 포인트 회원 바코드 정보
 * */
internal suspend fun SmilePointUseCase.getSmilePointBarcodeInfo() = coroutineScope {
    // Login state is read once, so both requests use the same member or guest branch.
    val (pointRepository, isMember) = this@getSmilePointBarcodeInfo.repository to this@getSmilePointBarcodeInfo.accountPreference.isLoggedIn()
    val info = async {
        when (isMember) {
            true -> withContext(Dispatchers.IO) { pointRepository.smilePointGetInfo() }
            false -> withContext(Dispatchers.IO) { pointRepository.guestInfo() }
        }
    }
    val barcode = async {
        when (isMember) {
            true -> withContext(Dispatchers.IO) { pointRepository.barcodeGeneratorLambda() }
            false -> withContext(Dispatchers.IO) { pointRepository.guestBarcodeGenerator() }
        }
    }
    // If either request throws, coroutineScope cancels the other and rethrows.
    val smilepoint = info.await()
    val pointBarcode = barcode.await()
    // Sum of points that expire within the next 60 days
    val havePoint = runCatching {
        // Entries with a null expiry are skipped, and one unparsable date sets the whole sum to 0.
        // An expiry today is 0 days away and counts, 60 days away does not, and past dates are
        // negative and excluded.
        smilepoint.pointBalances.filter { it ->
            val come = it.expiredAt?.let { date ->
                LocalDate.now().until(TimeSplitter.parseDate(date, "yyyy-MM-dd"), ChronoUnit.DAYS) in (0L..59L)
            } ?: false
            come
        }.sumOf { it.point }
    }.getOrDefault(0L)
    val balance = SmilePointBarcode(
        barcodeNumber = pointBarcode.pointBarcodeNumber,
        point = smilepoint.point,
        nearestExpiredPointTotal = havePoint
    )
    balance
}
