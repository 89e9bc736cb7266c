/*
 * Binds the run summary screen to eight variables: seven strings and one Boolean. Each setter
 * stores its value, ORs its own dirty bit, notifies its property id and requests a rebind.
 * executeBindings snapshots and clears the mask, then updates only the views whose bit, or the
 * all-dirty bit 0x100, is set. The strings go to text views through BindingAdapters.setText, and
 * the Boolean sets the progress bar's visibility.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

import com.github.mikephil.charting.charts.LineChart;

import adapters.BindingAdapters;

	public final class RunSummaryBinding extends StatsChartBinding
	{
		// View ids without bindings, mapped to their slot in the bindings array.
		public static final SparseIntArray idMap = new SparseIntArray();

		/**
		 * Starts with all bits set; the constructor's invalidateAll replaces it with 0x100.
		 */
		public long dirtyFlags = -1L;

		static
		{
			idMap.put(R.id.runSummaryConstraintLayout, 9);
			idMap.put(R.id.runSummaryHeroContainer, 10);
			idMap.put(R.id.runSummaryMapFragment, 11);
			idMap.put(R.id.runSummaryTreadmillImage, 12);
			idMap.put(R.id.runSummaryRunStatsContainer, 13);
			idMap.put(R.id.runSummaryTimeIcon, 14);
			idMap.put(R.id.runSummaryTimeLabel, 15);
			idMap.put(R.id.runSummaryDistanceIcon, 16);
			idMap.put(R.id.runSummaryDistanceLabel, 17);
			idMap.put(R.id.runSummaryPaceIcon, 18);
			idMap.put(R.id.runSummaryPaceLabel, 19);
			idMap.put(R.id.runSummaryElevationContainer, 20);
			idMap.put(R.id.runSummaryElevationChartContainer, 21);
			idMap.put(R.id.runSummaryElevationChart, 22);
			idMap.put(R.id.runSummaryTimeLocationContainer, 23);

			idMap.put(R.id.runSummaryDoneButton, 24);
		}

		public RunSummaryBinding(DataBindingComponent bindingComponent, View root)
		{
			// 25 slots: slots 0–8 come from binding tags, slots 9–24 from idMap.
			this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, idMap));
		}

		private RunSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
		{
			// The base takes twelve views. Slot 0 is cast and retagged but not passed on, and of
			// the idMap slots only 24, 22, 10 and 11 are handed over.
			super(bindingComponent, root, (TextView) bindings[2], (Button) bindings[24], (LineChart) bindings[22],
					(TextView) bindings[5], (ViewSwitcher) bindings[10], (FragmentContainerView) bindings[11],
					(TextView) bindings[4], (TextView) bindings[3], (ProgressBar) bindings[8], (TextView) bindings[1],
					(TextView) bindings[6], (TextView) bindings[7]);

			((ConstraintLayout) bindings[0]).setTag(null);

			// These eight are exactly the views executeBindings writes; clearing their tags
			// removes the mapBindings markers.
			titleView.setTag(null);
			subtitleView.setTag(null);
			firstLabelView.setTag(null);
			secondLabelView.setTag(null);
			progressBar.setTag(null);
			firstValueView.setTag(null);
			secondValueView.setTag(null);
			thirdValueView.setTag(null);

			root.setTag(R.id.dataBinding, this);

			invalidateAll();
		}

		@Override
		public final void setHeaderText(String headerText)
		{
			// Bits used by the setters: label 1, footer 2, caption 4, value 8, header 0x10,
			// subheader 0x20, flag 0x40, unit 0x80.
			this.headerText = headerText;

			synchronized (this)
			{
				dirtyFlags |= 0x10L;
			}

			notifyPropertyChanged(15);

			requestRebind();
		}

		@Override
		public final void setSubheaderText(String subheaderText)
		{
			this.subheaderText = subheaderText;

			synchronized (this)
			{
				dirtyFlags |= 0x20L;
			}

			notifyPropertyChanged(16);

			requestRebind();
		}

		@Override
		public final void setFlagEnabled(Boolean flagEnabled)
		{
			// Only this setter touches bit 0x40, which drives the progress bar block alone.
			this.flagEnabled = flagEnabled;

			synchronized (this)
			{
				dirtyFlags |= 0x40L;
			}

			notifyPropertyChanged(26);

			requestRebind();
		}

		@Override
		public final void setValueText(String valueText)
		{
			this.valueText = valueText;

			synchronized (this)
			{
				dirtyFlags |= 8L;
			}

			notifyPropertyChanged(34);

			requestRebind();
		}

		@Override
		public final void setUnitText(String unitText)
		{
			this.unitText = unitText;

			synchronized (this)
			{
				dirtyFlags |= 0x80L;
			}

			notifyPropertyChanged(53);

			requestRebind();
		}

		@Override
		public final void setLabelText(String labelText)
		{
			this.labelText = labelText;

			synchronized (this)
			{
				dirtyFlags |= 1L;
			}

			notifyPropertyChanged(54);

			requestRebind();
		}

		@Override
		public final void setCaptionText(String captionText)
		{
			this.captionText = captionText;

			synchronized (this)
			{
				dirtyFlags |= 4L;
			}

			notifyPropertyChanged(55);

			requestRebind();
		}

		@Override
		public final void setFooterText(String footerText)
		{
			this.footerText = footerText;

			synchronized (this)
			{
				dirtyFlags |= 2L;
			}

			notifyPropertyChanged(72);

			requestRebind();
		}

		@Override
		public final void executeBindings()
		{
			long dirty;
			synchronized (this)
			{
				dirty = dirtyFlags;
				dirtyFlags = 0L;
			}

			// Fields are read into locals after the mask is cleared. A setter that finishes later
			// ORs its bit again and gets another pass.
			String label = labelText;
			String footer = footerText;
			String caption = captionText;
			String value = valueText;
			String header = headerText;
			String subheader = subheaderText;
			Boolean flag = flagEnabled;
			String unit = unitText;

			int progressVisibility = 0;

			// Example: setFlagEnabled(false) makes dirty 0x40. Then 0x40 & 0x140 is nonzero, so
			// visibility becomes 8 (GONE), while every text mask (0x180, 0x110, and so on) yields
			// 0 and no text is rewritten.
			if ((dirty & 0x140L) != 0L)
			{
				// A null flag unboxes to false and hides the bar.
				boolean enabled = ViewDataBinding.safeUnbox(flag);

				if ((dirty & 0x140L) != 0L)
				{
					if (enabled)
					{
						dirty |= 0x400L;
					}
					else
					{
						dirty |= 0x200L;
					}
				}

				int visibility;
				if (enabled)
				{
					visibility = 0;
				}
				else
				{
					visibility = 8;
				}

				progressVisibility = visibility;
			}

			// Pairs by mask: unit to titleView, header to subtitleView, subheader to
			// firstLabelView, label to secondLabelView, caption to firstValueView, footer to
			// secondValueView, value to thirdValueView.
			if ((dirty & 0x180L) != 0L)
			{
				BindingAdapters.setText(titleView, unit);
			}

			if ((dirty & 0x110L) != 0L)
			{
				BindingAdapters.setText(subtitleView, header);
			}

			if ((dirty & 0x120L) != 0L)
			{
				BindingAdapters.setText(firstLabelView, subheader);
			}

			if ((dirty & 0x101L) != 0L)
			{
				BindingAdapters.setText(secondLabelView, label);
			}

			if ((dirty & 0x140L) != 0L)
			{
				// progressVisibility is only written under the same 0x140 mask, so it never keeps
				// its default here.
				progressBar.setVisibility(progressVisibility);
			}

			if ((dirty & 0x104L) != 0L)
			{
				BindingAdapters.setText(firstValueView, caption);
			}

			if ((dirty & 0x102L) != 0L)
			{
				BindingAdapters.setText(secondValueView, footer);
			}

			if ((dirty & 0x108L) != 0L)
			{
				BindingAdapters.setText(thirdValueView, value);
			}
		}

		@Override
		public final boolean hasPendingBindings()
		{
			synchronized (this)
			{
				if (dirtyFlags != 0L)
				{
					return true;
				}
			}

			return false;
		}

		@Override
		public final void invalidateAll()
		{
			// 0x100 is the bit that marks every binding as dirty.
			synchronized (this)
			{
				dirtyFlags = 0x100L;
			}

			// Schedules the pass instead of running it now.
			requestRebind();
		}

		@Override
		public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
		{
			// No observable fields, so every change is reported as unhandled.
			return false;
		}
	

		@Override
		public boolean setVariable(int variableId, Object variable) {
			// Returns false for every id, so only the typed setters above change this binding's
			// values.
			return false;
		}
}
