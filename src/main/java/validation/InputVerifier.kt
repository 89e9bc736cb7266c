package validation

import android.util.Patterns

/**
 * Checks the text of an OGInput field as it is typed.
 */
interface InputVerifier {
    fun isValid(text: String): Boolean

    /** A name: anything with at least one letter or digit. */
    object AlphaNumericTextVerifier : InputVerifier {
        override fun isValid(text: String): Boolean =
            text.any { it.isLetterOrDigit() }
    }

    object EmailTextVerifier : InputVerifier {
        override fun isValid(text: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()
    }

    /** At least eight characters. */
    object PasswordTextVerifier : InputVerifier {
        override fun isValid(text: String): Boolean = text.length >= 8
    }
}
