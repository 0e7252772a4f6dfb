/*
 * Sent as a Serializable extra; ImagePickerActivity treats everything but CAMERA as the gallery.
 */
package imagesource;

/** Where a picture is taken from. */
public enum ImageSource {
    CAMERA,
    GALLERY,
    BOTH
}
