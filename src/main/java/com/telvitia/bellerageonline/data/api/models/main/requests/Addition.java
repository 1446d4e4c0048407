/*
 * Holds the author list that accompanies a requests response in RequestsContent.
 */
package com.telvitia.bellerageonline.data.api.models.main.requests;

import java.util.List;

public class Addition {

    private List<Author> authors;

    public List<Author> getAuthors() {
        return authors;
    }
}
