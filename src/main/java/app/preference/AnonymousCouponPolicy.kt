/*
 * Holds an anonymous-coupon LiveData flag; disabling it also writes the session's created date,
 * never earlier than its last refresh date.
 */
package app.preference

import androidx.lifecycle.MutableLiveData
import app.prefs.LoginSession
import org.threeten.bp.LocalDateTime as DateTime

class AnonymousCouponPolicy(private val anonymousPreference: LoginSession) {
	val enabled = MutableLiveData(false)

	fun setEnabled(validate: Boolean) {
		enabled.value = validate

		if (!validate) {
			val now = DateTime.now()
			// Picks the later time: with now at 10:00 and last refresh at 11:00, 11:00 is stored;
			// with last refresh at 09:00, now is stored.
			val till = if (now > anonymousPreference.getLastRefreshDate()) {
				now
			}
			else {
				anonymousPreference.getLastRefreshDate()
			}

			anonymousPreference.setCreatedDate(till)
		}
	}

	/** The same as setEnabled, under the name MainActivity calls. */
	fun update(value: Boolean) = setEnabled(value)
}
