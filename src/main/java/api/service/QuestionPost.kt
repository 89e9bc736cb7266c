/*
 * Holds a question with its text and resource files, which default to none.
 */
package api.service

class QuestionPost(
    val question: String,
    val text: String,
    val resourceFiles: List<String> = emptyList()
)
