/*
 * Plain Exception that requires both a message and a non-null cause.
 */
package jp.co.syvarel.model.exception

class RemoteConfigException(message: String, cause: Throwable) : Exception(message, cause)
