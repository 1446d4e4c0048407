/*
 * Describes one table column as a tree node: the key used to look up cell values in row maps
 * (name), a type string, a colour string, the header text (value) and any sub-columns.
 * createFromMap builds a node from a column-definition map and passes the sub-column maps to
 * DynamicTableUtils.createAccessorsList to fill the children. The parcel constructor and
 * writeToParcel handle the fields in one fixed order, so the column tree can travel through a
 * Parcel. equals and hashCode cover every field, including the child list.
 */
package com.telvitia.bellerageonline.screens.bi.table;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DynamicTableAccessorObject implements Parcelable {

    /**
     * Also used by createTypedArrayList to rebuild every child node, so a whole column tree is
     * restored through this one creator.
     */
    public static final Creator<DynamicTableAccessorObject> CREATOR = new Creator<DynamicTableAccessorObject>() {
        @Override
        public DynamicTableAccessorObject createFromParcel(Parcel in) {
            return new DynamicTableAccessorObject(in);
        }

        @Override
        public DynamicTableAccessorObject[] newArray(int size) {
            return new DynamicTableAccessorObject[size];
        }
    };
    private String name;
    private String type;
    private String color;
    private String value;
    private List<DynamicTableAccessorObject> children;

    public DynamicTableAccessorObject() {
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them; swapping any two lines
     * on one side only would put each string into the wrong field.
     */
    protected DynamicTableAccessorObject(Parcel in) {
        name = in.readString();
        type = in.readString();
        color = in.readString();
        value = in.readString();
        // Pairs with writeTypedList; a null children list is written as a marker that makes
        // createTypedArrayList return null again.
        children = in.createTypedArrayList(CREATOR);
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getColor() {
        return color;
    }

    public String getValue() {
        return value;
    }

    public List<DynamicTableAccessorObject> getChildren() {
        return children;
    }

    public DynamicTableAccessorObject setName(String name) {
        this.name = name;
        return this;
    }

    public DynamicTableAccessorObject setType(String type) {
        this.type = type;
        return this;
    }

    public DynamicTableAccessorObject setColor(String color) {
        this.color = color;
        return this;
    }

    /**
     * Header value and children are private to set, so only createFromMap can fill them; other
     * code can set only name, type and colour.
     */
    private DynamicTableAccessorObject setValue(String value) {
        this.value = value;
        return this;
    }

    private DynamicTableAccessorObject setChildren(List<DynamicTableAccessorObject> accessorsList) {
        this.children = accessorsList;
        return this;
    }

    /**
     * A missing key leaves the matching field null, while a value of the wrong type throws
     * ClassCastException. The map's "accessor" entry becomes name and its "Header" entry becomes
     * value.
     */
    public static DynamicTableAccessorObject createFromMap(Map<String, Object> map) {
        String type = (String) map.get(DynamicTableConsts.COLUMN_TYPE_KEY);
        String color = (String) map.get(DynamicTableConsts.COLUMN_TEXT_COLOR_KEY);
        String header = (String) map.get(DynamicTableConsts.COLUMN_HEADER_VALUE_KEY);
        String accessor = (String) map.get(DynamicTableConsts.COLUMN_ACCESSOR_NAME_KEY);
        List<Map<String, Object>> subcolumnsList = (List<Map<String, Object>>) map.get(DynamicTableConsts.COLUMN_SUB_COLUMNS_KEY);

        return new DynamicTableAccessorObject()
                .setChildren(DynamicTableUtils.createAccessorsList(subcolumnsList))
                .setName(accessor)
                .setValue(header)
                .setColor(color)
                .setType(type);
    }

    /**
     * Children are compared with List.equals, which recurses into each child, so two columns with
     * the same name but different sub-columns are unequal; DynamicTableAccessorSort.changeSort
     * relies on this comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DynamicTableAccessorObject that = (DynamicTableAccessorObject) o;
        return  Objects.equals(name, that.name) &&
                Objects.equals(type, that.type) &&
                Objects.equals(color, that.color) &&
                Objects.equals(value, that.value) &&
                Objects.equals(children, that.children);
    }

    /**
     * Hashes the same five fields that equals compares, so equal objects get equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(name, type, color, value, children);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(color);
        dest.writeString(value);
        dest.writeTypedList(children);
    }
}
