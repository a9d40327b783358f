/*
 * Declares the single suspending read of all geo push records.
 */
package app.repository

import app.model.GeoPush

interface GeoPushSource {
    suspend fun getGeoPushes(): List<GeoPush>
}
