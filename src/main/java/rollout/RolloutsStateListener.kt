/*
 * Copies each rollout assignment into a b_2 record, shortening long parameter keys, then passes
 * the list to baseWebClient.f. Only when f.b returns true is f.a's result wrapped in n_2 and
 * handed to baseWebClient.b.
 */
package rollout

import db.b_2
import db.n_2
import db.o_2
import ld.e_2
import ld.f_2
import x5.m_2

/**
 * Listener that records rollout state updates for Crashlytics.
 */
class RolloutsStateListener(
    private val baseWebClient: o_2
) : f_2 {

    override fun a(rolloutsState: e_2) {
        val rolloutAssignments = rolloutsState.a().map { rolloutAssignment ->
            val rolloutId = rolloutAssignment.c()
            val variantId = rolloutAssignment.a()
            val parameterKey = rolloutAssignment.b()
            val parameterValue = rolloutAssignment.e()
            val templateVersion = rolloutAssignment.d()

            // A key over 256 characters keeps its first 256, so a 300-character key loses its last
            // 44.
            return@map b_2(
                rolloutId,
                variantId,
                if (parameterKey.length > 256) parameterKey.substring(
                    0,
                    256
                ) else parameterKey,
                parameterValue,
                templateVersion
            )
        }
        // The lock keeps the b check and the a read together against other holders of the same
        // lock.
        synchronized(baseWebClient.f) {
            if (baseWebClient.f.b(rolloutAssignments)) {
                val updatedAssignments = baseWebClient.f.a()
                baseWebClient.b.a(n_2(0, baseWebClient, updatedAssignments))
            }
        }
        m_2.t.F("Updated Crashlytics Rollout State", null)
    }
}
