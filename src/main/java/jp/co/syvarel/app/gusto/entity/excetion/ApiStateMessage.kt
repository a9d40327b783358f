package jp.co.syvarel.app.gusto.entity.excetion

/**
 * API中のエラーメッセージを格納する
 */
class ApiStateMessage(val message: String)
