// Stand-in for com.google.firebase.remoteconfig.ConfigUpdateListener (firebase-config, not served here).
package com.google.firebase.remoteconfig

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)
    fun onError(error: FirebaseRemoteConfigException)
}
