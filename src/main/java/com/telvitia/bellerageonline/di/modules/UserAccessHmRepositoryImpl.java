/*
 * Implements Repository for a map from String keys to lists of strings. Every method has an empty
 * body, so no callback passed to load or update is ever invoked and clear has no effect.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.data.repositories.Repository;

import java.util.HashMap;
import java.util.List;

public class UserAccessHmRepositoryImpl implements Repository<HashMap<String, List<String>>> {
    @Override
    public void load(RepositoryLoadCallback<HashMap<String, List<String>>> callback) {

    }

    @Override
    public void load(Object object, RepositoryLoadCallback<HashMap<String, List<String>>> callback) {

    }

    @Override
    public void update(HashMap<String, List<String>> userAccessHm, RepositoryUpdateCallback<HashMap<String, List<String>>> callback) {

    }

    @Override
    public void clear() {

    }
}
