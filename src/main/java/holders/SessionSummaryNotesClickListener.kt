package holders

import android.view.View
import androidx.navigation.Navigation
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

/**
 * A tap on the notes card opens the note for editing.
 */
class SessionSummaryNotesClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        Navigation.findNavController(view).navigate(R.id.sessionSummaryNotesFragment)
    }
}
