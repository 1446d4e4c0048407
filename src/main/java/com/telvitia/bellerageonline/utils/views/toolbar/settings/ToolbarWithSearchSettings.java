/*
 * Settings type with no additions; it behaves exactly like ToolbarSettings.
 */
package com.telvitia.bellerageonline.utils.views.toolbar.settings;

public class ToolbarWithSearchSettings extends ToolbarSettings {

}
