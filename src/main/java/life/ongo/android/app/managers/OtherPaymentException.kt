package life.ongo.android.app.managers

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

/**
 * Any other billing error.
 */
object OtherPaymentException : PaymentException(R.string.payments_error_other)
