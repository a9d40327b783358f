/*
 * Builds a WebECsiteService from an image kind and nullable inputs; the result may be null.
 */
package app.factory

import app.component.ComponentOptions
import app.component.ThemeDao
import app.component.WebECsiteService
import app.image.AmedasSource

interface ComponentFactory {
    fun create(activity: ThemeDao?, imageKind: Int, apiConstant: ComponentOptions?, amedasSource: AmedasSource?): WebECsiteService?
}
