/*
 * Dialog click listener whose handler reads CommunitySearchFragment.DEFAULT_VALUE into a local and
 * ignores its arguments.
 */
package life.ongo.android.app.fragments.community;

import android.content.DialogInterface;

public final class CommunitySearchClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int marker = CommunitySearchFragment.DEFAULT_VALUE;
    }
}
