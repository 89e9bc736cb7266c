/*
 * Pairs a title with a description in one object.
 */
package api.service

class TitleDescription(val title: String, val description: String)
