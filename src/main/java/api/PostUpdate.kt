package api

/**
 * Body for editing the text of a post, comment or answer.
 */
class PostUpdate(val text: String)
