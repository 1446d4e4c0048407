/*
 * Holds five repositories given to its constructor, for user info, a string-to-list map, main
 * info, contact info and request tags, so that all of them can be emptied with one call.
 */
package com.telvitia.bellerageonline.data.repositories;

import com.telvitia.bellerageonline.data.api.models.chat.ContactInfo;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.RequestTags;
import com.telvitia.bellerageonline.data.api.models.login.UserInfo;
import com.telvitia.bellerageonline.data.api.models.main.MainInfo;

import java.util.HashMap;
import java.util.List;

public class RepositoryController {
    public RepositoryController(Repository<UserInfo> userRepo, Repository<HashMap<String, List<String>>> userAccessRepo, Repository<MainInfo> mainInfoRepo, Repository<ContactInfo> newContactInfoRepo, Repository<RequestTags> tagsRepo) {
        this.userRepo = userRepo;
        this.userAccessRepo = userAccessRepo;
        this.mainInfoRepo = mainInfoRepo;
        this.ContactInfoRepo = newContactInfoRepo;
        this.tagsRepo = tagsRepo;
    }

    private final Repository<UserInfo> userRepo;
    private final Repository<HashMap<String, List<String>>> userAccessRepo;
    private final Repository<MainInfo> mainInfoRepo;
    private final Repository<ContactInfo> ContactInfoRepo;
    private final Repository<RequestTags> tagsRepo;

    /**
     * Clears them in field order; if one clear() throws, the ones after it keep their data.
     */
    public void clearAll(){
        userRepo.clear();
        userAccessRepo.clear();
        mainInfoRepo.clear();
        ContactInfoRepo.clear();
        tagsRepo.clear();
    }
}
