package com.lannelix.moeet.camera.photo.model;

import java.io.Serializable;

/**
 * A picture picked from the phone's albums or taken with the camera. It is passed between screens
 * in intents, so it is Serializable.
 */
public class PhotoItem implements Serializable {
    /**
     * Kept fixed on purpose: changing it makes items serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until setOriginalPath is called, since there is no initializer.
     */
    private String originalPath;
    private boolean checked;
    /** true when picked from an album, false when just taken with the camera. */
    private boolean album = true;
    /** Whether the picture can still be tapped in the grid that shows it. */
    private boolean isEnabled;
    /** true for the grid's "take a photo" cell, which has no picture. */
    private boolean takePhoto;
    private int width;
    private int height;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setAlbum(boolean album) {
        this.album = album;
    }

    public void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean isTakePhoto() {
        return takePhoto;
    }

    public int getWidth() {
        return width;
    }

    public int getHegith() {
        return height;
    }
}
