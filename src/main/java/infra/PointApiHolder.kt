package infra

import app.repository.AreaRepository

/**
 * Holds the AreaRepository exposed as pointApi; adds no behaviour.
 */
class PointApiHolder(
	val pointApi : AreaRepository
)
{
	/** The stored area of this id, or null. */
	suspend fun getArea(id: String) = pointApi.getArea(id)
}
