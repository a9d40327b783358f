// Stand-in for com.google.firebase.remoteconfig.ConfigUpdate (firebase-config, not served here):
// the keys a real-time update changed.
package com.google.firebase.remoteconfig

abstract class ConfigUpdate {
    abstract val updatedKeys: Set<String>

    companion object {
        @JvmStatic
        fun create(updatedKeys: Set<String>): ConfigUpdate = object : ConfigUpdate() {
            override val updatedKeys: Set<String> = updatedKeys
        }
    }
}
