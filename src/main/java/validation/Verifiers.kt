package validation

/**
 * The checks the login form's fields use: an email address, and a password that is not empty.
 */
enum class Verifiers : InputVerifier {
    EMAIL {
        override fun isValid(text: String): Boolean = InputVerifier.EmailTextVerifier.isValid(text)
    },
    PASSWORD {
        override fun isValid(text: String): Boolean = text.isNotBlank()
    }
}
