package app.video;

/** How the picker shows its albums. */
public enum AlbumType {
    /**
     * The only mode there is; PickerBuilder parcels it by name.
     */
    DROP_DOWN
}
