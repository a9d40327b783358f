package jp.co.syvarel.app.gusto.entity.postcode

/**
 * APIから送られて来る都道府県の結果
 */
data class Prefecture(val code: String, val name: String)
