package client

import android.content.Context

/**
 * The platform service of the component: the application context that platform calls go through.
 */
class ContextClient(val context: Context)
