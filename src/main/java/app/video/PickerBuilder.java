package app.video;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.video.listener.TrimmerHolder;

import java.lang.ref.WeakReference;

/**
 * The picker's settings; it travels to the picker as "EXTRA_BUILDER". The caller's context and the
 * trimmer holder stay with the caller and are not written to the parcel.
 */
public class PickerBuilder implements Parcelable {
    public static final Creator<PickerBuilder> CREATOR = new Creator<PickerBuilder>() {
        @Override
        public PickerBuilder createFromParcel(Parcel source) {
            return new PickerBuilder(source);
        }

        @Override
        public PickerBuilder[] newArray(int size) {
            return new PickerBuilder[size];
        }
    };
    /** The caller's context and the holder the result goes back to. */
    public WeakReference<Context> contextRef;
    public TrimmerHolder trimmerHolder;
    /** Show the camera tile, the zoom indicator and the video duration. */
    public boolean showCamera, showZoomIndicator, showVideoDuration;
    public MediaType mediaType;
    /** The picker's title. */
    public String title;
    public AlbumType albumType;
    public SelectType selectType;

    public PickerBuilder(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    /**
     * Reads in exactly the order writeToParcel writes, so the two must change together. contextRef
     * and trimmerHolder stay null on this side.
     */
    public PickerBuilder(Parcel in) {
        this.showCamera = in.readInt() != 0;
        this.showZoomIndicator = in.readInt() != 0;
        this.showVideoDuration = in.readInt() != 0;
        // valueOf throws on a name it does not know, so renaming a constant breaks builders
        // parcelled under the old name.
        this.mediaType = MediaType.valueOf(in.readString());
        this.title = in.readString();
        this.albumType = AlbumType.valueOf(in.readString());
        this.selectType = SelectType.valueOf(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go as 1 or 0. mediaType, albumType and selectType must be set, since name() on
        // a null one throws. title may be null.
        dest.writeInt(this.showCamera ? 1 : 0);
        dest.writeInt(this.showZoomIndicator ? 1 : 0);
        dest.writeInt(this.showVideoDuration ? 1 : 0);
        dest.writeString(this.mediaType.name());
        dest.writeString(this.title);
        dest.writeString(this.albumType.name());
        dest.writeString(this.selectType.name());
    }
}
