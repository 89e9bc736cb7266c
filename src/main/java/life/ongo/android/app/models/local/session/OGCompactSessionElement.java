/*
 * Holds one row of the OGCompactSessionElement table, whose columns match these five fields plus
 * the shared object columns. The rows hang off an OGSessionProgress through sessionProgressId.
 */
package life.ongo.android.app.models.local.session;

import life.ongo.android.app.models.api.common.OGObject;

/**
 * An element of a session in progress, stored as its JSON text under the progress it belongs
 * to.
 */
public class OGCompactSessionElement extends OGObject {
    /**
     * Fills the sessionProgressId column that ties this element to its progress;
     * OGSessionProgressWithElement pairs a progress with such rows.
     */
    private String sessionProgressId;
    private String type;
    private String elementId;
    private String setId;
    private String data;

    public String getSessionProgressId() {
        return sessionProgressId;
    }

    public void setSessionProgressId(String value) {
        this.sessionProgressId = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getElementId() {
        return elementId;
    }

    public void setElementId(String value) {
        this.elementId = value;
    }

    public String getSetId() {
        return setId;
    }

    public void setSetId(String value) {
        this.setId = value;
    }

    public String getData() {
        return data;
    }

    public void setData(String value) {
        this.data = value;
    }

}
