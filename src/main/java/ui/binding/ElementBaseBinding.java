/*
 * Abstract base that holds five views handed over by a subclass constructor after it maps its
 * layout: an icon, a title, a subtitle, a value text and a progress bar. It passes 0 as the local
 * field count, so this base watches no observable fields.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

	public abstract class ElementBaseBinding extends ViewDataBinding
	{
		public final ProgressBar progressBar;
		public final TextView valueView;
		public final TextView subtitleView;
		public final TextView titleView;
		public final ImageView iconView;

		public ElementBaseBinding(Object bindingComponent, View root, ImageView iconView, TextView titleView, TextView subtitleView, TextView valueView, ProgressBar progressBar)
		{
			super(bindingComponent, root, 0);

			this.iconView = iconView;
			this.titleView = titleView;
			this.subtitleView = subtitleView;
			this.valueView = valueView;
			this.progressBar = progressBar;
		}
	}
