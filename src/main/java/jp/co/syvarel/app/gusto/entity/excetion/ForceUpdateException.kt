package jp.co.syvarel.app.gusto.entity.excetion

/**
 * 強制アップデート時に呼び出される
 */
class ForceUpdateException(message: String) : RuntimeException(message)
