package api.service

/**
 * Member property returned by `/api/mobile/member-property/appsflyer_id`.
 */
class NamedValue(
    val _id: String,
    val name: String,
    val stringValue: String?,
)
