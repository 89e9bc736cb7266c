/*
 * Holds a program as the library lists it and turns it into the two shapes other code takes:
 * renderOGTrack copies its fields into an OGTrack for the screens and the player, and
 * renderCataLogItem builds a library card. findSessionAtIndex resolves a flat session index across
 * the packs, falling back to the program's own sessions. The track shares this object's sessions
 * and packs lists, and the card its tags list, instead of copying them.
 */
package life.ongo.android.app.models.api.session;

import java.util.ArrayList;
import java.util.List;
import library.adapters.LibraryItem;
import life.ongo.android.app.models.api.catalog.OGCatalogItem;
import life.ongo.android.app.models.api.catalog.OGCatalogItemType;
import life.ongo.android.app.models.api.common.OGObject;
import life.ongo.android.app.models.api.common.OGResourceFile;
import life.ongo.android.app.models.api.community.OGCommunityTag;

/**
 * The preview of a program as the library shows it, before the whole track is downloaded.
 */
public class OGProgramTrack extends OGObject {
    private String title;
    private String description;
    private String type;
    private OGResourceFile coverImage;
    private boolean coverImageHideOverlays;
    private String goSessionId;
    /**
     * isPremium is a boxed Boolean and may be null; isPremium() and getPremium() both return it as
     * is, while the library card turns null into false.
     */
    private Boolean isPremium;
    /**
     * sessionCount is copied into the track and the card as stored; it is not recounted from
     * sessions or packs.
     */
    private int sessionCount;
    private List<OGCommunityTag> tags;
    private List<OGSession> sessions;
    private List<OGPack> packs;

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

    public boolean getCoverImageHideOverlays() {
        return coverImageHideOverlays;
    }

    public void setCoverImageHideOverlays(boolean value) {
        this.coverImageHideOverlays = value;
    }

    public String getGoSessionId() {
        return goSessionId;
    }

    public void setGoSessionId(String value) {
        this.goSessionId = value;
    }

    public Boolean isPremium() {
        return isPremium;
    }

    public void setPremium(Boolean value) {
        this.isPremium = value;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public void setSessionCount(int value) {
        this.sessionCount = value;
    }

    public List<OGCommunityTag> getTags() {
        return tags;
    }

    public void setTags(List<OGCommunityTag> value) {
        this.tags = value;
    }

    public List<OGSession> getSessions() {
        return sessions;
    }

    public void setSessions(List<OGSession> value) {
        this.sessions = value;
    }

    public List<OGPack> getPacks() {
        return packs;
    }

    public void setPacks(List<OGPack> value) {
        this.packs = value;
    }

    public Boolean getPremium() {
        return isPremium;
    }

    /**
     * Counts through the sessions of every pack in order; without packs, the program's own
     * sessions.
     */
    public OGSession findSessionAtIndex(int index) {
        // Each call builds a new flat list of all sessions, so a lookup takes time in proportion
        // to their number.
        List<OGSession> all = new ArrayList<>();
        if (packs != null) {
            for (OGPack pack : packs) {
                if (pack.getSessions() != null) all.addAll(pack.getSessions());
            }
        }
        // The program's own sessions are used only when the packs give none; packs with 2 and 3
        // sessions make index 4 the second pack's last session, and own sessions are then ignored.
        if (all.isEmpty() && sessions != null) all.addAll(sessions);
        // An index below 0 or at or past the total gives null instead of throwing.
        return index >= 0 && index < all.size() ? all.get(index) : null;
    }

    /**
     * The program as a track, for the screens and the player that take one.
     */
    public OGTrack renderOGTrack() {
        OGTrack track = new OGTrack();
        track.setObjectId(getObjectId());
        track.setCreatedAt(getCreatedAt());
        track.setUpdatedAt(getUpdatedAt());
        track.setTitle(title);
        track.setType(type);
        track.setPremium(isPremium);
        track.setSessionCount(sessionCount);
        // Without tags the track's tags are not set; with tags, only each tag's id is kept, so a
        // tag with a null id adds a null entry.
        if (tags != null) {
            List<String> tagIds = new ArrayList<>();
            for (OGCommunityTag tag : tags) tagIds.add(tag.getObjectId());
            track.setTags(tagIds);
        }
        track.setSessions(sessions);
        track.setPacks(packs);
        return track;
    }

    /**
     * The program as a card of the library list.
     */
    public LibraryItem renderCataLogItem() {
        OGCatalogItem item = new OGCatalogItem();
        item.setObjectId(getObjectId());
        item.setTitle(title);
        item.setType(OGCatalogItemType.Program);
        // A missing cover image gives a null cover url.
        item.setCoverUrl(coverImage != null ? coverImage.getImageUrl() : null);
        item.setCoverImageHideOverlays(coverImageHideOverlays);
        // A null isPremium becomes false on the card.
        item.setPremium(isPremium != null && isPremium);
        item.setItemCount(sessionCount);
        item.setTags(tags);
        return new LibraryItem(3, item);
    }
}
