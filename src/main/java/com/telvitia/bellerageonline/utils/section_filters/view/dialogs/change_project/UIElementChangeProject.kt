/*
 * Marker interface for change-project callbacks; it declares no members.
 */
package com.telvitia.bellerageonline.utils.section_filters.view.dialogs.change_project

interface UIElementChangeProject {
}
