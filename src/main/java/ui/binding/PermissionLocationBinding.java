/*
 * Binds the location permission dialog to one Boolean flag. setFlagValue stores the flag, sets bit
 * 1 and requests a pass. executeBindings then picks the message and the second button's label from
 * string resources by the flag's value. invalidateAll uses bit 2, so both texts are written on the
 * first pass.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

import adapters.BindingAdapters;

	public final class PermissionLocationBinding extends ToggleBinding
	{
		// View ids without bindings, mapped to their slot in the bindings array.
		public static final SparseIntArray idMap = new SparseIntArray();

		public long dirtyFlags = -1L;

		static
		{
			idMap.put(R.id.dialogPermissionLocationImage, 3);
			idMap.put(R.id.dialogPermissionLocationButtonCancel, 4);
		}

		public PermissionLocationBinding(DataBindingComponent bindingComponent, View root)
		{
			// Five slots: slots 0–2 come from binding tags, slots 3 and 4 from idMap.
			this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, idMap));
		}

		private PermissionLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
		{
			// The base receives the cancel button (slot 4), a second button (slot 2), the image
			// (slot 3) and a text view (slot 1). Only the second button and the label are rebound
			// below.
			super(bindingComponent, root, (Button) bindings[4], (Button) bindings[2], (AppCompatImageView) bindings[3],
					(AppCompatTextView) bindings[1]);

			secondButton.setTag(null);
			labelView.setTag(null);

			((LinearLayoutCompat) bindings[0]).setTag(null);

			root.setTag(R.id.dataBinding, this);

			invalidateAll();
		}

		@Override
		public final void setFlagValue(Boolean flagValue)
		{
			// The field is written before the bit is set, so the pass triggered below reads the
			// new value.
			this.flagValue = flagValue;

			synchronized (this)
			{
				dirtyFlags |= 1L;
			}

			// Notifies property listeners of id 30 before scheduling the rebind.
			notifyPropertyChanged(30);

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

			Boolean flag = flagValue;
			String buttonText = null;
			String message = null;

			// Mask 0x3 covers the flag bit 1 and the all-dirty bit 2.
			if ((dirty & 0x3L) != 0L)
			{
				// A null flag unboxes to false. For example, setFlagValue(null) leaves enabled
				// false, so the message uses dialog_permission_location_message_2 and the button
				// uses the allow string.
				boolean enabled = ViewDataBinding.safeUnbox(flag);

				if ((dirty & 0x3L) != 0L)
				{
					if (enabled)
					{
						dirty |= 0x8L;
						dirty |= 0x20L;
					}
					else
					{
						dirty |= 0x4L;
						dirty |= 0x10L;
					}
				}

				// true picks message_1 with the settings button text; false picks message_2 with
				// the allow text.
				message = labelView.getResources().getString(enabled ? R.string.dialog_permission_location_message_1 : R.string.dialog_permission_location_message_2);

				int buttonTextId = enabled ? R.string.dialog_permission_location_button_setting : R.string.dialog_permission_location_button_allow;
				buttonText = secondButton.getResources().getString(buttonTextId);
			}

			// Same mask as the block above, so buttonText and message have been computed whenever
			// they are applied here.
			if ((dirty & 0x3L) != 0L)
			{
				BindingAdapters.setText(secondButton, buttonText);
				BindingAdapters.setText(labelView, message);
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
			// 2 is the bit that marks every binding as dirty.
			synchronized (this)
			{
				dirtyFlags = 2L;
			}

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
			// Returns false for every id; only setFlagValue changes the flag.
			return false;
		}
}
