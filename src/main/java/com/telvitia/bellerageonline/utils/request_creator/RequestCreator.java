/*
 * Sets the contract for objects that create a request from a key-value map and report the outcome
 * through a callback. It also holds the shared mode codes, error codes and map keys.
 * RequestCreatorFactory uses the mode codes to choose an implementation. The key lists name the
 * map entries expected for each kind of request.
 */
package com.telvitia.bellerageonline.utils.request_creator;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public interface RequestCreator {

    int NEW_REQUEST_CREATION = 0;
    int NEW_BUSINESS_PROCESS_CREATION = 1;
    int NEW_BUSINESS_PROCESS_CREATION_OUTSIDE = 2;
    int NEW_HELPDESK_REQUEST = 4;

    /**
     * These error codes are what a CreationError's getError is meant to carry.
     */
    String UNKNOWN_ERROR = "unknown_error";
    String TAG_ADDITION_ERROR = "tag_error";
    String REQUEST_CREATION_ERROR = "req_error";
    String BP_CREATION_ERROR = "bp_error";

    String REQUEST_CREATOR_MODE = "requestCreatorMode";

    String REQUEST_MESSAGE_KEY = "message";
    String REQUEST_TAGS_KEY = "tags";
    String REQUEST_TYPE_KEY = "type";
    String REQUEST_SUBJECT_KEY = "subject";
    String REQUEST_URGENT_KEY = "urgent";
    String REQUEST_ATTACHMENT_HASHES_KEY = "attachmentHashes";
    String REQUEST_INVITED_KEY = "invited";
    String REQUEST_PROJECT_ID_KEY = "projectId";
    String REQUEST_WINDOW_ID_KEY = "windowId";
    String BP_GUID_KEY = "bpGuid";
    String BP_TYPE_AUTO_SUBJECT_KEY = "autoSubject";
    String BP_TAG_KEY = "tagId";
    String BP_TYPE_NUMBER_KEY = "bpTypeInt";
    String BP_REQUISITES_KEY = "bpRequisites";
    String HELP_DESK_TASK_KEY = "helpdeskTask";
    String IS_GROUP_KEY = "isGroup";
    String DUE_DATE_KEY = "dueDate";
    String ASSIGNED_TO_GUID_KEY = "assignedToGuid";

    /**
     * This list has nine keys. Arrays.asList makes it fixed-size, so add or remove throws
     * UnsupportedOperationException.
     */
    List<String> REQUEST_KEYS_LIST = Arrays.asList(REQUEST_TAGS_KEY, REQUEST_TYPE_KEY, REQUEST_URGENT_KEY,
            REQUEST_MESSAGE_KEY, REQUEST_SUBJECT_KEY, REQUEST_INVITED_KEY, REQUEST_WINDOW_ID_KEY,
            REQUEST_PROJECT_ID_KEY, REQUEST_ATTACHMENT_HASHES_KEY);

    /**
     * This list holds the same nine request keys plus dueDate, helpdeskTask, isGroup and
     * assignedToGuid.
     */
    List<String> HELP_DESK_KEYS_LIST = Arrays.asList(REQUEST_TAGS_KEY, REQUEST_TYPE_KEY, REQUEST_URGENT_KEY,
            REQUEST_MESSAGE_KEY, REQUEST_SUBJECT_KEY, REQUEST_INVITED_KEY, REQUEST_WINDOW_ID_KEY,
            REQUEST_PROJECT_ID_KEY, REQUEST_ATTACHMENT_HASHES_KEY, DUE_DATE_KEY, HELP_DESK_TASK_KEY,
            IS_GROUP_KEY, ASSIGNED_TO_GUID_KEY);

    /**
     * The callback receives both an error object and a structured error string for one state
     * change.
     */
    interface OnRequestCreatedCallback {
        void onRequestStateChanged(CreationError creationError, String structuredError);
    }

    /**
     * An error pairs a code string with an optional extra object of any type.
     */
    interface CreationError {

        String getError();

        Object getAddition();
    }

    void createRequest(Map<String, Object> requestDataMap, OnRequestCreatedCallback onRequestCreatedCallback);
}
