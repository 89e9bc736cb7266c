/*
 * Inflates the community post layout, hands its root to DataBinderMapperImpl with the layout id,
 * and checks that the cast binding fills its views. A root whose tag names another layout must be
 * refused with a message naming both.
 */
package com.telvora.android.ui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import app.views.CommunityPostBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {

    /**
     * A themed context, so that inflating the layout can resolve theme attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun bindsTheCommunityPostLayoutAndShowsTheAuthorAndCounts() {
        val root = LayoutInflater.from(context).inflate(R.layout.ongo_community_post, null, false)

        // The mapper checks the root's tag against the requested layout id before building the
        // binding.
        val binding = DataBinderMapperImpl().getDataBinder(null, root, R.layout.ongo_community_post)
            as CommunityPostBindingImpl
        binding.setPostTitle("Ada Lovelace")
        // setUserName feeds the comment count view and setPostTitle the user name view; the
        // assertions pin that mapping.
        binding.setUserName("3 comments")
        // Setters only schedule updates; executePendingBindings applies them now, so the text is
        // readable right after.
        binding.executePendingBindings()

        assertEquals("Ada Lovelace", binding.communityPostUserName.text.toString())
        assertEquals("3 comments", binding.commentCountView.text.toString())
        // The binding clears the layout tag once it has mapped the views.
        assertNull(root.tag)
    }

    @Test
    fun rejectsARootWithAnotherLayoutsTag() {
        val root = View(context).apply { tag = "layout/view_catalog_card_0" }

        val error = runCatching { DataBinderMapperImpl().getDataBinder(null, root, R.layout.ongo_community_post) }
            .exceptionOrNull()

        assertTrue(error is IllegalArgumentException)
        assertEquals(
            "The tag for ongo_community_post is invalid. Received: layout/view_catalog_card_0",
            error!!.message
        )
    }
}
