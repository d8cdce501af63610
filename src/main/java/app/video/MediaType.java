package app.video;

/** The kind of media the picker offers, with the mime type it asks the system picker for. */
public enum MediaType {
    /**
     * The only kind there is; the parcel carries its name, not the mime type.
     */
    VIDEO("video/*");

    public final String mimeType;

    MediaType(String mimeType) {
        this.mimeType = mimeType;
    }
}
