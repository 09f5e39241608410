/*
 * Holds one slot's settings behind getters only. No setter or constructor assigns the fields, so
 * they keep their defaults unless something sets them by reflection, as a JSON parser does.
 */
package com.leon.core.model;

/**
 * One ad slot of getAdLocationConfigurationInformation, told apart by position.
 */
public class AdConfig {

    private int position;
    private String adSpaceId;
    private boolean adShow;
    private int adOpenTimeSeconds;
    private int showTime;

    public int getPosition() {
        return position;
    }

    public String getAdSpaceId() {
        return adSpaceId;
    }

    public boolean isAdShow() {
        return adShow;
    }

    public int getAdOpenTimeSeconds() {
        return adOpenTimeSeconds;
    }

    public int getShowTime() {
        return showTime;
    }
}
