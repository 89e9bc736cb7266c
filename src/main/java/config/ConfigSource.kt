package config

/**
 * Where the app's settings come from. Default is the application's own preference stores.
 */
sealed class ConfigSource {
    class Default private constructor() : ConfigSource() {
        companion object {
            @JvmField val INSTANCE = Default()
        }
    }
}
