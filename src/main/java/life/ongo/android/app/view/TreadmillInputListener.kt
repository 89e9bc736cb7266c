package life.ongo.android.app.view

/**
 * Told what the treadmill showed at the end of a run.
 */
interface TreadmillInputListener {
    fun onTimeEntered(minutes: Int, seconds: Int)

    // The distance as a whole number and hundredths, in the user's unit: 3 and 7 is 3.07.
    fun onDistanceEntered(whole: Int, hundredths: Int)
}
