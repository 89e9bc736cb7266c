/*
 * Shows a titled checklist built from the fragment arguments, tracks each item's checked state as
 * the user toggles it, and on confirm writes every state into a session variable before moving the
 * session on. onCreateView seeds checkedStates and routes the adapter's callbacks to
 * onItemChecked. onConfirmClicked then pairs the itemVariables array with those states by
 * position, so the two argument arrays are matched by index.
 */
package life.ongo.android.app.fragments.session.userInput

import adapters.CheckListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.fragments.session.SessionElementFragment
import life.ongo.android.app.fragments.session.updateVariable
import ui.binding.SessionChecklistElementBindingBase

class ChecklistElementFragment: SessionElementFragment(), CheckListAdapter.OnItemCheckedListener {
    /**
     * Maps item position to checked state, filled in position order in onCreateView and updated by
     * onItemChecked.
     */
    private val checkedStates = linkedMapOf<Int, Boolean>()
    private var itemVariables: List<String>? = null
    override fun isAudioElement(): Boolean = true

    private lateinit var viewManager: LinearLayoutManager
    private lateinit var viewAdapter: CheckListAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<SessionChecklistElementBindingBase>(
            inflater, R.layout.fragment_session_checklist_element, container, false)

        binding.text = arguments?.getString("title")

        itemVariables = arguments?.getStringArray("itemVariables")?.toList() ?: listOf()

        val itemTitles = arguments?.getStringArray("itemTitles")?.toList() ?: listOf()
        // Every item starts unchecked, so an item the user never touches is stored as false rather
        // than missing.
        for (i in itemTitles.indices) { checkedStates[i] = false }

        viewManager = LinearLayoutManager(context)
        viewAdapter = CheckListAdapter(itemTitles, this)

        with(binding) {
            recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = viewManager
                adapter = viewAdapter
            }
            button.setOnClickListener {
                this@ChecklistElementFragment.onConfirmClicked()
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val elementTitle = arguments?.getString("title") ?: ""
        val elementType = arguments?.getString("elementType") ?: ""
        val elementId = arguments?.getString("elementId") ?: ""
        // This runs on every resume, so the notes are sent again when the user returns to this
        // fragment.
        sessionHost?.setNotes(elementTitle, elementType, elementId)
    }

    override fun onItemChecked(position: Int, checked: Boolean) {
        checkedStates[position] = checked
    }

    // Stores each item's checked state in its variable, then moves on
    private fun onConfirmClicked() {
        val variables = itemVariables ?: listOf()

        // Each variable write gets its own child coroutine on the default dispatcher, so the
        // writes run concurrently, and joinAll waits for all of them.
        lifecycleScope.launch(Dispatchers.Default) {
            // Pairs variable i with checkedStates[i]: variables [a, b] with states {0: true, 1:
            // false} write a = true and b = false. An index with no matching title reads null.
            variables.mapIndexed { index, name ->
                val booleanValue = checkedStates[index]
                launch {
                    sessionHost?.let { host ->
                        host.updateVariable(
                            variableName = name,
                            boolValue = booleanValue
                        )
                    }
                }
            }.joinAll()
            // Runs once every write launched above has finished.
            withContext(Dispatchers.Main) { sessionHost?.next() }
        }
    }

    companion object
}
