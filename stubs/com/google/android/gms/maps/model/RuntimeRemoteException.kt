// Stand-in for Google Maps (com.google.android.gms.maps): a RemoteException of the maps service,
// rethrown unchecked.
package com.google.android.gms.maps.model

import android.os.RemoteException

class RuntimeRemoteException(e: RemoteException) : RuntimeException(e)
