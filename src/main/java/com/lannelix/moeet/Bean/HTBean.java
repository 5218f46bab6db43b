/*
 * Describes a tag with id and name, plus a select flag for tracking choice. It implements
 * Serializable, so it can be passed as a serialized object.
 */
package com.lannelix.moeet.Bean;

import java.io.Serializable;

/**
 * A topic or shop tag.
 */
public class HTBean implements Serializable {
    private String id;
    private String name;
    /**
     * Defaults to false; every change to it comes through setSelect.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
