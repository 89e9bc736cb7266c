package api.service

/**
 * Body for a string-typed member property, e.g. the AppsFlyer id.
 */
class TypedStringValue(val stringValue: String, val type: String = "string")
