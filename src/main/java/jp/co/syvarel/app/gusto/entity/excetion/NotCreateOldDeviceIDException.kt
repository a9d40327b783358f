package jp.co.syvarel.app.gusto.entity.excetion

/**
 * 旧端末IDが存在しない時に呼び出される
 */
class NotCreateOldDeviceIDException : RuntimeException()
