package com.leon.core.model;

/**
 * One entry of getfeatureList; scene 5 switches the ad SDK start.
 */
public class Feature {

    private int scene;
    /**
     * Whether the feature of this scene is on.
     */
    private boolean show;

    public int getScene() {
        return scene;
    }

    public boolean isShow() {
        return show;
    }
}
