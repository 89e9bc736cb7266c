/*
 * Binds the session plan preview layout without variables. Six slots are mapped, and five views go
 * to the image card base: the description, preview image, background, preview container and title.
 * The root LinearLayout's tag is cleared. executeBindings only clears the dirty bit that
 * invalidateAll sets.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

	public final class SessionPreviewPlanBinding extends ImageCardBinding
	{
		// View ids without bindings, mapped to their slot in the bindings array.
		public static final SparseIntArray idMap = new SparseIntArray();

		/**
		 * Starts with all bits set; the constructor's invalidateAll replaces it with 1.
		 */
		public long dirtyFlags = -1L;

		static
		{
			idMap.put(R.id.sessionPreviewPlanElementPreviewContainer, 1);
			idMap.put(R.id.sessionPreviewPlanElementPreviewBackground, 2);
			idMap.put(R.id.sessionPreviewPlanElementPreview, 3);
			idMap.put(R.id.sessionPreviewPlanElementTitle, 4);

			idMap.put(R.id.sessionPreviewPlanElementDescription, 5);
		}

		public SessionPreviewPlanBinding(DataBindingComponent bindingComponent, View root)
		{
			// Six slots: the root in slot 0 and idMap slots 1–5.
			this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, idMap));
		}

		private SessionPreviewPlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
		{
			// Passed in the order 5, 3, 2, 1, 4, with each cast matching the base constructor's
			// parameter type.
			super(bindingComponent, root, (TextView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[2],
					(FrameLayout) bindings[1], (TextView) bindings[4]);

			((LinearLayout) bindings[0]).setTag(null);

			// Lets the data binding library find this binding from its root view.
			root.setTag(R.id.dataBinding, this);

			invalidateAll();
		}

		@Override
		public final void executeBindings()
		{
			// No views are written, so the pass only clears the flags.
			synchronized (this)
			{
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
