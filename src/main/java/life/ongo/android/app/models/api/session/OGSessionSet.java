package life.ongo.android.app.models.api.session;

import java.util.List;
import life.ongo.android.app.models.api.common.OGObject;

/**
 * A set of elements of a session; elements holds their ids in order, done rounds times.
 */
public class OGSessionSet extends OGObject {
    private String title;
    private List<String> elements;
    private Integer rounds;

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public List<String> getElements() {
        return elements;
    }

    public void setElements(List<String> value) {
        this.elements = value;
    }

    public Integer getRounds() {
        return rounds;
    }

    public void setRounds(Integer value) {
        this.rounds = value;
    }
}
