package life.ongo.android.app.models.api.session;

/**
 * An element that leads into a program; the session pager shows it with a leader controller.
 */
public class OGProgramElement extends OGElement {
}
