/*
 * Declares a request message type with no fields or methods.
 */
package com.telvitia.bellerageonline.data.api.models.main.requests;

public class RequestMessage {
}
