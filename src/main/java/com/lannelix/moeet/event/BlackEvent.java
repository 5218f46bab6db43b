package com.lannelix.moeet.event;

/**
 * Posted when a user is put on or taken off the blacklist.
 */
public class BlackEvent {
    /** true when the user was blacklisted, false when taken off the list. */
    public boolean isBlack;
    /**
     * A numeric id, unlike the String ids carried by GuanZhuEvent and DianZanEvent.
     */
    public int user_id;

    public BlackEvent(boolean isBlack, int user_id) {
        this.isBlack = isBlack;
        this.user_id = user_id;
    }
}
