/*
 * Shows a map of measurements as one row per entry, in the map's iteration order: the key gives
 * the title, the value the value text. The entry list is taken once at construction, so keys added
 * or removed later are not shown.
 */
package life.ongo.android.app.adapters.session_summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.models.api.health.OGHealthData
import life.ongo.android.app.models.api.health.OGMeasurementType
import ui.binding.AbstractSessionSummaryMeasurementItemBinding

/**
 * Measurements as name and value rows. The keys are measurement types, or their names; the
 * values are the health records, or their values as text. Rows of a selectable list show a
 * chevron and open the measurement's editor.
 */
class SessionSummaryMeasurementsAdapter(
    measurements: Map<*, *>,
    private val selectable: Boolean
) : RecyclerView.Adapter<SessionSummaryMeasurementsAdapter.MeasurementViewHolder>() {

    private val rows = measurements.entries.toList()

    class MeasurementViewHolder(val binding: AbstractSessionSummaryMeasurementItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeasurementViewHolder {
        val binding = DataBindingUtil.inflate<AbstractSessionSummaryMeasurementItemBinding>(
            LayoutInflater.from(parent.context), R.layout.view_session_summary_measurement_item, parent, false)
        return MeasurementViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MeasurementViewHolder, position: Int) {
        val (key, value) = rows[position]
        val type = key as? OGMeasurementType
        // A type key shows its name or, failing that, its identifier; any other key shows its
        // toString.
        holder.binding.titleText.text = type?.name ?: type?.identifier ?: key?.toString()
        // A record shows its formatted value and its own units, else the type's, trimmed when
        // neither exists: 72.0 with kg gives "72 kg". A record without a value, or a null entry,
        // shows "-".
        holder.binding.valueText.text = when (value) {
            is OGHealthData -> value.value?.let { "${formatValue(it)} ${value.units ?: type?.units.orEmpty()}".trim() } ?: "-"
            null -> "-"
            else -> value.toString()
        }
        holder.binding.chevron.visibility = if (selectable) View.VISIBLE else View.GONE
        // Only type keys open the editor, since it needs the type's identifier; other rows of a
        // selectable list show the chevron but ignore taps.
        if (selectable && type != null) {
            holder.binding.root.setOnClickListener { view ->
                val healthDataId = (value as? OGHealthData)?.objectId
                // With no record id the editor opens in add mode, otherwise in edit mode for that
                // record.
                androidx.navigation.Navigation.findNavController(view).navigate(
                    R.id.measurementsInputFragment,
                    androidx.core.os.bundleOf(
                        "measurementId" to type.identifier,
                        "healthDataId" to healthDataId,
                        "mode" to if (healthDataId == null) "add" else "edit"
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int = rows.size

    /** Whole values without decimals, others with one: 80.0 as "80", 80.25 as "80.3". */
    private fun formatValue(value: Double): String =
        if (value % 1.0 == 0.0) value.toLong().toString() else String.format("%.1f", value)
}
