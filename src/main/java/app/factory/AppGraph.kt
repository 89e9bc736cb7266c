package app.factory

import life.ongo.android.app.repositories.OGRunWorkoutDataRepository

/**
 * What the component builds on demand rather than holding as a provider.
 */
interface AppGraph {
    fun runWorkoutDataRepository(): OGRunWorkoutDataRepository
}
