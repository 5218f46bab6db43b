package com.lannelix.moeet.Bean;

import java.util.List;

/**
 * The dress-up items of one wardrobe category.
 */
public class ShopDressBean {
    /**
     * Stays null, not empty, unless set, so callers must check before iterating.
     */
    private List<UserPictureBodyBean> dress_up;

    public List<UserPictureBodyBean> getDress_up() {
        return dress_up;
    }
}
