package com.lannelix.moeet.Bean;

/**
 * A picture picked for a post: its file name and local path.
 */
public class CatchesBitmapInfoEntity {
    /**
     * Unlike most beans here, both fields are settable, and each can be set without the other.
     */
    private String bitMapName;
    private String bitMapPath;

    public String getBitMapName() {
        return bitMapName;
    }

    public String getBitMapPath() {
        return bitMapPath;
    }

    public void setBitMapName(String bitMapName) {
        this.bitMapName = bitMapName;
    }

    public void setBitMapPath(String bitMapPath) {
        this.bitMapPath = bitMapPath;
    }
}
