/*
 * Exposes one shared companion instance, created when the class loads. The companion has no
 * members.
 */
package life.ongo.android.app.fragments.settings;

public final class SettingsScreen {

    public static final SettingsCompanion Companion = new SettingsCompanion();

    public static final class SettingsCompanion {
    }
}
