package permission

import android.Manifest

/**
 * カメラのパーミッション (the campaign pages' video capture asks for it)
 */
val CAMERA_PERMISSIONS = arrayOf(
    Manifest.permission.CAMERA,
)
