/*
 * Drives the strength-logging overlay of a session element, where reps, RPE and weight fields
 * appear only for capture metrics the arguments enable and are prefilled from their defaults.
 * prepareOverlayInfo wires listeners and filters, then restores values from a seek bundle kept in
 * the host view model, or else from the defaults. For resumed sessions it then launches a
 * background coroutine that may overwrite those values from the newest local activity log group.
 * onSaveInstanceState writes positive values back to that view model under elementId, which is
 * what the next prepareOverlayInfo reads. The weight unit system lives in the companion object, so
 * every instance shares it.
 */
package life.ongo.android.app.fragments.session.activity

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.exoplayer2.ExoPlayer
import ui.binding.SessionStrengthBinding
import app.factory.AppComponent
import filters.DecimalInputFilter
import filters.RangeInputFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.fragments.community.FragmentClickListener
import life.ongo.android.app.models.api.session.OGActivityMetric
import life.ongo.android.app.repositories.SessionDataRepository
import life.ongo.android.app.utils.DurationFormatter
import life.ongo.android.app.utils.UnitMeasurementSystem
import java.util.Locale

/**
 * Media element whose playback comes from the pager's player rather than its own, so preparePlayer
 * does nothing.
 */
class StrengthElementFragment : BaseMediaElementFragment() {

    /**
     * The getter reads pagerPlayer on each access; the JvmName stops its JVM getter from clashing
     * with the getPlayer override below.
     */
    @get:JvmName("pagerPlayerValue")
    private val player: ExoPlayer?
        get() = pagerPlayer
    private lateinit var binding: SessionStrengthBinding
    /**
     * Assigned in onCreate from the app component; the resume coroutine in prepareOverlayInfo
     * reads it.
     */
    lateinit var sessionDataRepository: SessionDataRepository

    /**
     * Values that will be logged, with null meaning no value; onInputChanged updates them and
     * onSaveInstanceState saves the positive ones.
     */
    var repsInput: Int? = null
    var rpeInput: Int? = null
    var weightInput: Double? = null

    /**
     * Defaults from the capture metrics; onInputChanged resets to them, and a restored value equal
     * to its default is not highlighted. Weight has no default field, so its reset value is null.
     */
    var defaultReps: Int? = null
    var defaultRpe: Int? = null

    override fun prepareOverlayInfo() {

        val title = arguments?.getString("title")
        val unitLabel = DurationFormatter.unitLabel(unitSystem).uppercase()

        binding.activityTitle.text = title
        // Child 1 is the same switcher state that clearInputFocus returns to; showResults switches
        // to child 0.
        binding.buttonSwitcher.displayedChild = 1
        binding.weightUnit.text = unitLabel

        binding.selectorCancel.setOnClickListener { handleOnBack() }

        binding.selectorDone.setOnClickListener {
            clearInputFocus()
            // The selector body row is shown only when the title has text and is actually visible
            // on screen.
            showResults(true, !binding.activityTitle.text.isNullOrEmpty() && binding.activityTitle.isShown)
        }

        binding.selectorWeightSwitch.setOnCheckedChangeListener(UnitSwitchListener(this))

        binding.sessionStrengthRepsEditText.onFocusChangeListener = RepsFocusListener(this, binding)
        binding.sessionStrengthRepsEditText.filters = arrayOf<InputFilter>(RangeInputFilter(1.0, 999.0))
        binding.sessionStrengthRpeEditText.onFocusChangeListener = RpeFocusListener(this, binding)
        binding.sessionStrengthRpeEditText.filters = arrayOf<InputFilter>(RangeInputFilter(1.0, 10.0))
        binding.sessionStrengthWeightEditText.onFocusChangeListener = WeightFocusListener(this, binding)
        binding.sessionStrengthWeightEditText.filters = arrayOf(RangeInputFilter(0.1, 999.9), DecimalInputFilter())

        // Weight is logged with the unit system current at tap time, so a later unit switch doesn't
        // change a logged value.
        binding.logButton.setOnClickListener(FragmentClickListener(this, 6))

        // Entries that are not OGActivityMetric are dropped, and a missing array gives no metrics,
        // so every container keeps its layout visibility.
        val attributes = arguments?.getParcelableArray("captureMetrics")?.filterIsInstance<OGActivityMetric>()?.toTypedArray() ?: arrayOf()

        for (metric in attributes) {

            // Only an explicit false skips a metric; a null enabled counts as enabled.
            if (metric.enabled == false) {
                continue
            }

            // Unknown types map to a pair of nulls, so the safe calls below do nothing for them.
            val (container, field) = when (metric.type) {
                "repetitions" -> Pair(binding.repsContainer, binding.sessionStrengthRepsEditText)
                "rpe" -> Pair(binding.rpeContainer, binding.sessionStrengthRpeEditText)
                "weight" -> Pair(binding.weightContainer, binding.sessionStrengthWeightEditText)
                else -> Pair(null, null)
            }

            container?.visibility = View.VISIBLE

            // A metric without a default is shown but left empty.
            val value = metric.defaultValue ?: continue

            // Only reps and RPE defaults are remembered; a weight default only fills the field,
            // and weightInput is not set from it here.
            when (metric.type) {
                "repetitions" -> defaultReps = value
                "rpe" -> defaultRpe = value
            }

            field?.setText(value.toString())
        }

        // Bundle getters return 0 or 0.0 for absent keys, so the positive checks below treat a
        // missing value as unset, and its field keeps the text written by the metric loop.
        val seek = sessionHost?.viewModel?.getSeekBundle(elementId)
        if (seek != null) {
            val restoredReps = seek.getInt("repsInput")
            val restoredRpe = seek.getInt("rpeInput")
            val restoredWeight = seek.getDouble("weightInput")
            if (restoredReps > 0) {
                repsInput = restoredReps
                // Example: default 10 with restored 12 is tinted as changed; restored 10 gets the
                // plain tint.
                val highlightReps =
                    (defaultReps == null || restoredReps != defaultReps)
                binding.sessionStrengthRepsEditText.setText(restoredReps.toString())
                tintEditText(binding.sessionStrengthRepsEditText, highlightReps)
            }
            if (restoredRpe > 0) {
                rpeInput = restoredRpe
                val highlightRpe =
                    (defaultRpe == null || restoredRpe != defaultRpe)
                binding.sessionStrengthRpeEditText.setText(restoredRpe.toString())
                tintEditText(binding.sessionStrengthRpeEditText, highlightRpe)
            }
            if (restoredWeight > 0.0) {
                weightInput = restoredWeight
                val highlightWeight = restoredWeight > 0.0
                binding.sessionStrengthWeightEditText.setText(restoredWeight.toString())
                tintEditText(binding.sessionStrengthWeightEditText, highlightWeight)
            }
        } else {
            // Without a saved bundle the inputs start at the defaults, and weight starts empty.
            repsInput = defaultReps
            rpeInput = defaultRpe
            weightInput = null
        }

        // This runs after the synchronous restore above, so a matching log overwrites both bundle
        // and default values; UI writes switch back to Main.
        lifecycleScope.launch(Dispatchers.IO) {

            val resume = arguments?.getBoolean("isResume")
            // A missing isResume key reads as false and stops here.
            if (resume == false) {
                return@launch
            }

            val processObjectId = arguments?.getString("processObjectId", "")!!
            if (processObjectId.isBlank()) {
                return@launch
            }

            val processes = sessionDataRepository.getSessionProcessWithObjectId(processObjectId)
            if (processes.isNullOrEmpty()) {
                return@launch
            }

            // Progress is taken from the first matching process only.
            val progress = processes.first().sessionProgress

            val activityTemplateId = arguments?.getString("activityTemplateId", "")!!
            val log = getActivityLogGroup(activityTemplateId) ?: return@launch

            if (log.activityLogs.isEmpty()) {
                return@launch
            }

            // Logs older than the resumed session progress are not restored
            if (log.activityLogs.first().createdAt.isBefore(progress.createdAt)) {
                return@launch
            }

            // Logs apply in list order, so when two share a type the later one wins; unknown types
            // are ignored, and unlike the bundle restore these fields are not re-tinted.
            withContext(Dispatchers.Main) { log.activityLogs.forEach { activity ->
                when (activity.type) {
                    "repetitions" -> {
                        repsInput = activity.value.toInt()
                        binding.sessionStrengthRepsEditText.setText(repsInput.toString())
                    }
                    "rpe" -> {
                        rpeInput = activity.value.toInt()
                        binding.sessionStrengthRpeEditText.setText(rpeInput.toString())
                    }
                    "weight" -> {
                        weightInput = activity.value
                        binding.sessionStrengthWeightEditText.setText(weightInput.toString())
                    }
                }
            } }
        }
    }

    /**
     * Suspends for the first emission of the history flow, takes the pair's first list, then its
     * first group, or null when that list is empty.
     */
    private suspend fun getActivityLogGroup(templateId: String) = withContext(Dispatchers.IO) {
        sessionDataRepository.localActivityHistory(templateId).first().first.firstOrNull()
    }

    override fun getPlayer(): ExoPlayer? {
        return player
    }

    override fun preparePlayer() {}

    override fun getBinding(): SessionStrengthBinding {
        return binding
    }

    override fun setBinding(binding: ViewDataBinding) {
        // The cast throws if a different binding type is passed in.
        this.binding = binding as SessionStrengthBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        val component = OGApplication.appComponent as AppComponent
        component.fileManagerProvider.get()
        sessionDataRepository = component.sessionDataRepositoryProvider.get()

        // The repository is assigned before super.onCreate, so it is already set during the base
        // class's creation work.
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {

        super.onResume()

        // Any value other than Imperial is stored back as Metric, and the labels, colours and
        // switch are redrawn to match; the unit label is then set again from the value read here.
        val unitSystem = Companion.unitSystem

        if (unitSystem == UnitMeasurementSystem.Imperial) {
            Companion.unitSystem = UnitMeasurementSystem.Imperial
            updateUnitLabels(UnitMeasurementSystem.Imperial)
        } else {
            Companion.unitSystem = UnitMeasurementSystem.Metric
            updateUnitLabels(Companion.unitSystem)
        }

        DurationFormatter.unitLabel(unitSystem).apply {
            binding.weightUnit.text = uppercase()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {

        // The -1 fallbacks make absent values fail the positive checks, so only positive values go
        // into the bundle.
        val restoredReps = repsInput ?: -1
        val restoredRpe = rpeInput ?: -1
        val restoredWeight = weightInput ?: -1.0

        val bundle = Bundle()
        if (restoredReps > 0) {
            bundle.putInt("repsInput", restoredReps)
        }
        if (restoredRpe > 0) {
            bundle.putInt("rpeInput", restoredRpe)
        }
        if (restoredWeight > 0.0) {
            bundle.putDouble("weightInput", restoredWeight)
        }

        val id = elementId
        // With no elementId, or with no positive value, no save call is made at all.
        if (id != null && !bundle.isEmpty) {
            sessionHost?.viewModel?.saveSeekBundle(bundle, id)
        }

        super.onSaveInstanceState(outState)
    }

    /** Leaves the selector overlay without taking its values. */
    fun handleOnBack() {
        // showResults(false, false) only hides the overlay, so the current inputs stay as they
        // are.
        clearInputFocus()
        showResults(false, false)
    }

    /**
     * Hides the keyboard, returns the switcher to child 1 and clears focus from whichever field
     * holds it.
     */
    fun clearInputFocus() {
        hideKeyboardIfVisible()
        binding.buttonSwitcher.displayedChild = 1
        binding.sessionStrengthRepsEditText.apply {
            if (isFocused) {
                clearFocus()
            }
        }
        binding.sessionStrengthRpeEditText.apply {
            if (isFocused) {
                clearFocus()
            }
        }
        binding.sessionStrengthWeightEditText.apply {
            if (isFocused) {
                clearFocus()
            }
        }
    }

    // Elements 0-2 reset reps, rpe or weight to their defaults; 3-5 take the typed value
    fun onInputChanged(input: EditText, element: Int) {

        val value = input.text.toString()

        when (element) {
            0 -> repsInput = defaultReps
            1 -> rpeInput = defaultRpe
            2 -> weightInput = null
            3 -> repsInput = value.toIntOrNull()
            4 -> rpeInput = value.toIntOrNull()
            5 -> weightInput = value.toDoubleOrNull()
        }

        // Example: element 3 with text "12" sets repsInput to 12 and rewrites "12"; element 5 with
        // "0" sets weightInput to 0.0 but writes empty text. An element outside 0–5 changes no
        // state and clears the field.
        val inputValue = when (element) {
            0 -> repsInput.formatValue()
            1 -> rpeInput.formatValue()
            2 -> weightInput?.let { if (it > 0.0) it else null }?.toString()
            3 -> repsInput.formatValue()
            4 -> rpeInput.formatValue()
            5 -> weightInput?.let { if (it > 0.0) it else null }?.toString()
            else -> null
        }

        input.setText(inputValue)

        // Only typed values (3–5) get the accent tint; resets get black.
        tintEditText(input, element in 3..5)
    }

    fun showResults(bottomSheetVisible: Boolean, bodyVisible: Boolean) {
        if (bottomSheetVisible) {
            binding.buttonSwitcher.displayedChild = 0
            // INVISIBLE, not GONE, keeps the row's space in the layout.
            binding.selectorWeightContainer.visibility = if (bodyVisible) View.VISIBLE else View.INVISIBLE
            binding.elementOverlay.visibility = View.VISIBLE
        } else {
            binding.elementOverlay.visibility = View.GONE
        }
    }

    fun updateUnitLabels(unitSystem: UnitMeasurementSystem) {

        // Returns without any change when the fragment has no context.
        val context = context ?: return

        val inactiveUnitColor = context.getColor(R.color.weight_selector_inactive_unit)
        val activeUnitColor = context.getColor(R.color.weight_selector_active_unit)

        val imperial = unitSystem == UnitMeasurementSystem.Imperial
        val kgColor = if (imperial) inactiveUnitColor else activeUnitColor
        val lbsColor = if (imperial) activeUnitColor else inactiveUnitColor
        val unitName = getString(if (imperial) R.string.session_strength_lbs else R.string.session_strength_kg)

        binding.selectorKg.setTextColor(kgColor)
        binding.selectorLbs.setTextColor(lbsColor)
        binding.weightUnit.text = unitName.uppercase(Locale.ROOT)
        // A checked switch means imperial, so switch state and labels stay in step.
        binding.selectorWeightSwitch.isChecked = imperial
    }

    fun tintEditText(input: EditText, selected: Boolean) {

        // Without a context the tint is left unchanged.
        val colorInt = context?.getColor(
            when {
                selected -> R.color.colorPrimaryAccent
                else -> R.color.black
            }
        ) ?: return

        ViewCompat.setBackgroundTintList(
            input,
            ColorStateList.valueOf(colorInt)
        )
    }

    /** The value as field text, or null for no value. */
    private fun Int?.formatValue(): String? = this?.toString()

    companion object {
        // Shared by all instances for the life of the process; it starts at the formatter's
        // default system and onResume normalizes it.
        var unitSystem: UnitMeasurementSystem = DurationFormatter.defaultUnitSystem
    }
}
