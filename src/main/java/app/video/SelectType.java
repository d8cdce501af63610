package app.video;

/** How many items the picker lets the user select. */
public enum SelectType {
    /**
     * Single choice only; the parcel carries this constant's name.
     */
    SINGLE
}
