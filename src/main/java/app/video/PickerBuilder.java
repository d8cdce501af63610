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
    /** The caller's context (T) and the holder the result goes back to. */
    public WeakReference<Context> T;
    public TrimmerHolder trimmerHolder;
    /** Show the camera tile (p), the zoom indicator (R) and the video duration (r). */
    public boolean p, R, r;
    public MediaType m;
    /** The picker's title. */
    public String s;
    public AlbumType K;
    public SelectType l;

    public PickerBuilder(WeakReference<Context> contextRef) {
        this.T = contextRef;
    }

    public PickerBuilder(Parcel in) {
        this.p = in.readInt() != 0;
        this.R = in.readInt() != 0;
        this.r = in.readInt() != 0;
        this.m = MediaType.valueOf(in.readString());
        this.s = in.readString();
        this.K = AlbumType.valueOf(in.readString());
        this.l = SelectType.valueOf(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.p ? 1 : 0);
        dest.writeInt(this.R ? 1 : 0);
        dest.writeInt(this.r ? 1 : 0);
        dest.writeString(this.m.name());
        dest.writeString(this.s);
        dest.writeString(this.K.name());
        dest.writeString(this.l.name());
    }
}
