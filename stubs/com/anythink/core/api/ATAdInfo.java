package com.anythink.core.api;

/** Stand-in for the ad SDK's information on a shown ad: the placement id it was loaded for. */
public class ATAdInfo {
    private final String networkPlacementId;

    public ATAdInfo(String networkPlacementId) {
        this.networkPlacementId = networkPlacementId;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }
}
