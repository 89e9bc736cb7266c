/*
 * Binds the home screen list, choosing one of two holders per row by the card's media type. A
 * program row shows an enroll state when none of its sessions is completed; otherwise it shows a
 * progress header and a horizontal carousel whose own adapter binds each session. Other rows get
 * title, subtitle, an optional image and a button. Taps on a card come back to this adapter as
 * OGHomeCardAction, which passes the card's deep link on.
 */
package life.ongo.android.app.fragments.home

import actions.OGHomeCardAction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.r_2
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.listeners.NavigationClickHandler
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import app.task.DispatchRunnable
import life.ongo.android.app.adapters.home.holder.HomeBaseViewHolder
import life.ongo.android.app.adapters.home.holder.HomeCardViewHolder
import life.ongo.android.app.adapters.home.holder.HomeGreetingViewHolder
import life.ongo.android.app.models.api.home.OGHomeCardProgramCarouselSession
import life.ongo.android.app.models.local.home.HomeCardMediaType
import life.ongo.android.app.models.local.home.HomeCardPresenter
import life.ongo.android.app.viewmodels.HomeViewModel
import ui.binding.HomeCardBinding
import ui.binding.HomeProgramCarouselBinding
import ui.binding.HomeScreenBinding

/**
 * The home screen's list: the current program first, then the other home cards. A program none
 * of whose sessions is completed yet is shown as the greeting with its "start here" button; once
 * one is completed, the program's sessions are shown as a carousel. A tap on another card opens
 * its link.
 */
class HomeAdapter(val viewModel: HomeViewModel, val fragment: HomeFragment) :
    ListAdapter<HomeCardPresenter, HomeBaseViewHolder>(CardDiffCallback()), OGHomeCardAction {

    /**
     * Only the current-program carousel type gets the program holder, and every other media type
     * is drawn as a card.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position).mediaType == HomeCardMediaType.CURRENT_PROGRAM_CAROUSEL) TYPE_PROGRAM else TYPE_CARD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeBaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_PROGRAM) {
            // The program layout is held by the greeting holder through HomeScreenBinding, which
            // is the holder type bindProgram expects.
            val binding: HomeScreenBinding = DataBindingUtil.inflate(inflater, R.layout.view_home_program_carousel, parent, false)
            HomeGreetingViewHolder(binding)
        } else {
            val binding: HomeCardBinding = DataBindingUtil.inflate(inflater, R.layout.view_home_card, parent, false)
            HomeCardViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: HomeBaseViewHolder, position: Int) {
        val presenter = getItem(position)
        // onCreateViewHolder picks the holder class from the view type, and that class picks the
        // bind path here; any other holder class is left unbound.
        when (holder) {
            is HomeGreetingViewHolder -> bindProgram(holder, presenter)
            is HomeCardViewHolder -> bindCard(holder, presenter)
        }
    }

    override fun onHomeCardAction(card: HomeCardPresenter) = r_2.G(fragment, card.deepLink)

    private fun bindCard(holder: HomeCardViewHolder, presenter: HomeCardPresenter) {
        holder.presenter = presenter
        holder.cardListener = this
        // Holders are reused, so their views are reset before this card is applied. The image is
        // shown only for IMAGE cards; for other cards it stays as the reset left it.
        holder.resetCardViews()
        val binding = holder.binding
        binding.contentContainer.isVisible = true
        HomeCardViewHolder.setTextOrHide(binding.titleText, presenter.title, true)
        HomeCardViewHolder.setTextOrHide(binding.descriptionText, presenter.subtitle, true)
        // The button appears only when the card has a link to open.
        binding.ctaButton.isVisible = presenter.deepLink != null
        if (presenter.mediaType == HomeCardMediaType.IMAGE) {
            binding.mediaImage.isVisible = true
            HomeCardViewHolder.loadImage(holder.itemView.context, presenter.mediaUrl, binding.mediaImage, false)
        }
        // One listener serves both the whole card and its button. It captures this card's
        // presenter and reads the holder's listener only at tap time.
        val open = View.OnClickListener { holder.cardListener?.onHomeCardAction(presenter) }
        holder.itemView.setOnClickListener(open)
        binding.ctaButton.setOnClickListener(open)
    }

    private fun bindProgram(holder: HomeGreetingViewHolder, presenter: HomeCardPresenter) {
        val carousel = presenter.carousel
        val sessions = carousel?.items.orEmpty()
        val completed = sessions.count { it.completed }
        // With no completed session, as with 0 of 5 or an empty list, the enroll state is shown
        // instead and is told whether any session exists.
        if (completed == 0) {
            holder.bindEnrollState(sessions.isNotEmpty(), carousel)
            return
        }

        holder.binding.contentSwitcher.displayedChild = 0
        // The binding gives the title view as headerSubtitle and the subtitle view as headerTitle.
        holder.binding.headerSubtitle.text = carousel?.title
        // With 2 of 5 sessions completed, the header reads "2 / 5" and the bar has max 5 and
        // progress 2.
        holder.binding.headerTitle.text = "$completed / ${sessions.size}"
        holder.binding.progressBar.max = sessions.size
        holder.binding.progressBar.progress = completed

        val recyclerView = holder.binding.carouselRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        // A new layout manager and adapter are set on every bind, so the carousel always holds
        // this presenter's sessions.
        recyclerView.adapter = CarouselAdapter(sessions)
        // Brings the first session to the middle once the carousel is laid out.
        recyclerView.post(DispatchRunnable(recyclerView, holder, 4))
    }

    /**
     * The sessions of the current program; a tap opens the session's preview.
     */
    class CarouselAdapter(val sessions: List<OGHomeCardProgramCarouselSession>) :
        RecyclerView.Adapter<CarouselAdapter.SessionHolder>() {

        override fun getItemCount(): Int = sessions.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionHolder {
            val binding: HomeProgramCarouselBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.view_home_program_carousel_session, parent, false
            )
            return SessionHolder(binding)
        }

        override fun onBindViewHolder(holder: SessionHolder, position: Int) {
            val session = sessions[position]
            holder.binding.sessionTitle.text = session.title
            // Both icons are set on every bind because holders are recycled. A completed session
            // shows the check icon; any other session shows the play icon.
            holder.binding.completedIcon.visibility = if (session.completed) View.VISIBLE else View.GONE
            holder.binding.playIcon.visibility = if (session.completed) View.GONE else View.VISIBLE
            holder.itemView.setOnClickListener(NavigationClickHandler(session, 3))
        }

        class SessionHolder(val binding: HomeProgramCarouselBinding) : RecyclerView.ViewHolder(binding.root)
    }

    class CardDiffCallback : DiffUtil.ItemCallback<HomeCardPresenter>() {
        /**
         * Items count as the same only when fully equal, so a card whose fields change is removed
         * and reinserted rather than updated in place. areContentsTheSame therefore only ever sees
         * equal pairs.
         */
        override fun areItemsTheSame(oldItem: HomeCardPresenter, newItem: HomeCardPresenter): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: HomeCardPresenter, newItem: HomeCardPresenter): Boolean =
            oldItem == newItem
    }

    companion object {
        const val TYPE_PROGRAM = 1
        const val TYPE_CARD = 2
    }
}
