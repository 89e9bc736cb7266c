/*
 * A frame that inflates the avatar layout into itself and clips its children to its outline.
 */
package com.telvora.android.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

/**
 * A member's round picture; OGAvatarImageLookup finds its image view.
 */
class OGAvatar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        // With this view as the root, the inflated views become its children.
        inflate(context, R.layout.view_og_avatar, this)
        clipToOutline = true
    }
}
