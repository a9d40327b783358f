// Stand-in for com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration (firebase-config,
// not served here): remove() detaches the listener it was returned for.
package com.google.firebase.remoteconfig

fun interface ConfigUpdateListenerRegistration {
    fun remove()
}
