// Stand-in for Play In-App Review (com.google.android.play.core.review): the ticket for showing a
// review card.
package com.google.android.play.core.review

class ReviewInfo internal constructor()
