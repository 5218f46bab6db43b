package com.lannelix.moeet.Bean;

/**
 * Latest app version: its code and the download address.
 */
public class APPVersionBean {
    /**
     * The code is text, and "10" sorts before "9" as a string, so parse it before comparing.
     */
    private String code;
    private String download_url;

    public String getCode() {
        return code;
    }

    public String getDownload_url() {
        return download_url;
    }
}
