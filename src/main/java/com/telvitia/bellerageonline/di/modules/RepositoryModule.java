/*
 * Binds each application-wide repository type to its implementation and combines five of them into
 * a RepositoryController. The user-info, main-info and user-access repositories read from IApi,
 * the tags repository reads from ISuspendApiBO and the contact-info repository reads from IApiNew.
 * All six methods carry @PerApplication. The graph matches the controller's five parameters by
 * their full generic Repository types, so each key here must equal the one the controller asks
 * for.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.IApiNew;
import com.telvitia.bellerageonline.data.api.ISuspendApiBO;
import com.telvitia.bellerageonline.data.api.models.chat.ContactInfo;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.RequestTags;
import com.telvitia.bellerageonline.data.api.models.login.UserInfo;
import com.telvitia.bellerageonline.data.api.models.main.MainInfo;
import com.telvitia.bellerageonline.data.repositories.Repository;
import com.telvitia.bellerageonline.data.repositories.RepositoryController;
import com.telvitia.bellerageonline.data.repositories.contact_info.ContactInfoRepositoryImpl;
import com.telvitia.bellerageonline.data.repositories.main_info.MainInfoRepositoryImpl;
import com.telvitia.bellerageonline.data.repositories.tags.TagsRepositoryImpl;
import com.telvitia.bellerageonline.data.repositories.user_access_hm.UserAccessHmRepositoryImpl;
import com.telvitia.bellerageonline.data.repositories.user_info.UserInfoRepositoryImpl;
import com.telvitia.bellerageonline.utils.annotations.PerApplication;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;
import java.util.List;

@Module
public class RepositoryModule {

    @PerApplication
    @Provides
    Repository<UserInfo> provideUserInfoRepo(IApi api){
        return new UserInfoRepositoryImpl(api);
    }

    /**
     * The only binding here built on ISuspendApiBO, which NetworkModule.provideSuspendApiBO can
     * supply.
     */
    @PerApplication
    @Provides
    Repository<RequestTags> provideTagsRepo(ISuspendApiBO api){
        return new TagsRepositoryImpl(api);
    }

    @PerApplication
    @Provides
    Repository<MainInfo> provideMainInfoRepo(IApi api){
        return new MainInfoRepositoryImpl(api);
    }

    /**
     * Keyed by the whole type HashMap<String, List<String>>, so a second Repository with that
     * exact type would clash with it.
     */
    @PerApplication
    @Provides
    Repository<HashMap<String, List<String>>> provideUserAccessHmRepo(IApi api){
        return new UserAccessHmRepositoryImpl(api);
    }

    /**
     * Built on IApiNew rather than IApi, so this repository needs a binding for that separate
     * interface.
     */
    @PerApplication
    @Provides
    Repository<ContactInfo> provideContactInfoRepo(IApiNew apiNew){
        return new ContactInfoRepositoryImpl(apiNew);
    }

    @PerApplication
    @Provides
    RepositoryController provideRepositoryController(
            Repository<UserInfo> userRepo,
            Repository<HashMap<String, List<String>>> userAccessRepo,
            Repository<MainInfo> mainInfoRepo,
            Repository<ContactInfo> ContactInfoRepo,
            Repository<RequestTags> tagsRepo
            ){
        // Arguments follow the constructor order: user, user access, main info, contact info,
        // tags.
        return new RepositoryController(userRepo, userAccessRepo, mainInfoRepo, ContactInfoRepo, tagsRepo);
    }


}
