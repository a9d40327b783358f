package jp.co.syvarel.app.gusto.entity.excetion

/**
 * 必要となるUrl情報が未ロードの時に発生
 */
class NotLoadUrlException : RuntimeException()
