package life.ongo.android.app.models.api.session;

/**
 * A video element; the session pager shows it with a page controller.
 */
public class OGVideoElement extends OGElement {
}
