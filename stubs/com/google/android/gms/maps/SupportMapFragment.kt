// Stand-in for Google Maps (com.google.android.gms.maps): a fragment holding a MapView.
package com.google.android.gms.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class SupportMapFragment : Fragment() {
    private var mapView: MapView? = null
    private val pendingCallbacks = ArrayList<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = MapView(inflater.context)
        view.onCreate(savedInstanceState)
        mapView = view
        val callbacks = ArrayList(pendingCallbacks)
        pendingCallbacks.clear()
        callbacks.forEach { view.getMapAsync(it) }
        return view
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mapView = null
    }

    /** The callback gets the map on the main thread, once the fragment's view exists. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        val view = mapView
        if (view == null) pendingCallbacks.add(callback) else view.getMapAsync(callback)
    }
}
