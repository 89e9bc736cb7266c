/*
 * Looks up the avatar's image child by id on every call and throws if it is missing.
 */
package com.telvora.android.ui

import android.widget.ImageView
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

internal class OGAvatarImageLookup(private val avatar: OGAvatar) : () -> ImageView {
    override fun invoke(): ImageView = avatar.findViewById<ImageView>(R.id.og_avatar_image)!!
}
