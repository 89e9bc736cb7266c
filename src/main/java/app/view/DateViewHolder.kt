package app.view

import ui.binding.ActivityDateBindingBase

/**
 * The day heading above the logs of that day in an activity history.
 */
class DateViewHolder(val binding: ActivityDateBindingBase) : ItemViewHolder(binding.root)
