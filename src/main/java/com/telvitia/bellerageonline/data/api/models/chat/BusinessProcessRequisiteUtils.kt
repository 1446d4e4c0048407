/*
 * Pulls client names and a project id out of business-process values that Gson parsed into untyped
 * LinkedTreeMap trees. Both methods look for a "personalInfo" map in each element and read fixed
 * keys from it. Neither holds state, and they can be called in any order.
 */
package com.telvitia.bellerageonline.data.api.models.chat

import com.google.gson.internal.LinkedTreeMap

class BusinessProcessRequisiteUtils {

    companion object {
        private const val PERSONAL_INFO = "personalInfo"
        private const val CLIENT_NAME = "clientName"

        private const val PROJECT_ID = "projectId"
        private const val LAST_NAME_RU = "lastNameRu"
        private const val FIRST_NAME_RU = "firstNameRu"
        private const val LAST_NAME_EN = "lastNameEng"
        private const val FIRST_NAME_EN = "firstNameEng"

        /**
         * Elements that are not maps, or that have no personalInfo map, are skipped, so the result
         * can be shorter than the input. For example, {personalInfo:{clientName:"Ivan"}} gives the
         * pair ("Ivan ", "Ivan ").
         */
        @JvmStatic
        fun getNamesForClientCreator(values: List<Any>): MutableList<Pair<String, String>> {
            val namesList = mutableListOf<Pair<String, String>>()
            values.forEach {
                if (it is LinkedTreeMap<*, *>) {
                    val personalInfo = it[PERSONAL_INFO]
                    if (personalInfo != null && personalInfo is LinkedTreeMap<*, *>) {
                        // A missing first name falls back to clientName, and a missing last name
                        // leaves a trailing space.
                        val nameRu = "${personalInfo[FIRST_NAME_RU] ?: personalInfo[CLIENT_NAME]} ${personalInfo[LAST_NAME_RU] ?: ""}"
                        val nameEng = "${personalInfo[FIRST_NAME_EN] ?: personalInfo[CLIENT_NAME]} ${personalInfo[LAST_NAME_EN] ?: ""}"
                        val pair = Pair(nameRu, nameEng)
                        namesList.add(pair)
                    }
                }
            }
            return namesList
        }

        @JvmStatic
        fun getProjectIdForClientCreator(values: List<Any>): String {
            // Returns an empty string for an empty list. Otherwise it reads only the first
            // element, and any other shape makes a cast throw.
            return if (values.isNotEmpty()) {
                (((values[0] as LinkedTreeMap<*, *>)[PERSONAL_INFO] as LinkedTreeMap<*, *>)[PROJECT_ID] as String)
            } else {
                ""
            }
        }

    }
}
