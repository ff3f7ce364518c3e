package launch

/** How the launcher starts: privacyFirst asks for the privacy consent before the splash ad. */
class LaunchConfig(val privacyFirst: Boolean)
