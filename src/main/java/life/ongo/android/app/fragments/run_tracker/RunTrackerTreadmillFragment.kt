/*
 * Shows a treadmill run as a stopwatch title, a goal progress row and a view switcher whose second
 * child is shown while running. Each presenter update is cached for the help dialog and drives
 * these views. A Complete state passes the presenter on through the treadmill-to-input direction.
 * Button presses, the countdown end and onResume pass transition or request names, built on the
 * app package prefix, to n_2.f.
 */
package life.ongo.android.app.fragments.run_tracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.animation.core.m_2
import androidx.compose.material.r0_2
import androidx.compose.material.x
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.n_2

import app.listeners.ActionClickHandler
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import ui.binding.AudioRunnerBinding
import ui.binding.RunTrackerTreadmillBinding

import java.util.Locale

import life.ongo.android.app.managers.RunTrackerState
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter
import life.ongo.android.app.utils.DurationFormatter

/**
 * A simple [Fragment] subclass.
 */
class RunTrackerTreadmillFragment : BaseRunnerTracker() {

    /**
     * Set in onCreateView and read by the presenter callback and the audio and countdown getters.
     * Reading it before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RunTrackerTreadmillBinding

    // The run as last reported, for the help dialog.
    var presenter: RunTrackerPresenter? = null

    override fun onPresenterUpdated(presenter: RunTrackerPresenter) {
        this.presenter = presenter
        val state = presenter.runTrackerState
        // Running shows child 1 and Complete leaves the switcher alone and moves on. Every other
        // state, for example Paused or Idle, shows child 0.
        when (state) {
            RunTrackerState.Running -> {
                // The index is compared first so that repeated updates in the same state do not
                // reassign the displayed child.
                if (binding.viewSwitcher.displayedChild != 1) {
                    binding.viewSwitcher.displayedChild = 1
                }
            }
            RunTrackerState.Complete -> {
                // The presenter is passed on unchanged, and the treadmill-to-input direction
                // stores it under the "presenter" key.
                r0_2.j(
                    m_2.C(this),
                    RunTrackerTreadmillFragmentDirections.actionRunTrackerTreadmillFragmentToRunTrackerTreadmillInputFragment(
                        presenter
                    )
                )
            }
            else -> {
                if (binding.viewSwitcher.displayedChild != 0) {
                    binding.viewSwitcher.displayedChild = 0
                }
            }
        }

        // Show the user's goal progess.
        if (presenter.goalPercentage >= 0 && !hasAudio) {
            // Reveal the goal row and its description the first time a goal count is available
            if (binding.buttonRow.visibility == View.GONE) {
                binding.buttonRow.visibility = View.VISIBLE
                // The subtitle is written only when the row changes from GONE to VISIBLE, so later
                // changes to goalDescription do not reach it. The count below is refreshed on
                // every qualifying update. A negative percentage or an audio run leaves the row as
                // it was.
                binding.subtitle = presenter.goalDescription.replaceFirstChar { it.titlecase(Locale.getDefault()) }
            }
            binding.count = presenter.goalPercentage
        }
        // Treadmill tracker always shows the stopwatch
        binding.title = DurationFormatter.formatDuration(presenter.secondsElapsed)
    }

    /**
     * Sends the same running name that dispatchRunTrackerState(RunTrackerState.Running) builds.
     * Nothing is sent while the fragment has no context.
     */
    override fun onCountDownFinished() {
        context?.let {
            n_2.f("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_TRANSITION_RUNNING", it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_run_tracker_treadmill, container, false)
        // This placeholder stays until the first presenter update writes the formatted elapsed
        // time.
        binding.title = "00:00"
        binding.fabSecondary.setOnClickListener(ActionClickHandler(this, 4))
        // Until the first presenter update arrives, presenter is null and this button does
        // nothing.
        binding.fabTertiary.setOnClickListener {
            presenter?.let {
                buildHelpDialog(it)
            }
        }
        binding.fabPrimary.setOnClickListener {
            // This only sends the finished transition name. The move to the input screen happens
            // in onPresenterUpdated, once a presenter in the Complete state arrives.
            dispatchRunTrackerState(RunTrackerState.Complete)
        }
        return binding.root
    }

    override val audioRunnerBinding: AudioRunnerBinding
        get() = binding.runTrackerAudioRunner

    override val countDownView: AppCompatTextView
        get() = binding.runTrackerTreadmillCountdownText

    // Tells the run tracker service to move the run to this state.
    fun dispatchRunTrackerState(state: RunTrackerState) {
        // The when is an expression, so it must cover every RunTrackerState. Idle maps to the
        // RESTATE name and Complete to FINISHED; for example, Paused yields the package prefix
        // followed by ".RUN_TRACKER_TRANSITION_PAUSED".
        val transition = when (state) {
            RunTrackerState.Running -> "RUN_TRACKER_TRANSITION_RUNNING"
            RunTrackerState.Paused -> "RUN_TRACKER_TRANSITION_PAUSED"
            RunTrackerState.Complete -> "RUN_TRACKER_TRANSITION_FINISHED"
            RunTrackerState.Idle -> "RUN_TRACKER_TRANSITION_RESTATE"
        }
        context?.let {
            n_2.f("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.$transition", it)
        }
    }

    fun buildHelpDialog(presenter: RunTrackerPresenter) {
        // A blank goal description is left out, so the dialog shows only the help text. Otherwise
        // the goal comes first, followed by an empty line.
        val message = if (presenter.goalDescription.isBlank()) {
            getString(R.string.run_tracker_treadmill_help)
        } else {
            presenter.goalDescription + "\n\n" + getString(R.string.run_tracker_treadmill_help)
        }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.run_tracker_title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    override fun showAudioDetails() {
        binding.flag = false
    }

    override fun onResume() {
        super.onResume()
        x.E("run-tracker-treadmill", null)
        // The current-run request name is sent on every resume, not only the first, and is skipped
        // when there is no context.
        context?.let {
            n_2.f("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_REQUEST_CURRENT_RUN", it)
        }
    }
}
