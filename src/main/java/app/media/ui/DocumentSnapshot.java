package app.media.ui;

import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

/**
 * The values of a DocumentFile read once, so sorting does not query the provider again.
 */
public class DocumentSnapshot {
    /**
     * The DocumentFile is kept for later use. The other fields hold what was read when the
     * snapshot was made, and never change.
     */
    public final DocumentFile file;
    public final String name;
    public final Uri uri;
    public final boolean directory;
    public final long lastModified;

    public DocumentSnapshot(DocumentFile file, String name, Uri uri, boolean directory, long lastModified) {
        this.file = file;
        this.name = name;
        this.uri = uri;
        this.directory = directory;
        this.lastModified = lastModified;
    }

    /** The name. */
    public String getName() {
        return name;
    }

    /** The uri. */
    public Uri getUri() {
        return uri;
    }

    /** Whether it is a folder. */
    public boolean isDirectory() {
        return directory;
    }

    /** When it last changed. */
    public long lastModified() {
        return lastModified;
    }
}
