/*
 * Combines phone and SMS visibility with logical AND.
 */
package smile.point

class SmsVisibilityAndCombiner { suspend operator fun invoke(phoneVisible: Boolean, smsVisible: Boolean) = phoneVisible && smsVisible }
