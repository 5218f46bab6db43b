/*
 * Carries a single file_domain string, with no default or check; it is null until set.
 */
package com.lannelix.moeet.Bean;

public class QiNiuDomainBean {

    private String file_domain;

    public String getFile_domain() {
        return file_domain;
    }

    public void setFile_domain(String file_domain) {
        this.file_domain = file_domain;
    }
}
