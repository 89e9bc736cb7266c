/*
 * Holds one media file's type, its several URLs, a duration and a nested size record, all as
 * nullable fields with plain getters and setters and no logic between them. Identity, dates and
 * flags come from OGObject. The nested Metadata and MediaSize classes are Serializable, so a file
 * object can be serialized together with the model that holds it.
 */
package life.ongo.android.app.models.api.common;

/**
 * An uploaded or catalog media file with the URLs it can be fetched from. imageLocal and
 * localUrl point at a copy on the device; mobileUrl holds a local URI while an upload is
 * pending.
 */
public class OGResourceFile extends OGObject {
    private String type;
    private String url;
    private String downloadUrl;
    private String streamUrl;
    private String mobileUrl;
    private String thumbnailUrl;
    private String imageUrl;
    private String imageLocal;
    private String localUrl;
    /**
     * duration is a boxed Double and is null until set, so check it before doing arithmetic.
     */
    private Double duration;
    /**
     * metadata, its mobile size and each Integer in that size may all be null, so a caller reading
     * a width checks getMetadata(), then getMobile(), then getWidth() in turn.
     */
    private Metadata metadata;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String value) {
        this.downloadUrl = value;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String value) {
        this.streamUrl = value;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String value) {
        this.mobileUrl = value;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String value) {
        this.thumbnailUrl = value;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String value) {
        this.imageUrl = value;
    }

    public String getImageLocal() {
        return imageLocal;
    }

    public void setImageLocal(String value) {
        this.imageLocal = value;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String value) {
        this.localUrl = value;
    }

    public Double getDuration() {
        return duration;
    }

    public void setDuration(Double value) {
        this.duration = value;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata value) {
        this.metadata = value;
    }

    /**
     * Sizes of the renditions of the file.
     */
    public static class Metadata implements java.io.Serializable {
        /**
         * mobile is public and has no setter, so code assigns it directly.
         */
        public MediaSize mobile;

        public MediaSize getMobile() {
            return mobile;
        }
    }

    public static class MediaSize implements java.io.Serializable {
        /**
         * width and height are boxed and may be null. An aspect ratio needs both present and
         * floating-point division, because 1080 / 1920 in int arithmetic gives 0.
         */
        public Integer width;
        public Integer height;

        public Integer getWidth() {
            return width;
        }

        public Integer getHeight() {
            return height;
        }
    }
}
