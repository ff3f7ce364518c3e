package app.main

/** The app's identity as the ad library knows it. */
interface AppInfo {
    /**
     * The library only reads these values; the app supplies them.
     */
    val appClient: String
    val appName: String
    val projectId: String
    val version: String
}
