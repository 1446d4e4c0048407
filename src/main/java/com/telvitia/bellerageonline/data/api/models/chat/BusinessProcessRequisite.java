/*
 * Wraps one named requisite whose value and meta are untyped objects, and turns the value into
 * display text. getParsedValue picks a rendering by the value's runtime type and caches it. A list
 * value whose first meta entry marks a client creator or editor shows as a count.
 * isClientCreatorOrEditor applies a stricter check over all meta entries, and when it passes,
 * getValuesForClientCreator parses each list item as JSON with Gson.
 */
package com.telvitia.bellerageonline.data.api.models.chat;

import android.content.Context;

import com.telvitia.bellerageonline.R;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BusinessProcessRequisite {

    private static final String CLIENTS_CREATOR = "clients_creator";
    private static final String CLIENTS_EDITOR = "clients_editor";

    private static final String TYPE = "type";
    private String name;
    private Object value;
    private Object meta;

    /**
     * Cache for getParsedValue; null means not yet computed.
     */
    private String parsedValue;

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public Object getMeta() {
        return meta;
    }

    /**
     * The first call fixes the text, and later calls return the cached string and ignore context,
     * so the yes/no wording stays as resolved from the resources of that first call.
     */
    public String getParsedValue(Context context) {
        if (parsedValue == null) {
            // Set before branching so that a failure while joining a list leaves an empty string
            // cached rather than null, and no retry happens.
            parsedValue = "";

            if (value instanceof String) {
                parsedValue = (String) value;
            } else if (value instanceof Number) {
                // A number prints through String.valueOf, so a Double 3.0 shows as "3.0".
                parsedValue = String.valueOf(value);
            } else if (value instanceof Boolean) {
                parsedValue = (Boolean) value
                        ? context.getResources().getString(R.string.yes)
                        : context.getResources().getString(R.string.no);
            } else if (value instanceof List<?>) {
                List<?> list = (List<?>) value;

                // This reads the first meta entry, so an empty meta list falls to the joined text.
                if (meta instanceof List<?>
                        && !((List<?>) meta).isEmpty()
                        && ((List<?>) meta).get(0) instanceof Map
                        && (CLIENTS_CREATOR.equals(((Map<?, ?>) ((List<?>) meta).get(0)).get(TYPE))
                        || CLIENTS_EDITOR.equals(((Map<?, ?>) ((List<?>) meta).get(0)).get(TYPE)))) {
                    // Shows the item count, so a value of three entries becomes "3".
                    parsedValue = String.valueOf(((List<?>) value).size());
                } else {
                    try {
                        StringBuilder temp = new StringBuilder();
                        for (Object fileName : list) {
                            // Each later item gets a newline before it, so ["a", "b", "c"] becomes
                            // "a\nb\nc".
                            if (list.indexOf(fileName) != 0) {
                                temp.append("\n");
                                temp.append(fileName);
                            } else {
                                temp.append(fileName);
                            }
                        }

                        parsedValue = temp.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Any other type ends up here, including a null value, since null matches no
                // instanceof check.
                parsedValue = "error";
            }
        }

        return parsedValue;
    }

    /**
     * Returns true only when meta is an ArrayList whose map entries all have type clients_creator
     * or clients_editor and whose last entry is such a map; an empty list gives false. For
     * example, two maps typed clients_creator and clients_editor give true, while the same two
     * maps followed by a string give false.
     */
    public boolean isClientCreatorOrEditor() {
        if (meta instanceof ArrayList<?>) {
            // A map with any other type fails at once; a non-map entry resets the result
            boolean found = false;
            for (Object type : (ArrayList<?>) meta) {
                if (type instanceof LinkedTreeMap<?, ?>) {
                    // The cast throws ClassCastException if a map holds a type value that is not a
                    // string.
                    String typeValue = (String) ((LinkedTreeMap<?, ?>) type).get(TYPE);
                    if (typeValue == null ||
                            !(typeValue.equals(CLIENTS_CREATOR) || typeValue.equals(CLIENTS_EDITOR))) {
                        return false;
                    }
                    found = true;
                } else {
                    found = false;
                }
            }
            return found;
        }
        return false;
    }

    public List<Object> getValuesForClientCreator() {
        List<Object> objects = new ArrayList<>();

        // Returns an empty list unless the requisite passes isClientCreatorOrEditor and value is
        // an ArrayList.
        if (isClientCreatorOrEditor() && value instanceof ArrayList<?>) {
            for (Object o : (ArrayList<?>) value) {
                // Each item must be a JSON string, and a non-string item throws
                // ClassCastException. Gson turns a JSON object into a LinkedTreeMap and a number
                // into a Double.
                Object jsonObject = new Gson().fromJson((String) o, Object.class);
                objects.add(jsonObject);
            }
        }
        return objects;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BusinessProcessRequisite that = (BusinessProcessRequisite) o;
        return Objects.equals(name, that.name) &&
                Objects.equals(value, that.value) &&
                Objects.equals(parsedValue, that.parsedValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value, parsedValue);
    }
}
