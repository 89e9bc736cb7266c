package life.ongo.android.app.models.local.profile

import androidx.annotation.StringRes
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

/**
 * The stats a profile header can show, each with its label.
 */
enum class ProfileStatType(@StringRes val stringRes: Int) {
    POST_COUNT(R.string.profile_stat_post_count),
    QUESTION_COUNT(R.string.profile_stat_question_count),
    SESSION_COUNT(R.string.profile_stat_session_count),
    RUN_DISTANCE(R.string.profile_stat_run_distance),
    RUN_PACE(R.string.profile_stat_run_pace)
}
