/*
 * Dialog click listener tied to CommunityBaseFragment. Its handler only references that fragment's
 * Companion and ignores the dialog and button index.
 */
package life.ongo.android.app.fragments.community;

import android.content.DialogInterface;

public final class CommunityBaseClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CommunityBaseFragment.Companion communityBaseCompanion = CommunityBaseFragment.Companion;
    }
}
