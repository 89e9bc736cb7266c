package annotations

/**
 * Marks the navigation helpers of app.nav.actions as that package's public API. It carries no
 * behaviour.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ExportedApi
