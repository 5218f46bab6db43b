package com.lannelix.moeet.event;

/**
 * Posted when a user is followed or unfollowed; id is that user's id.
 */
public class GuanZhuEvent {
    private String id;
    /**
     * true after following, false after unfollowing.
     */
    private boolean isGuanzhu;
    /** Set by a detail screen on the event it posts itself, so it can skip its own event. */
    private boolean inXQ;

    public GuanZhuEvent(String id, boolean isGuanzhu) {
        this.id = id;
        this.isGuanzhu = isGuanzhu;
    }

    public String getId() {
        return id;
    }

    public boolean isGuanzhu() {
        return isGuanzhu;
    }

    public boolean isInXQ() {
        return inXQ;
    }

    /**
     * false unless set, so only events a detail screen marks itself are treated as its own.
     */
    public void setInXQ(boolean inXQ) {
        this.inXQ = inXQ;
    }
}
