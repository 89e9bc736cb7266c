/*
 * Holds a post's text, type, community, optional media width and height, and resource files.
 */
package api.service

class MediaPost(
    val text: String,
    val type: String,
    val community: String,
    val mediaWidth: Int?,
    val mediaHeight: Int?,
    val resourceFiles: List<String> = emptyList()
)
