package app.view

import org.threeten.bp.format.DateTimeFormatter
import ui.binding.ActivityLogBinding

/**
 * One logged entry of an activity history, with the time it was logged in the device's 24- or
 * 12-hour style.
 */
class LogViewHolder(val binding: ActivityLogBinding) : ItemViewHolder(binding.root) {
    val timeFormat24: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    val timeFormat12: DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a")
}
