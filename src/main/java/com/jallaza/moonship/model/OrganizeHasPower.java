/*
 * Pairs a HasPower string with a list of Organize items. setInfos keeps the caller's list
 * reference, and both values stay null until they are set.
 */
package com.jallaza.moonship.model;

import java.util.List;

public class OrganizeHasPower {
    private String HasPower;
    private List<Organize> infos;

    public String getHasPower() {
        return HasPower;
    }

    public void setHasPower(String hasPower) {
        HasPower = hasPower;
    }

    public List<Organize> getInfos() {
        return infos;
    }

    public void setInfos(List<Organize> infos) {
        this.infos = infos;
    }
}
