package privacy

import launch.LaunchConfig

/** A launcher that asks for the privacy consent first. */
interface PrivacyHandler {
    /**
     * Implementers get a consent-first launch unless they override this.
     */
    fun getLaunchConfig(): LaunchConfig = LaunchConfig(privacyFirst = true)
}
