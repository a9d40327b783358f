// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigException (firebase-config, not served here).
package com.google.firebase.remoteconfig

import com.google.firebase.FirebaseException

open class FirebaseRemoteConfigException(message: String, cause: Throwable? = null) :
    FirebaseException(message, cause ?: Exception(message))
