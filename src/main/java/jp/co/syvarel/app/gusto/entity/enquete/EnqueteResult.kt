package jp.co.syvarel.app.gusto.entity.enquete

import java.io.Serializable

/**
 * アンケート結果
 */
class EnqueteResult: Serializable
