package jp.co.syvarel.payment.ui.model

import xp.f_2
import xp.p_2
import zp.b_2

/**
 * Built once with the Asia/Tokyo zone id and shared by parseApiDateTime.
 */
internal val mobilePaymentApiDateTimeFormatter = b_2.i.f(p_2.s("Asia/Tokyo"))

internal fun String.parseApiDateTime(): f_2 {
    return f_2.Q(this, mobilePaymentApiDateTimeFormatter)
}
