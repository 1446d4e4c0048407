/*
 * Declares an activity-scoped subcomponent built from ChatModule that exposes no methods and is
 * visible only inside this package.
 */
package com.telvitia.bellerageonline.di.components;

import com.telvitia.bellerageonline.di.modules.ChatModule;
import com.telvitia.bellerageonline.utils.annotations.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = ChatModule.class)
interface IChatComponent {
}
