package jp.co.syvarel.app.gusto.entity.excetion

/**
 * UUIDが見つからない時に呼び出される
 */
class NotFoundUUIDExcetion : RuntimeException("Not Found UUID:")
