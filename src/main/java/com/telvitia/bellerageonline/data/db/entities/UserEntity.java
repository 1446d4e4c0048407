/*
 * In-memory form of one users row. guid and name are final, while the avatar text and its
 * lastModified mark can be updated in place before the entity is stored again.
 */
package com.telvitia.bellerageonline.data.db.entities;

/**
 * A stored user: guid, display name, avatar as Base64 text and the server's lastModified mark of
 * that avatar. An empty avatarBase64 means no image is stored yet.
 */
public class UserEntity {
    private final String guid;
    private final String name;
    /**
     * The setters change only this object; nothing is written until the entity is passed to
     * IDatabase.addUser.
     */
    private String avatarBase64;
    private String lastModified;

    public UserEntity(String guid, String name, String avatarBase64, String lastModified) {
        this.guid = guid;
        this.name = name;
        this.avatarBase64 = avatarBase64;
        this.lastModified = lastModified;
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getAvatarBase64() {
        return avatarBase64;
    }

    public void setAvatarBase64(String avatarBase64) {
        this.avatarBase64 = avatarBase64;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }
}
