/*
 * Feeds a RecyclerView with an activity log by flattening the entries assigned to elements into
 * rows, where each row is a date header, an entry or a placeholder. getItemViewType turns a row
 * into 2, 3 or 1 depending on which LogItem field is set. onCreateViewHolder inflates the layout
 * for that number and onBindViewHolder fills it in. An entry row shows each known metric as a
 * label and value pair, plus the entry's time of day in the device's zone and clock style. Every
 * callback reads rows, so rows stay in step with notifyDataSetChanged only when they are rebuilt
 * through the elements setter.
 */
package adapters

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.e_2
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import api.service.ActivityLogEntry
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import app.view.DateViewHolder
import app.view.ItemViewHolder
import app.view.LogViewHolder
import app.view.PlaceholderViewHolder
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import ui.binding.ActivityDateBindingBase
import ui.binding.ActivityLogBinding
import ui.binding.ShimmerBinding

class ActivityLogAdapter : RecyclerView.Adapter<ItemViewHolder>() {
    // Setting the entries rebuilds the rows, inserting a date header whenever the day changes
    var elements: List<ActivityLogEntry> = emptyList()
        set(value) {
            // Example: entries A and B on one day, then a placeholder, then C on the next day give
            // the rows header, A, B, placeholder, header, C.
            val newRows = mutableListOf<LogItem>()
            // Holds the date of the last header emitted. Placeholders leave it unchanged, and it
            // is compared only with the previous non-placeholder entry, so a day that comes back
            // after a different day gets a second header.
            var lastDate: LocalDate? = null
            value.forEach {
                if (it.isPlaceHolder) {
                    // A LogItem with both fields null is a placeholder row, view type 1.
                    newRows.add(LogItem())
                } else {
                    // Grouping uses the calendar date in the entry's own zone, while the time
                    // shown on the row is converted to the system default zone.
                    if (lastDate != it.date.toLocalDate()) {
                        lastDate = it.date.toLocalDate()
                        newRows.add(
                            LogItem(
                                date = lastDate
                            )
                        )
                    }

                    newRows.add(
                        LogItem(
                            element = it
                        )
                    )
                }
            }
            rows = newRows
            field = value
            // This refreshes the whole list with no diffing, so every visible row is bound again.
            notifyDataSetChanged()
        }

    /**
     * Holds one item per adapter position, built from elements. Assigning it directly skips the
     * refresh that the elements setter does.
     */
    var rows: List<LogItem> = emptyList()

    /**
     * The setter fills exactly one of date or element for a real row, and neither for a
     * placeholder.
     */
    class LogItem(
        val date: LocalDate? = null,
        val element: ActivityLogEntry? = null
    )

    /**
     * Date is checked first, so it decides the type. A position out of range yields null and falls
     * through to the placeholder type 1.
     */
    override fun getItemViewType(position: Int): Int {
        val element = rows.getOrNull(position)
        return when {
            element?.date != null -> 2
            element?.element != null -> 3
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Placeholder rows reach neither branch below, so their shimmer layout stays as it was
        // inflated.
        val element = rows.getOrNull(position) ?: return
        val type = getItemViewType(position)

        if (type == 2) {  // Date
            val unwrappedDateElement = element.date
            if (unwrappedDateElement != null) {
                // The soft cast means a holder of the wrong class leaves the header text unset
                // instead of throwing.
                val vh = holder as? DateViewHolder
                // The pattern gives the full weekday name, the standalone full month name, the day
                // of month and a four-digit year, localized with the formatter's default locale.
                val formatter =
                    DateTimeFormatter.ofPattern(
                        "eeee, LLLL d, yyyy"
                    )
                vh?.binding?.dateLabel?.text = unwrappedDateElement.format(formatter)
            }
        } else if (type == 3) {  // Item
            val me = element.element
            if (me != null) {
                val vh = holder as? LogViewHolder ?: return
                // Each activity log fills the label and value views for its type. Logs with a null
                // or unrecognized type are skipped, and a later log of the same type overwrites an
                // earlier one's value.
                me.activityLogs.forEach {
                    val type = it.type ?: return@forEach
                    val labelToValueViews: Pair<TextView, TextView> =
                        when (type) {
                            "duration" -> {
                                Pair(
                                    vh?.binding?.durationLabel!!,
                                    vh.binding.durationValue!!
                                )
                            }
                            "weight" -> {
                                // Only the weight label changes its text: the lbs string when
                                // units equal lbs, and the kg string for anything else, including
                                // null.
                                vh?.binding?.weightLabel?.setText(
                                    if (it.units == "lbs") {
                                        R.string.session_strength_lbs
                                    } else {
                                        R.string.session_strength_kg
                                    }
                                )
                                Pair(
                                    vh?.binding?.weightLabel!!,
                                    vh.binding.weightValue!!
                                )
                            }
                            "rpe" -> {
                                Pair(
                                    vh?.binding?.rpeLabel!!,
                                    vh.binding.rpeValue!!
                                )
                            }
                            "repetitions" -> {
                                Pair(
                                    vh?.binding?.repetitionsLabel!!,
                                    vh.binding.repetitionsValue!!
                                )
                            }
                            else -> return@forEach
                        }

                    // The label and the value are both made visible only for metrics present in
                    // this entry.
                    labelToValueViews.first.visibility = View.VISIBLE
                    labelToValueViews.second.text =
                        if (it.type == "duration") {
                            // Whole seconds are taken by truncation toward zero; for example, a
                            // time of 75.456 gives 75.
                            val seconds = it.time.toInt()
                            val re = Regex("^\\d+.")
                            // Two-decimal rendering turns 75.456 into 75.46. The regex then strips
                            // the leading digits and the one character after them, leaving 46.
                            // Because the dot in the pattern matches any character, a decimal
                            // comma is stripped as well.
                            val sub = String.format("%.2f", it.time)
                            // keep only the fractional digits
                            val ms = re.replace(sub, "")

                            // For 75 seconds, these are e_2.a0 of 15 and of 1. Minutes are not
                            // folded into hours, so 3725 seconds passes 62 to e_2.a0.
                            val s = e_2.a0(seconds % 60)
                            var m = e_2.a0(seconds / 60)

                            buildString {
                                // The branch picks the leading fields: computed minutes and
                                // seconds from 60 up, a fixed 00 minute field for 1 to 59, and
                                // fixed 00:00 otherwise. For example, 0.5 gives 00:00.50.
                                when {
                                    seconds >= 60 -> {
                                        // mm:ss.##
                                        append(m)
                                        append(':')
                                        append(s)
                                        append('.')
                                    }
                                    seconds in 1..59 -> {
                                        // 00:ss.##
                                        append("00:")
                                        append(s)
                                        append('.')
                                    }
                                    else -> {
                                        // 00:00.##
                                        append("00:00.")
                                    }
                                }
                                append(ms)
                            }
                        } else {
                            "${it.value}"
                        }

                    labelToValueViews.second.visibility = View.VISIBLE
                }
                // This is the entry's time of day in the device zone. It uses the holder's 24-hour
                // or 12-hour formatter according to the user's system clock setting.
                vh?.binding?.dateText?.text = me.date
                    .withZoneSameInstant(ZoneId.systemDefault())
                    .format(
                        if (DateFormat.is24HourFormat(holder.itemView.context))
                            vh.timeFormat24
                        else
                            (vh as LogViewHolder).timeFormat12
                    )


            }
        }
    }

    /**
     * View types outside 2..3, meaning type 1, inflate the placeholder layout. Each layout is
     * inflated without being attached, because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            !in 2..3 -> {
                val binding: ShimmerBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.view_activity_placeholder,
                        parent,
                        false
                    )
                PlaceholderViewHolder(binding)
            }
            2 -> {
                val binding: ActivityDateBindingBase =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.view_activity_date,
                        parent,
                        false
                    )
                DateViewHolder(binding)
            }

            else -> {
                val binding: ActivityLogBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.view_activity_log,
                        parent,
                        false
                    )
                LogViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int = rows.size

    companion object
}
