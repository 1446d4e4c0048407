package com.telvitia.bellerageonline.data.api.models.release;

import com.telvitia.bellerageonline.screens.release_screen.ReleasePageObject;

import java.util.List;

/**
 * Holds the two lists of release notes. Either list is null if the response leaves that field out.
 */
public class ReleaseFeaturesResponse {

    private List<ReleasePageObject> bugFix;
    private List<ReleasePageObject> newFeature;

    /**
     * Get bug fixes
     * @return return bug fixes
     */
    public List<ReleasePageObject> getBugFix() {
        return bugFix;
    }

    /**
     * Get new features
     * @return return new features
     */
    public List<ReleasePageObject> getNewFeature() {
        return newFeature;
    }

}
