/*
 * Maps a file path to a MIME type from the text after its last dot, lowercased.
 */
package app.mime

import java.util.Locale

object MimeTypeUtil {
    // 追加で登録したい拡張子の MIME 定義
    val EXTRA_MIME_TYPES = mapOf(
        "mkv" to "video/x-matroska",
        "glb" to "model/gltf-binary",
    )

    // パスの拡張子から MIME タイプを返す (拡張子が無ければ null)
    fun getMimeType(path: String): String? {
        // No dot or a trailing dot yields null; "clip.MKV" is looked up as "mkv" and reaches
        // EXTRA_MIME_TYPES only if both earlier tables lack it.
        val ext = path.substringAfterLast('.', "").takeIf { it.isNotEmpty() }

        return if (ext != null) {
            val lowerExt = ext.lowercase(Locale.US)
            // 既定の対応表、MimeTypeMap の順に探す
            LmLiveBinding.knownMimeTypes[lowerExt]
                ?: LmLiveBinding.mimeTypeMap.getMimeTypeFromExtension(lowerExt)
                    // その他追加の MIME
                    ?: EXTRA_MIME_TYPES[lowerExt]
        } else {
            null
        }
    }
}
