package api

/**
 * Shape of the response from ExternalAPIService.maintenanceStatus. mode is SCHEDULED when a
 * maintenance window is announced, with message as its notice.
 */
class MaintenanceStatusResponse(
    val mode: String?,
    val message: String?,
)
