/*
 * Releases shared references, accepting null, and can be disposed as a whole.
 */
package app.image.release

import com.facebook.common.references.SharedReference

interface ReferenceReleaser {
    fun release(sharedReference: SharedReference<*>?)
    fun dispose()
}
