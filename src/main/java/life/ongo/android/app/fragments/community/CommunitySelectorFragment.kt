/*
 * Shows the user's communities and switches the app to the one tapped. A loading flag and the list
 * are observed on the view model. loadMyCommunities is called only after both observers are
 * attached, so its results reach them. A tap sets the community, invalidates the feed source and
 * leaves this screen.
 */
package life.ongo.android.app.fragments.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.m_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import community.adapters.MyCommunityAdapter
import life.ongo.android.app.OGApplication
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.viewmodels.CommunityViewModel
import ui.binding.CommunitiesListBinding

/**
 * Lists the communities the user belongs to; picking one makes it the community the app shows.
 */
class CommunitySelectorFragment : Fragment() {

    lateinit var binding: CommunitiesListBinding
    lateinit var viewModel: CommunityViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = OGApplication.ogComponent.communityViewModelProvider.get()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_community_selector, container, false)
        binding.communitiesList.layoutManager = LinearLayoutManager(inflater.context)

        // The loading bar shows while the list is fetched.
        viewModel.loading.observe(viewLifecycleOwner) { binding.setCommunitiesVisible(it) }
        // Each list the view model emits builds a fresh adapter holding the tap handler, instead
        // of updating the old one.
        viewModel.myCommunities.observe(viewLifecycleOwner) { communities ->
            binding.communitiesList.adapter = MyCommunityAdapter({ community ->
                OGCommunityManager.setCommunity(community)
                // The feed reloads for the new community.
                viewModel.invalidateFeedSource()
                m_2.C(this).popBackStack()
            }, communities)
        }
        viewModel.loadMyCommunities()

        return binding.root
    }
}
