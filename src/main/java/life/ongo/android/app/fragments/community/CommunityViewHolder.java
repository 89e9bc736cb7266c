/*
 * RecyclerView holder for one community item. The binding's root becomes the recycled item view,
 * and the binding stays available to adapter code.
 */
package life.ongo.android.app.fragments.community;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.CommunityItemBinding;

public final class CommunityViewHolder extends RecyclerView.ViewHolder {
    public final CommunityItemBinding binding;

    public CommunityViewHolder(CommunityItemBinding communityItemBinding) {
        super(communityItemBinding.root);
        this.binding = communityItemBinding;
    }
}
