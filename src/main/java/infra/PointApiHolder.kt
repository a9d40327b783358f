package infra

import app.repository.AreaRepository

/**
 * Holds the AreaRepository exposed as pointApi; adds no behaviour.
 */
class PointApiHolder(
	val pointApi : AreaRepository
)
