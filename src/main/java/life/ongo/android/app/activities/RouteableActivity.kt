package life.ongo.android.app.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * An activity that can host the in-app review prompt (ReviewManager.reviewApp).
 */
abstract class RouteableActivity : AppCompatActivity()
