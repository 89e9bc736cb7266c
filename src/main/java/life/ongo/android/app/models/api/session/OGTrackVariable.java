/*
 * Describes a variable declared by a track: its owner, its track, its name and its type, each a
 * plain string with no checks.
 */
package life.ongo.android.app.models.api.session;

import life.ongo.android.app.models.api.common.OGObject;

/**
 * A variable a track declares; conditions of its elements read the user's instance of it.
 */
public class OGTrackVariable extends OGObject {
    private String owner;
    private String track;
    private String name;
    /**
     * Free text here; nothing in this class limits it or ties it to a value field of
     * OGTrackVariableInstance.
     */
    private String type;

    public String getOwner() {
        return owner;
    }

    public void setOwner(String value) {
        this.owner = value;
    }

    public String getTrack() {
        return track;
    }

    public void setTrack(String value) {
        this.track = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

}
