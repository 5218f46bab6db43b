package com.lannelix.moeet.camera.photo.model;

/**
 * A picture album of the phone: its name, cover picture, number of pictures, and whether it is
 * the one shown.
 */
public class Album {
    private String name;
    private String coverPath;
    /**
     * Number of pictures given at construction; nothing in this class changes it.
     */
    private int count;
    /**
     * Not set by the constructor, so a new album starts unselected.
     */
    private boolean selected;

    public Album(String name, String coverPath, int count) {
        this.name = name;
        this.coverPath = coverPath;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getCount() {
        return count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
