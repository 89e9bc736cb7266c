/*
 * Shows a label with two buttons, each storing a boolean in the variable named by the arguments
 * and then advancing the session. secondButton stores true and firstButton stores false. Each
 * button waits for the job returned by saveVariable before calling next, so the write finishes
 * before the session moves on.
 */
package life.ongo.android.app.fragments.session.userInput

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.fragments.session.SessionElementFragment
import life.ongo.android.app.fragments.session.updateVariable
import ui.binding.ButtonsBaseBinding

class YesNoElementFragment: SessionElementFragment() {
    override fun isAudioElement(): Boolean = true
    private var variableName: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<ButtonsBaseBinding>(
            inflater, R.layout.fragment_session_yesno_element, container, false)

        binding.label = arguments?.getString("title")

        variableName = arguments?.getString("variableName")

        with(binding) {
            secondButton.setOnClickListener {
                // Runs once the write launched by saveVariable has finished.
                lifecycleScope.launch { saveVariable(true)?.join(); sessionHost?.next() }
            }
            firstButton.setOnClickListener {
                // This follows the same flow as secondButton but stores false.
                lifecycleScope.launch { saveVariable(false)?.join(); sessionHost?.next() }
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

    /**
     * Returns the launched write job, or null when no variable name was supplied. In that case
     * ?.join() does not wait and next still runs.
     */
    private fun saveVariable(boolValue: Boolean): Job? {
        return variableName?.let { varName ->
            lifecycleScope.launch(Dispatchers.Default) {
                // If the host is gone, the job completes without writing anything.
                sessionHost?.let { host ->
                    host.updateVariable(
                        variableName = varName,
                        boolValue = boolValue
                    )
                }
            }
        }
    }

    companion object
}
