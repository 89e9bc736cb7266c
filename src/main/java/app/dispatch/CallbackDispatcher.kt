package app.dispatch

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View

import androidx.lifecycle.Observer

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.onesignal.OneSignal

import decoding.DecoderExtractor
import decoding.DecoderProvider

import extractor.ContainerExtractor
import extractor.ContainerExtractorFactory

import homefeed.HomeListAdapter

import images.ImageTransitions

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

import java.util.UUID

import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.community.holder.MultiActionClickListener
import life.ongo.android.app.fragments.community.CommunityFragment
import life.ongo.android.app.fragments.home.HomeFragment
import life.ongo.android.app.fragments.library.SessionDetailFragment
import life.ongo.android.app.fragments.profile.ProfileFragment
import life.ongo.android.app.fragments.settings.ProfileSettingsFragment
import life.ongo.android.app.services.retrofit.UserProfileResponse
import life.ongo.android.app.utils.DurationFormatter

import listeners.ListenerHolder

import paging.ItemPage

import playback.PlaybackSnapshot

import sections.SessionElementsSection

import sync.LockGuard

// `type` selects which callback body onChanged runs for `target`
class CallbackDispatcher(
    val target: Any?,
    val type: Int,
) : LockGuard.Section,
    ListenerHolder.Listener,
    ContainerExtractorFactory,
    OneSignal.u_2,
    Observer<Any?> {

    /**
     * Each type assumes a fixed pair of target class and value class, and every cast is unchecked,
     * so a type paired with the wrong target or value throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when(type) {
            4 -> {
                // Community
                with(target as CommunityFragment) {
                    adapter.submitPage(value as ItemPage?)
                }
            }
            5 -> {
                // Home
                with(target as HomeFragment) {
                    val list = value as List<Any>?
                    if (list == null) {
                        // A null list means nothing was loaded. The error state is shown and the
                        // current adapter stays in place.
                        showError(error = true)
                    } else {
                        showError(error = false)
                        // Stable ids must be switched on before the adapter is attached.
                        // RecyclerView rejects the change once observers are registered.
                        val adapter = HomeListAdapter(list).apply {
                            setHasStableIds(true)
                            listener = this@with
                        }
                        binding.recyclerView.adapter = adapter
                    }
                }
            }
            6 -> {
                // Library session
                with(target as SessionDetailFragment) {
                    binding.programLoaded = true
                    // This reads the LiveData's current value, not the `value` argument. If it is
                    // null, nothing is bound.
                    libraryViewModel.sessionLiveData.value?.let { session ->
                        libraryViewModel.sessionLiveData.value?.also { activity ->
                            val request = Glide.with(binding.root)
                                .load(activity.coverImage?.mobileUrl)
                                .o(R.color.ogGray3) as RequestBuilder<Drawable>
                            request.h0 = ImageTransitions.standard()
                            (request.i() as RequestBuilder<Drawable>).into(binding.coverImage)

                            binding.name = activity.title
                            binding.description = activity.description
                            binding.hideOverlays = false
                            binding.coverImageHideOverlays = activity.coverImageHideOverlays
                            // A missing estimate counts as 0 minutes. The formatter takes seconds,
                            // so 15 minutes becomes 900.
                            val durationMin = activity.estimatedTime ?: 0
                            binding.duration = DurationFormatter.formatDuration(durationMin * 60)
                            binding.programDescriptionMaxLines.setOnClickListener(
                                MultiActionClickListener(this, activity, 1)
                            )
                        }

                        val adapter = SectionedRecyclerViewAdapter()
                        // When elements is null, an empty adapter is still attached. This clears
                        // any earlier list.
                        session.elements?.let { items ->
                            val section = SessionElementsSection(items)
                            // Each call builds a new adapter, so a random key cannot clash with an
                            // existing section.
                            adapter.addSection(UUID.randomUUID().toString(), section)
                        }
                        recyclerView.adapter = adapter
                        binding.programLoaded = false
                    }
                }
            }
            7 -> {
                // Profile
                with(target as ProfileFragment) {
                    val response = value as UserProfileResponse?
                    if (response != null) {
                        timelineAdapter.profileResponse = response
                        // Only the first two rows, positions 0 and 1, are redrawn from the new
                        // profile response.
                        timelineAdapter.notifyItemRangeChanged(0, 2)
                        (activity as? OGActivity)?.supportActionBar?.title = response.user.fullName
                        binding.profileContainer.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                // Profile Settings
                with(target as ProfileSettingsFragment) {
                    // Every type not matched above lands here. A null value fails the Boolean
                    // cast.
                    binding.settingsProfileProgressBar.visibility = if (value as Boolean) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun execute(): Any? {
        with(target as CleanupJob) { store.cleanUp() }
        return null
    }

    fun buildExtractors(): Array<ContainerExtractor> {
        with(target as com.google.android.exoplayer2.n_2) {
            val decoderProvider: DecoderProvider = DecoderProvider.DEFAULT
            // The array holds a single slot that is always filled, so requireNoNulls cannot fail.
            val extractors = arrayOfNulls<ContainerExtractor>(1)
            // The decoder-backed extractor is used only when the provider supports this format.
            // Otherwise the other extractor is used.
            extractors[0] = if (decoderProvider.supports(this)) {
                DecoderExtractor(decoderProvider.create(this), this)
            } else {
                com.google.android.exoplayer2.source.e_2.b_2(this)
            }
            return extractors.requireNoNulls()
        }
    }

    /**
     * The uri and headers are ignored, so every source gets the same extractor choice.
     */
    override fun createForUri(uri: Uri?, headers: MutableMap<Any?, Any?>?): Array<ContainerExtractor> {
        return buildExtractors()
    }

    override fun invoke(listener: Any?) {
        // The listener gets the snapshot's playWhenReady and playbackState, not live player state.
        with(target as PlaybackSnapshot) {
            (listener as com.google.android.exoplayer2.x.c_2).onPlayerStateChanged(playWhenReady, playbackState)
        }
    }

}
