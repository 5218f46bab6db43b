package com.lannelix.moeet.event;

/**
 * Posted when a tab of the community bar is tapped again; tag is the tab's index as text, and the
 * page at that index reloads.
 */
public class CommonBarRefereshEvent {
    /**
     * The index as text, such as "0" for the first tab. It must be parsed before comparing with an
     * int index.
     */
    public String tag;

    public CommonBarRefereshEvent(String tag) {
        this.tag = tag;
    }
}
