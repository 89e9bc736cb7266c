package adapters

import androidx.recyclerview.widget.RecyclerView
import ui.binding.SessionCompleteMediaItemBindingBase

/**
 * A row of a resource file's picture; TaskRunner loads the file's local image into it.
 */
class ResourceFileHolder(val binding: SessionCompleteMediaItemBindingBase) : RecyclerView.ViewHolder(binding.root)
