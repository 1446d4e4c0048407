/*
 * Data a person chip shows: name, identifier, avatar and group flag.
 */
package com.telvitia.bellerageonline.utils.views.selectors.chip.group.chips.person;

import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;

public interface IPersonChipItem {
    String getName();

    String getGuid();

    Avatar getAvatar();

    boolean isGroup();
}
