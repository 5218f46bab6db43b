package com.lannelix.moeet.Bean;

/**
 * A banner or notice: image, title and where it leads.
 */
public class HomeBannerBean {
    private String image;
    /**
     * jump_type and relation_id are read-only Strings here, and either may be null.
     */
    private String jump_type;
    private String relation_id;
    private String title;

    public String getImage() {
        return image;
    }

    public String getJump_type() {
        return jump_type;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public String getTitle() {
        return title;
    }
}
