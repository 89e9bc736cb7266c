package life.ongo.android.app.adapters.home.holder

import android.view.View
import android.widget.TextView
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

/**
 * A simple view holder that shows the label of a notification section on the home screen
 */
class HomeNotificationSectionViewHolder(view: View) : HomeBaseViewHolder(view) {
    /**
     * Looked up on first access and then cached, so rebinding a recycled holder does not repeat
     * the view search.
     */
    val textView: TextView by lazy { itemView.findViewById<TextView>(R.id.homeNotificationSectionLabel)!! }

}
