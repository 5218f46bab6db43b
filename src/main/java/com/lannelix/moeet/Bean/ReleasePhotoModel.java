/*
 * Pairs a photo path with an isAddPhoto flag and is Serializable. Equality and hashing use
 * originalPath only, so two models with the same path but different flags are equal, and a HashSet
 * or List.contains/remove treats them as one entry. The two-argument constructor sets both fields.
 * The other constructors leave isAddPhoto false, and the empty one also leaves the path null.
 */
package com.lannelix.moeet.Bean;

import java.io.Serializable;

public class ReleasePhotoModel implements Serializable {
    /**
     * A fixed stream version id; keeping it unchanged lets serialized instances be read back after
     * compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    private String originalPath;
    private boolean isAddPhoto;

    public ReleasePhotoModel(String originalPath, boolean isAddPhoto) {
        this.originalPath = originalPath;
        this.isAddPhoto = isAddPhoto;
    }

    public ReleasePhotoModel(String originalPath) {
        this.originalPath = originalPath;
    }

    public ReleasePhotoModel() {
    }


    public boolean isAddPhoto() {
        return isAddPhoto;
    }

    public void setIsAddPhoto(boolean isAddPhoto) {
        this.isAddPhoto = isAddPhoto;
    }


    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null path adds 0, giving 31*1+0 = 31; a path with hash h gives 31+h.
        result = prime * result + ((originalPath == null) ? 0 : originalPath.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // instanceof lets a subclass instance compare equal when its path matches.
        if (!(obj instanceof ReleasePhotoModel))
            return false;
        ReleasePhotoModel other = (ReleasePhotoModel) obj;
        // Two null paths count as equal, which matches hashCode giving both 31.
        if (originalPath == null) {
            if (other.originalPath != null)
                return false;
        } else if (!originalPath.equals(other.originalPath))
            return false;
        return true;
    }

    @Override
    public String toString() {
        // Includes the flag, unlike equals, so two equal models can print differently.
        return "ReleasePhotoModel{" +
                "originalPath='" + originalPath + '\'' +
                ", isAddPhoto=" + isAddPhoto +
                '}';
    }
}
