/*
 * Text watcher for PreviewTracksFragment that reacts only in onTextChanged. There it passes the
 * view model's isLoading to s.u0 with TRUE or FALSE, depending on whether the text is empty. The
 * before and after hooks do nothing.
 */
package life.ongo.android.app.fragments.settings;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.activity.s;

import life.ongo.android.app.viewmodels.CatalogSearchViewModel;

public final class PreviewTracksTextWatcher implements TextWatcher {
    public final PreviewTracksFragment fragment;

    public PreviewTracksTextWatcher(PreviewTracksFragment previewTracksFragment) {
        this.fragment = previewTracksFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Null and zero-length text both count as empty. Typing "a" gives length 1, so z2 is true;
        // clearing the field gives length 0, so z2 is false.
        boolean z2 = !(charSequence == null || charSequence.length() == 0);
        // The view model is fetched from the fragment on every change rather than cached.
        CatalogSearchViewModel viewModel = this.fragment.getViewModel();
        if (z2) {
            s.u0(viewModel.isLoading(), Boolean.TRUE);
        } else {
            s.u0(viewModel.isLoading(), Boolean.FALSE);
        }
    }
}
