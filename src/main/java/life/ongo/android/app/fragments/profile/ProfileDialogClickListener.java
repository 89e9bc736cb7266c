/*
 * Dialog click listener whose handler only references ProfileFragment's Companion and ignores the
 * dialog and button.
 */
package life.ongo.android.app.fragments.profile;

import android.content.DialogInterface;

public final class ProfileDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ProfileFragment.Companion profileCompanion = ProfileFragment.Companion;
    }
}
