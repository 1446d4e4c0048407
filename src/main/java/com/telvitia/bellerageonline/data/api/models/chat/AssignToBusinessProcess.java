/*
 * Extends the common AssignTo assignee with display fields (background, icon, symbol, title,
 * source and a last-modified string) plus client and department flags. The one constructor fixes
 * every value: it passes the five base values up to AssignTo and keeps the rest in final fields.
 * Equality and hashing build on the base class, so two instances match only when the AssignTo part
 * and every added field match.
 */
package com.telvitia.bellerageonline.data.api.models.chat;

import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;

import java.util.Objects;

public class AssignToBusinessProcess extends AssignTo {

    private final String background;
    private final boolean client;
    private final String icon;
    private final boolean isDepartment;
    private final String symbol;
    private final String title;
    private final String lastModified;
    private final String src;

    public AssignToBusinessProcess(String name,
                                   String guid,
                                   boolean isGroup,
                                   String parentGuid,
                                   Avatar avatar,
                                   String background,
                                   boolean client,
                                   String icon,
                                   boolean isDepartment,
                                   String symbol,
                                   String title,
                                   String lastModified,
                                   String src) {
        // The base part is set first, and the inherited getters such as getName and getGuid read
        // from it.
        super(name, guid, isGroup, parentGuid, avatar);
        this.background = background;
        this.client = client;
        this.icon = icon;
        this.isDepartment = isDepartment;
        this.symbol = symbol;
        this.title = title;
        this.lastModified = lastModified;
        this.src = src;
    }

    public String getBackground() {
        return background;
    }

    public boolean isClient() {
        return client;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isDepartment() {
        return isDepartment;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTitle() {
        return title;
    }

    public String getLastModified() {
        return lastModified;
    }

    public String getSrc() {
        return src;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an AssignToBusinessProcess never equals a plain
        // AssignTo even when the shared fields agree.
        if (o == null || getClass() != o.getClass()) return false;
        // The base comparison runs before the added fields, so a mismatch in the AssignTo part
        // returns false early.
        if (!super.equals(o)) return false;
        AssignToBusinessProcess that = (AssignToBusinessProcess) o;
        return client == that.client &&
                isDepartment == that.isDepartment &&
                Objects.equals(background, that.background) &&
                Objects.equals(icon, that.icon) &&
                Objects.equals(symbol, that.symbol) &&
                Objects.equals(title, that.title) &&
                Objects.equals(lastModified, that.lastModified) &&
                Objects.equals(src, that.src);
    }

    @Override
    public int hashCode() {
        // Folds the base hash in with the added fields, keeping hashCode consistent with equals,
        // which also checks both.
        return Objects.hash(super.hashCode(), background, client, icon, isDepartment, symbol, title, lastModified, src);
    }
}
