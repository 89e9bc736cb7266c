/*
 * Holds a comment's text, a type that defaults to og.comment.text, and resource files that default
 * to none.
 */
package api.service

class CommentPost(
    val text: String,
    val type: String = "og.comment.text",
    val resourceFiles: List<String> = emptyList()
)
