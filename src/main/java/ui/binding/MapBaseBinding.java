/*
 * Abstract base for a map screen binding. It holds the root layout, a close button and a MapView,
 * plus five map strings. Subclasses implement the five setters. The getters return whatever the
 * protected fields hold, which is null until a subclass stores a value.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

	public abstract class MapBaseBinding extends ViewDataBinding
	{
		public final ConstraintLayout rootLayout;
		public final ImageButton closeButton;
		public final MapView mapView;

		protected String mapUrl;
		protected String mapLabel;
		protected String mapTitle;
		protected String mapSubtitle;
		protected String mapAddress;

		public MapBaseBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, ImageButton closeButton, MapView mapView)
		{
			// A local field count of 0 means this base tracks nothing observable.
			super(bindingComponent, root, 0);

			this.rootLayout = rootLayout;
			this.closeButton = closeButton;
			this.mapView = mapView;
		}

		/**
		 * How each value reaches the field and the views is left to the subclass.
		 */
		public abstract void setMapAddress(String mapAddress);

		public abstract void setMapTitle(String mapTitle);

		public abstract void setMapUrl(String mapUrl);

		public abstract void setMapLabel(String mapLabel);

		public abstract void setMapSubtitle(String mapSubtitle);
	

    public String getMapUrl() {
        return mapUrl;
    }

    public String getMapLabel() {
        return mapLabel;
    }

    public String getMapTitle() {
        return mapTitle;
    }

    public String getMapSubtitle() {
        return mapSubtitle;
    }

    public String getMapAddress() {
        return mapAddress;
    }
}
