/*
 * Holds a GeoPushSource under the name memberApi and adds no behaviour.
 */
package infra

import app.repository.GeoPushSource

class MemberApiHolder(
	val memberApi : GeoPushSource
)
