/*
 * Declares an empty injection module; including it in a component adds no bindings.
 */
package com.telvitia.bellerageonline.di.modules;

@dagger.Module
public class ChatModule {
}
