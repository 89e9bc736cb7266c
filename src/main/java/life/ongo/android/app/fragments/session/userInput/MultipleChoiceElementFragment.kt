/*
 * Shows a titled single-choice list and, when an item is selected, writes the value at that item's
 * position in itemValues to one session variable. The adapter holds the checked state keyed by
 * label. onItemChecked clears all entries, sets the touched one, redraws the list and then
 * launches the write. There is no confirm button, and nothing here advances the session.
 */
package life.ongo.android.app.fragments.session.userInput

import adapters.CheckListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.fragments.session.SessionElementFragment
import life.ongo.android.app.fragments.session.updateVariable
import ui.binding.ChecklistBaseBinding

class MultipleChoiceElementFragment: SessionElementFragment(), CheckListAdapter.OnItemCheckedListener {
    /**
     * Holds values that match itemTitles by position. It is null when the argument is absent, and
     * then no selection triggers a write.
     */
    private var itemValues: List<String>? = null
    private var variable: String? = null
    override fun isAudioElement(): Boolean = true

    private lateinit var viewManager: LinearLayoutManager
    private lateinit var viewAdapter: CheckListAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<ChecklistBaseBinding>(
            inflater, R.layout.fragment_session_multiple_choice_element, container, false)

        binding.checklistTitle = arguments?.getString("title")

        itemValues = arguments?.getStringArray("itemValues")?.toList()

        variable = arguments?.getString("variable")

        val itemTitles = arguments?.getStringArray("itemTitles")?.toList() ?: listOf()

        viewManager = LinearLayoutManager(context)
        viewAdapter = CheckListAdapter(itemTitles, this)

        with(binding) {
            itemList.apply {
                setHasFixedSize(true)
                layoutManager = viewManager
                adapter = viewAdapter
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val elementTitle = arguments?.getString("title") ?: ""
        val elementType = arguments?.getString("elementType") ?: ""
        val elementId = arguments?.getString("elementId") ?: ""
        sessionHost?.setNotes(elementTitle, elementType, elementId)
    }

    override fun onItemChecked(position: Int, checked: Boolean) {
        // Single choice: clear every item before marking the selected one
        viewAdapter.checkedStates.keys.forEach { item ->
            viewAdapter.checkedStates[item] = false
        }
        // State is keyed by label, not position, so two items with the same title share one entry.
        val item = viewAdapter.labels[position]
        viewAdapter.checkedStates[item] = checked
        // A full redraw is needed because clearing the other entries changes rows besides the one
        // at position.
        viewAdapter.notifyDataSetChanged()

        // Unchecking, or choosing a position with no value, leaves the list cleared without
        // writing. With three titles and two values, selecting the third item stores nothing.
        if (!checked || itemValues?.indices?.contains(position) != true) return

        variable?.let { varName ->
            itemValues?.get(position)?.let { value ->
                lifecycleScope.launch(Dispatchers.Default) {
                    // The write runs off the main thread and is not awaited, so each selection
                    // launches its own independent write.
                    sessionHost?.let { host ->
                        host.updateVariable(varName, value)
                    }
                }
            }
        }
    }

    companion object
}
