package com.lannelix.moeet.event;

/**
 * Posted when something is liked or unliked, so other screens showing it update its like state.
 */
public class DianZanEvent {
    /**
     * The id of the liked or unliked item, as text.
     */
    private String id;
    /**
     * true after liking, false after unliking.
     */
    private boolean isDianZan;

    public DianZanEvent(String id, boolean isDianZan) {
        this.id = id;
        this.isDianZan = isDianZan;
    }

    public String getId() {
        return id;
    }

    public boolean isDianZan() {
        return isDianZan;
    }
}
