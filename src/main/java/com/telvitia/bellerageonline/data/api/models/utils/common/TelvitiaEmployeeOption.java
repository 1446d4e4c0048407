/*
 * Tree node for an employee or group option, holding an avatar, guid, name and parentGuid, with
 * its children managed through TreeObject. The static copy walks the subtree recursively and
 * builds fresh nodes at every level. Each copy shares the original's Avatar and string references.
 */
package com.telvitia.bellerageonline.data.api.models.utils.common;

import java.util.ArrayList;
import java.util.List;

public class TelvitiaEmployeeOption extends TreeObject {

    private final Avatar avatar;
    private final String guid;
    private final boolean isGroup;
    private final String name;
    private final String parentGuid;
    
    public TelvitiaEmployeeOption(Avatar avatar, String guid, boolean isGroup, String name, String parentGuid) {
        this.avatar = avatar;
        this.guid = guid;
        this.isGroup = isGroup;
        this.name = name;
        this.parentGuid = parentGuid;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public String getGuid() {
        return guid;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public String getName() {
        return name;
    }

    public String getParentGuid() {
        return parentGuid;
    }

    /**
     * Deep copy of the node and its subtree. Children that are not TelvitiaEmployeeOption are
     * dropped from the copy.
     */
    public static TelvitiaEmployeeOption copy(TelvitiaEmployeeOption option) {
        // Field values, including the Avatar reference, are shared with the source; only the node
        // objects are new.
        TelvitiaEmployeeOption newOption = new TelvitiaEmployeeOption(
                option.avatar,
                option.guid,
                option.isGroup,
                option.name,
                option.parentGuid
        );
        // When getChildren returns null, setChildren is not called on the copy. Any list, even an
        // empty one, is replaced by a new list of copies.
        List<TreeObject> children = option.getChildren();
        if (children != null) {
            List<TreeObject> newChildren = new ArrayList<>();
            for (TreeObject treeObject : children) {
                if (treeObject instanceof TelvitiaEmployeeOption)
                    newChildren.add(TelvitiaEmployeeOption.copy((TelvitiaEmployeeOption) treeObject));
            }
            newOption.setChildren(newChildren);
        }
        return newOption;
    }
}
