package com.lannelix.moeet.Weight;

/**
 * How a dialog's panel enters when it is shown.
 */
public enum DialogAnimation {
    /**
     * The panel jolts from side to side and settles.
     */
    Shake
}
