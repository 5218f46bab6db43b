/*
 * Holds one photo wall's id, name and image, the int fields is_spell and visibility, and a select
 * flag; every field except image has a setter. The class implements Serializable and has only
 * String, int and boolean fields, so Java serialization can write an instance whole.
 */
package com.lannelix.moeet.Bean;

import java.io.Serializable;

/**
 * A photo wall.
 */
public class PhotoWallBean implements Serializable {
    private String id;
    private String image;
    private int is_spell;
    private String name;
    private int visibility;
    /**
     * Defaults to false and changes only through setSelect; it is not transient, so it is
     * serialized along with the other fields.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIs_spell() {
        return is_spell;
    }

    public String getName() {
        return name;
    }

    public int getVisibility() {
        return visibility;
    }

    public boolean isSelect() {
        return select;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_spell(int is_spell) {
        this.is_spell = is_spell;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }
}
