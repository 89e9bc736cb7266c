package androidx.recyclerview.widget

/**
 * The snapping of the home screen's program carousel, kept under the name the code calls it by.
 * It is attached once the carousel has been scrolled to its first session, so the first
 * centring is not undone by a snap.
 */
class a0_2 : LinearSnapHelper() {

    private var attachedTo: RecyclerView? = null

    /** Called when the carousel has centred its first session: snapping starts from here. */
    fun onCentered(recyclerView: RecyclerView) {
        if (attachedTo !== recyclerView) {
            attachToRecyclerView(recyclerView)
            attachedTo = recyclerView
        }
    }
}
