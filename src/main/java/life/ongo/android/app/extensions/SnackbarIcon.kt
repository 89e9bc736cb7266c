/*
 * Maps each snackbar icon kind to a drawable resource ID, so callers pick an enum constant and
 * read its iconRes to show the matching icon.
 */
package life.ongo.android.app.extensions

import androidx.annotation.DrawableRes
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

enum class SnackbarIcon(
    @DrawableRes val iconRes: Int,
) {
    SUCCESS(iconRes = R.drawable.ic_snackbar_success),
    WARNING(iconRes = R.drawable.ic_snackbar_warning),
    FAILURE(iconRes = R.drawable.ic_snackbar_failure),
    SUBSCRIPTION(iconRes = R.drawable.ic_snackbar_subscription),
}
