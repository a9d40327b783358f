package jp.co.syvarel.app.gusto.entity.excetion

/**
 * APIメンテ時に呼び出される
 */
class MaintenanceException(message: String) : RuntimeException(message)
