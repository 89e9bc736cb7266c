/*
 * Holds a titled post's description, community, optional media size and resource files.
 */
package api.service

class TitledPost(val title: String, val description: String, val community: String, val mediaWidth: Int?, val mediaHeight: Int?, val resourceFiles: List<String> = emptyList())
