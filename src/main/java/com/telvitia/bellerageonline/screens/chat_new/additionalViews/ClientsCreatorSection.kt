/*
 * Holds one section's title and its label-value rows for display.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews

class ClientsCreatorSection(var label: String, var data: List<Pair<String, String>>)
