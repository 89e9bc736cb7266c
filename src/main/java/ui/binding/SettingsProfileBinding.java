/*
 * Binds the profile settings form without variables. The constructor maps the root plus seven id
 * slots and passes three form inputs to the input form base, along with the photo, its action
 * text, a progress bar and the main content view. The dirty mask is set to 1 only by invalidateAll
 * and cleared by executeBindings, which updates no views.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

import com.telvora.android.ui.input.OGInput;

	public final class SettingsProfileBinding extends OGInputFormBinding
	{
		// View ids without bindings, mapped to their slot in the bindings array.
		public static final SparseIntArray idMap = new SparseIntArray();

		/**
		 * Starts with all bits set; the constructor's invalidateAll replaces it with 1.
		 */
		public long dirtyFlags = -1L;

		static
		{
			idMap.put(R.id.settingsProfilePhoto, 1);
			idMap.put(R.id.settingsProfilePhotoAction, 2);
			idMap.put(R.id.settingsProfileEmail, 3);
			idMap.put(R.id.settingsProfileFirstName, 4);
			idMap.put(R.id.settingsProfileLastName, 5);

			idMap.put(R.id.settingsProfileProgressBar, 6);
			idMap.put(R.id.settingsProfileMainContent, 7);
		}

		public SettingsProfileBinding(DataBindingComponent bindingComponent, View root)
		{
			// Eight slots. The count must equal the highest idMap slot plus one, or the super call
			// indexes past the array.
			this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, idMap));
		}

		private SettingsProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
		{
			// The inputs come from slots 3, 4 and 5, then the photo from 1, the action from 2, the
			// progress bar from 6 and the content from 7; slot 7 is passed as a plain View.
			super(bindingComponent, root, (OGInput) bindings[3], (OGInput) bindings[4], (OGInput) bindings[5],
					(ImageView) bindings[1], (TextView) bindings[2], (ProgressBar) bindings[6], (View) bindings[7]);

			((LinearLayoutCompat) bindings[0]).setTag(null);

			// Lets the data binding library find this binding from its root view.
			root.setTag(R.id.dataBinding, this);

			invalidateAll();
		}

		@Override
		public final void executeBindings()
		{
			synchronized (this)
			{
				// No views are written, so the pass only clears the flags.
				dirtyFlags = 0L;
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
			synchronized (this)
			{
				// Bit 1 is the only flag this class sets, so hasPendingBindings is true until the
				// scheduled pass runs.
				dirtyFlags = 1L;
			}

			requestRebind();
		}

		@Override
		public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
		{
			// Every field change is reported as unhandled.
			return false;
		}
	

		@Override
		public boolean setVariable(int variableId, Object variable) {
			// Rejects every variable id and stores nothing.
			return false;
		}
}
