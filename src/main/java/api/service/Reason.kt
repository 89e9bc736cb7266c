/*
 * Wraps a single reason string in its own object.
 */
package api.service

class Reason(val reason: String)
