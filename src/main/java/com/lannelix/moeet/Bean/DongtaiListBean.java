/*
 * Wraps a list of Dongtai items. The list constructor keeps the caller's list itself, and the
 * no-argument constructor leaves it null.
 */
package com.lannelix.moeet.Bean;

import java.util.List;

public class DongtaiListBean {

    private List<Dongtai> dongtais;

    public List<Dongtai> getDongtais() {
        return dongtais;
    }

    public void setDongtais(List<Dongtai> dongtais) {
        this.dongtais = dongtais;
    }

    public DongtaiListBean(List<Dongtai> dongtais) {
        this.dongtais = dongtais;
    }

    public DongtaiListBean() {
    }
}
