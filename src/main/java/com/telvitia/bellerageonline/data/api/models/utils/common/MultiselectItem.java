/*
 * Contract for a parcelable item in a multi-select list: an identity (guid and name), an avatar, a
 * mutable selected flag, a role and a mutable invited flag.
 */
package com.telvitia.bellerageonline.data.api.models.utils.common;

import android.os.Parcelable;

public interface MultiselectItem extends Parcelable {
    String getGuid();

    String getName();

    Avatar getAvatar();

    boolean isSelected();

    void setSelected(boolean selected);

    String getRole();

    boolean isInvited();

    void setInvited(boolean isInvited);
}
