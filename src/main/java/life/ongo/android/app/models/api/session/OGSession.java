/*
 * Holds a session of a track: its title, description, type, cover, estimated time, speech and
 * what-to-expect flags, requirements, elements, sets, an optional graph and a premium flag. Every
 * member only reads or writes one field, so choosing between graph order and element ordering
 * happens in the code that plays the session.
 */
package life.ongo.android.app.models.api.session;

import java.util.List;
import life.ongo.android.app.models.api.common.OGObject;
import life.ongo.android.app.models.api.common.OGResourceFile;

/**
 * A session of a track with its elements. With a graph (track api 7 and later) the elements
 * play in graph order, otherwise by their ordering.
 */
public class OGSession extends OGObject {
    private String title;
    private String description;
    private String type;
    private OGResourceFile coverImage;
    private Integer estimatedTime;
    /**
     * allowSpeechSynthesis and hideWhatToExpect are boxed Booleans, so they may be null as well as
     * true or false, and callers must handle null apart from false.
     */
    private Boolean allowSpeechSynthesis;
    private Boolean hideWhatToExpect;
    private List<OGSessionRequirement> requirements;
    /**
     * When graph is set it decides the play order of these elements; otherwise each element's
     * ordering does.
     */
    private List<OGElement> elements;
    private List<OGSessionSet> sets;
    private OGSessionGraph graph;
    /**
     * isPremium() and getPremium() both return this boxed flag unchanged, so either may give null.
     */
    private Boolean isPremium;

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public OGResourceFile getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(OGResourceFile value) {
        this.coverImage = value;
    }

    public Integer getEstimatedTime() {
        return estimatedTime;
    }

    public void setEstimatedTime(Integer value) {
        this.estimatedTime = value;
    }

    public Boolean getAllowSpeechSynthesis() {
        return allowSpeechSynthesis;
    }

    public void setAllowSpeechSynthesis(Boolean value) {
        this.allowSpeechSynthesis = value;
    }

    public Boolean getHideWhatToExpect() {
        return hideWhatToExpect;
    }

    public void setHideWhatToExpect(Boolean value) {
        this.hideWhatToExpect = value;
    }

    public List<OGSessionRequirement> getRequirements() {
        return requirements;
    }

    public void setRequirements(List<OGSessionRequirement> value) {
        this.requirements = value;
    }

    public List<OGElement> getElements() {
        return elements;
    }

    public void setElements(List<OGElement> value) {
        this.elements = value;
    }

    public List<OGSessionSet> getSets() {
        return sets;
    }

    public void setSets(List<OGSessionSet> value) {
        this.sets = value;
    }

    public OGSessionGraph getGraph() {
        return graph;
    }

    public void setGraph(OGSessionGraph value) {
        this.graph = value;
    }

    public Boolean isPremium() {
        return isPremium;
    }

    public void setPremium(Boolean value) {
        this.isPremium = value;
    }

    public Boolean getPremium() {
        return isPremium;
    }
}
