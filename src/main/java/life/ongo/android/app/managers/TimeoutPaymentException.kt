package life.ongo.android.app.managers

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

/**
 * The billing service timed out or disconnected.
 */
object TimeoutPaymentException : PaymentException(R.string.payments_error_timeout)
