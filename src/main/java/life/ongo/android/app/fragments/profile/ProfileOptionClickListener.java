/*
 * Dialog click listener whose behaviour is chosen by the $persona integer fixed at construction.
 */
package life.ongo.android.app.fragments.profile;

import android.content.DialogInterface;

public final class ProfileOptionClickListener implements DialogInterface.OnClickListener {
    public final int $persona;

    public ProfileOptionClickListener(int i) {
        this.$persona = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only $persona 0 takes a branch, which references the ProfileFragment companion. Any
        // other value, e.g. 1 or -1, returns at once, and the button index i is never read.
        switch (this.$persona) {
            case 0:
                ProfileFragment.Companion profileCompanion = ProfileFragment.Companion;
                return;
            default:
                return;
        }
    }
}
