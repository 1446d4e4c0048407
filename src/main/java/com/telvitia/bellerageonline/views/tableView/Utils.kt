/*
 * Declares an empty singleton object that has no members.
 */
package com.telvitia.bellerageonline.views.tableView

object Utils
