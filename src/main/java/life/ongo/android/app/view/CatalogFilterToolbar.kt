package life.ongo.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ToggleButton
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

/**
 * Row of catalog filter toggles: download, type (expanding to single/program),
 * and a set of duration buttons. Click routing compares view ids.
 */
class CatalogFilterToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context,  attrs), View.OnClickListener{

    /** Receives filter changes. */
    var listener: CatalogFilterListener? = null

    /** Download-filter state. Setting it updates the button's selected state and fires a listener callback. */
    var showDownloads: Boolean = false
        set(value) {
            field = value
            updateDownloadState(value)
        }

    /**
     * Lookups are lazy, so they resolve on first use in init, after inflation.
     */
    private val downloadBtn : ImageButton by lazy{ findViewById<ImageButton>(R.id.catalogToolbarDownloadButton)!! }
    private val typeBtn : ToggleButton by lazy{ findViewById<ToggleButton>(R.id.catalogToolbarTypeButton)!! }
    private val typeSingleBtn : ToggleButton by lazy{ findViewById<ToggleButton>(R.id.catalogToolbarSingleTypeButton)!! }
    private val typeProgramBtn : ToggleButton by lazy{ findViewById<ToggleButton>(R.id.catalogToolbarProgramTypeButton)!! }

    /**
     * typeBtn is in this list so it also gets the click listener and is unchecked by reset.
     */
    private val typeButtons : List<ToggleButton> by lazy{ listOf(
        typeBtn,
        typeProgramBtn,
        typeSingleBtn,
    )}

    private val tenMinsBtn : ToggleButton by lazy{ findViewById<ToggleButton>(R.id.catalogToolbar10MinsButton)!! }
    private val twentyMinsBtn : ToggleButton by lazy{ findViewById<ToggleButton>(R.id.catalogToolbar20MinsButton)!! }
    private val thirtyMinsBtn : ToggleButton by lazy{ findViewById<ToggleButton>(R.id.catalogToolbar30MinsButton)!! }
    private val fourtyFiveMinsBtn : ToggleButton by lazy{ findViewById<ToggleButton>(R.id.catalogToolbar45MinsButton)!! }
    private val sixtyMinsBtn : ToggleButton by lazy{ findViewById<ToggleButton>(R.id.catalogToolbar60MinsButton)!! }

    private val durationButtons : List<ToggleButton> by lazy{ listOf(
        tenMinsBtn,
        twentyMinsBtn,
        thirtyMinsBtn,
        fourtyFiveMinsBtn,
        sixtyMinsBtn,
    )}

    private val typeContainer : LinearLayout by lazy{ findViewById<LinearLayout>(R.id.catalogToolbarTypeContainer)!! }

    init{
        inflate(context, R.layout.view_catalog_toolbar, this)

        downloadBtn.setOnClickListener(this)

        typeButtons.forEach {
            it.setOnClickListener(this)
        }

        durationButtons.forEach {
            it.setOnClickListener(this)
        }
    }

    /** Unselects every filter and collapses the expanded type panel. Only the download state change
     * reaches [listener]. */
    fun reset(){
        // This goes through the setter, so the listener receives false. The isChecked changes
        // below do not fire OnClickListener, so the type and duration clears are silent.
        showDownloads = false
        typeButtons.forEach{
            it.isChecked = false
        }
        durationButtons.forEach{
            it.isChecked = false
        }
        typeContainer.visibility = GONE
    }

    /** Applies [state] to the download button's selected state and tint, then notifies the listener. */
    fun updateDownloadState(state: Boolean){
        val color = context.getColor(
            if(state) R.color.white
            else R.color.ogGray6
        )
        downloadBtn.setSelected(state)
        downloadBtn.setColorFilter(color)
        listener?.onLoadingChanged(state)
    }

    /** Single-select for durations: selecting one clears the rest.
     * Callback receives [time] when the button is checked; `null` otherwise. */
    fun selectDuration(btn : ToggleButton, time: Int){
        // A ToggleButton flips isChecked before onClick runs, so this is already the new state. It
        // is captured here because the loop below also clears btn. Example: 20 is checked and the
        // user taps 30. Both get cleared, 30 is restored, and the callback gets 30. Tapping 30
        // again leaves it unchecked and the callback gets null.
        val state = btn.isChecked

        durationButtons.forEach{
            it.isChecked = false
        }

        btn.isChecked = state

        listener?.onFilterChanged(if(state) time else null)
    }

    /** Single-select for type: selecting one clears the other.
     * Callback receives `"og.program"` or `"og.go-session"`, or `null` when cleared. */
    fun selectType(type : ToggleButton){
        // Unchecking either button yields null and leaves the other one as it was.
        val t = if(type.id == typeProgramBtn.id && type.isChecked){
            typeSingleBtn.isChecked = false
            "og.program"
        }else if(type.id == typeSingleBtn.id && type.isChecked){
            typeProgramBtn.isChecked = false
            "og.go-session"
        }else{
            null
        }
        listener?.onSearch(t)
    }

    /** Routes a click on one of the buttons owned by this component to the matching handler. */
    override fun onClick(v: View) {
        when(v.id){
            downloadBtn.id -> {
                // The new state comes from the stored flag, not the button's selected state.
                val state = !showDownloads
                showDownloads = state
            }
            typeBtn.id ->{
                // typeBtn has already toggled, so checked means the panel opens.
                val vis = if(typeBtn.isChecked) VISIBLE else GONE
                typeContainer.visibility = vis
            }
            typeProgramBtn.id -> selectType(typeProgramBtn)
            typeSingleBtn.id -> selectType(typeSingleBtn)
            tenMinsBtn.id -> selectDuration(tenMinsBtn, 10)
            twentyMinsBtn.id -> selectDuration(twentyMinsBtn, 20)
            thirtyMinsBtn.id -> selectDuration(thirtyMinsBtn, 30)
            fourtyFiveMinsBtn.id -> selectDuration(fourtyFiveMinsBtn, 45)
            sixtyMinsBtn.id -> selectDuration(sixtyMinsBtn, 60)
        }
    }

    /** Marks the given [filter] (`"og.program"`, `"og.go-session"` or `null`) as externally
     * selected, updating the button states. Does NOT notify [listener] — use
     * [onClick] for user-driven changes. */
    fun setFilter(filter: String?){
        // Both are cleared first so at most one ends checked. An unrecognised string leaves both
        // unchecked, and the panel and typeBtn are left untouched. A non-null filter does not
        // expand the panel.
        typeProgramBtn.isChecked = false
        typeSingleBtn.isChecked = false
        when(filter){
            "og.program" -> typeProgramBtn.isChecked = true
            "og.go-session" -> typeSingleBtn.isChecked = true
            null -> {
                typeBtn.isChecked = false
                typeContainer.visibility = GONE
            }
        }
    }

    // Used by the library screen.

    private val loadingBar : ProgressBar by lazy{ findViewById<ProgressBar>(R.id.catalogToolbarLoadingBar)!! }

    /** Shows or hides the bar that tells a filtered list is loading. */
    fun setLoadingBarVisible(visible: Boolean){
        loadingBar.visibility = if(visible) VISIBLE else GONE
    }

    /** The list is back at its top, so the toolbar shows again. */
    fun setScrollTop(){
        visibility = VISIBLE
    }
}
