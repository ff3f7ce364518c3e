package config

/** The app's channel ("001" to "005", the market it was shipped to), from the settings. */
class ConfigRepository(val channel: String)
