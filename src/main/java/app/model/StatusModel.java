/*
 * Carries one status entry, made of a title, a file URI, an absolute path and a file name, and is
 * Parcelable so it can travel in an Intent extra. writeToParcel and the Parcel constructor must
 * keep the same field order: title, uri, filePath, fileName.
 */
package app.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class StatusModel implements Parcelable {
    public static final Creator<StatusModel> CREATOR = new Creator<StatusModel>() {
        @Override
        public StatusModel createFromParcel(Parcel source) {
            return new StatusModel(source);
        }

        @Override
        public StatusModel[] newArray(int size) {
            return new StatusModel[size];
        }
    };
    public String fileName,filePath,title;
    public Uri uri;


    public StatusModel(Parcel in) {
        this.title = in.readString();
        // The Uri class loader lets readParcelable rebuild the Uri that writeParcelable wrote.
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.filePath = in.readString();
        this.fileName = in.readString();
    }

    public StatusModel(String title, Uri uri, String filePath, String fileName) {
        this.title = title;
        this.uri = uri;
        this.filePath = filePath;
        this.fileName = fileName;
    }



    @Override
    public int describeContents() {
        // Returning 0 declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeParcelable(this.uri, flags);
        dest.writeString(this.filePath);
        dest.writeString(this.fileName);
    }
}
