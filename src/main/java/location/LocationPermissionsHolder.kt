package location

/** The location permissions, as the screens that ask for them read them. */
object LocationPermissions {
    val PERMISSIONS: Array<String> = LOCATION_PERMISSIONS
}
