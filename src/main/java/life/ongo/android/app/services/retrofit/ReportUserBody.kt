package life.ongo.android.app.services.retrofit

/**
 * Body for reporting a user: the reason given.
 */
class ReportUserBody(val text: String)
