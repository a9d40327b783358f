/*
 * Application holding a nullable memberId; onCreate stores it as the static instance, and
 * getInstance constructs a new one if none is stored yet.
 */
package app.coupon2

import android.app.Application

class CouponApp : Application() {

	companion object {
		private var instance: CouponApp? = null

		fun getInstance(): CouponApp {
			return instance ?: let {
				instance = CouponApp()
				instance!!
			}
		}
	}

	var memberId: String? = null

	override fun onCreate() {
		super.onCreate()
		instance = this
	}
}
