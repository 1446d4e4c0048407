package com.telvitia.bellerageonline.data.db;

import com.telvitia.bellerageonline.data.db.entities.UserEntity;

import java.util.List;

import io.reactivex.Maybe;

/**
 * The app's local store of users and their avatars. The Maybe methods query when subscribed, on
 * the subscribing thread; addUser and clear run on the calling thread.
 */
public interface IDatabase {

    /**
     * Completes empty when no user with this guid is stored.
     */
    Maybe<UserEntity> getUserByGuid(String guid);

    /**
     * All stored users; an empty list when there are none.
     */
    Maybe<List<UserEntity>> getUsers();

    /**
     * Stores the user, replacing the one stored under the same guid.
     */
    void addUser(UserEntity user);

    /**
     * Removes the given users.
     */
    void clear(List<UserEntity> users);
}
