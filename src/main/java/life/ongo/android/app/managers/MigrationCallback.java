/*
 * Listener for a migration's progress: start, success, or failure with an error string.
 */
package life.ongo.android.app.managers;

public interface MigrationCallback {
    void onCompleted();

    void onFailed(String err);

    void onStarted();
}
