/*
 * Callback a library screen uses to report a tap on retry.
 */
package life.ongo.android.app.fragments.library;

public interface LibraryCallback {
    void onRetryClicked();
}
