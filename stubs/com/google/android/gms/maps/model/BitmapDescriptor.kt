// Stand-in for Google Maps (com.google.android.gms.maps): the image of a marker, a drawable
// resource.
package com.google.android.gms.maps.model

class BitmapDescriptor internal constructor(val resourceId: Int)
