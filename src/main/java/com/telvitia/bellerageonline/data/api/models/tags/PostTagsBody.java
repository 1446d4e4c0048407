/*
 * Request body pairing one request id with the list of tag strings to post for it; the setters
 * return this so both can be set in one chain.
 */
package com.telvitia.bellerageonline.data.api.models.tags;

import java.util.List;

public class PostTagsBody {

    public String getRequestId() {
        return requestId;
    }

    private String requestId;

    private List<String> tags;

    /**
     * Set request id
     * @return PostTagsBody instance
     */
    public PostTagsBody setRequestId(String value) {
        this.requestId = value;
        return this;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Set tags
     * @return PostTagsBody instance
     */
    public PostTagsBody setTags(List<String> value) {
        this.tags = value;
        return this;
    }

}
