// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks): a resolved dynamic link.
package com.google.firebase.dynamiclinks

import android.net.Uri

class PendingDynamicLinkData(val link: Uri?, val clickTimestamp: Long)
