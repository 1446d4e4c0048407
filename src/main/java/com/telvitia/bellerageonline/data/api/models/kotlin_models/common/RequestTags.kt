/*
 * Gives a list of RequestTag items its own named ArrayList type.
 */
package com.telvitia.bellerageonline.data.api.models.kotlin_models.common

import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag

class RequestTags : ArrayList<RequestTag>()
