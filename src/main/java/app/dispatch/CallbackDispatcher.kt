/*
 * Routes LiveData updates and OneSignal notification-opened events to fragment or application
 * code, and the constructor's type code picks which branch runs. onChanged casts target to the
 * fragment class that its branch expects and casts value to that branch's payload. Type 4 takes a
 * paged community feed, type 6 refreshes a library session, and any other code takes a Boolean
 * progress flag. These casts run on each call, so a target that does not match its type throws
 * ClassCastException the first time the dispatcher fires. notificationOpened ignores type and only
 * needs target to be an Application.
 */
package app.dispatch

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.lifecycle.Observer
import androidx.paging.PagedList

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

import java.util.UUID

import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.community.holder.MultiActionClickListener
import life.ongo.android.app.fragments.community.CommunityFragment
import life.ongo.android.app.fragments.home.HomeFragment
import life.ongo.android.app.fragments.library.LibrarySessionOverviewFragment
import life.ongo.android.app.fragments.profile.ProfileFragment
import life.ongo.android.app.fragments.settings.ProfileSettingsFragment
import life.ongo.android.app.models.api.community.OGCommunityFeedResult
import life.ongo.android.app.services.retrofit.UserProfileResponse
import life.ongo.android.app.utils.DurationFormatter

import library.adapters.SessionActivitySection

// `type` selects which callback body onChanged runs for `target`
class CallbackDispatcher(
    val target: Any?,
    val type: Int,
) : OneSignal.OSNotificationOpenedHandler,
    Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when(type) {
            4 -> {
                // Community
                with(target as CommunityFragment) {
                    // The cast target is nullable, so a null emission passes straight into
                    // submitList.
                    adapter.submitList(value as PagedList<OGCommunityFeedResult>?)
                }
            }
            6 -> {
                // Library session
                with(target as LibrarySessionOverviewFragment) {
                    // The details flag is set to true before the view is filled and reset at the
                    // end of the block. If sessionLiveData holds null, the block is skipped and
                    // the flag stays true.
                    binding.setShowDetails(true)
                    // The session comes from the fragment's view model, not from the value passed
                    // to onChanged, so the emission acts only as a trigger.
                    libraryViewModel.sessionLiveData.value?.let { session ->
                        libraryViewModel.sessionLiveData.value?.also { activity ->
                            val request = Glide.with(binding.root)
                                .load(activity.coverImage?.mobileUrl)
                                .placeholder(R.color.ogGray3)
                            // The cross-fade and centerCrop both go onto the same request builder
                            // before into starts loading the image into autoStart.
                            request.transition(DrawableTransitionOptions.withCrossFade())
                            request.centerCrop().into(binding.autoStart)

                            binding.setTitle(activity.title)
                            binding.setDescription(activity.description)
                            // A missing estimate counts as 0 minutes. Minutes become seconds for
                            // the formatter, so an estimate of 12 is passed as 720.
                            val durationMin = activity.estimatedTime ?: 0
                            binding.setSubtitle(DurationFormatter.formatDuration(durationMin * 60))
                            binding.filters.setOnClickListener(
                                MultiActionClickListener(this, activity, 1)
                            )
                        }

                        // Each update builds a fresh adapter that replaces the old one, so
                        // sections never pile up. If elements is null, the list is left empty.
                        val adapter = SectionedRecyclerViewAdapter()
                        session.elements?.let { items ->
                            val section = SessionActivitySection(items)
                            // A random UUID gives the section a unique key within this new
                            // adapter.
                            adapter.addSection(UUID.randomUUID().toString(), section)
                        }
                        recyclerView.adapter = adapter
                        binding.setShowDetails(false)
                    }
                }
            }
            else -> {
                // Profile Settings
                with(target as ProfileSettingsFragment) {
                    // value must be a non-null Boolean, because a null value throws at the cast.
                    binding.settingsProfileProgressBar.visibility = if (value as Boolean) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Set as OneSignal's notification-opened handler by OGApplication (type 3, target the
     * application): the launch URL of the opened push, one of the app's deep links, opens in
     * OGActivity. A push without one leaves the app as OneSignal opens it.
     */
    override fun notificationOpened(result: OSNotificationOpenedResult) {
        val application = target as Application
        val link = result.notification.launchURL ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link), application, OGActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    }

}
