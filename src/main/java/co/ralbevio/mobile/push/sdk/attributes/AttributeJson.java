package co.ralbevio.mobile.push.sdk.attributes;

import co.ralbevio.mobile.push.sdk.api.attribute.Attribute;
import co.ralbevio.mobile.push.sdk.api.attribute.BooleanAttribute;
import co.ralbevio.mobile.push.sdk.api.attribute.DateAttribute;
import co.ralbevio.mobile.push.sdk.api.attribute.NumberAttribute;
import co.ralbevio.mobile.push.sdk.api.attribute.StringAttribute;
import co.ralbevio.mobile.push.sdk.util.Iso8601;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utils to convert between JSON and Attribute definitions.
 */
public class AttributeJson {

    /**
     * The constant names are used as the literal JSON keys "type", "key" and "value". Renaming a
     * constant changes the JSON format that is read and written.
     */
    public enum Key {
        type, key, value
    }

    /**
     * Parse an Attribute definition in JSON format, e.g. {key:"name", type="string",
     * value="John"};
     *
     * @param jsonObject An Attribute definition in JSON format.
     * @return A new Attribute instance.
     */
    public static Attribute fromJSON(JSONObject jsonObject) throws JSONException {
        // Both key and type are required. If either is missing, `getString` throws a
        // JSONException.
        String key = jsonObject.getString(Key.key.name());
        String type = jsonObject.getString(Key.type.name());

        if ("string".equals(type)) {
            // `optString` does not throw when the value is missing.
            String value = jsonObject.optString(Key.value.name());
            return new StringAttribute(key, value);
        } else if ("date".equals(type)) {
            // A date value can be either an ISO 8601 string or a number of epoch milliseconds. If
            // the value is missing, `get` throws.
            Object valueObject = jsonObject.get(Key.value.name());
            long millis;

            if (valueObject instanceof String) {
                try {
                    Date date = Iso8601.toDate(String.valueOf(valueObject));
                    millis = date.getTime();
                } catch (ParseException e) {
                    throw new JSONException("Failed to parse date " + valueObject + " " + e.getMessage());
                }
            } else {
                // Assume to be long
                millis = (Long) valueObject;
            }

            Date date = new Date(millis);
            return new DateAttribute(key, date);
        } else if ("number".equals(type)) {
            Number value = null;
            // When the value is missing, the attribute is created with a null number.
            if (jsonObject.has(Key.value.name())) {
                String stringVal = String.valueOf(jsonObject.get(Key.value.name()));
                // Only a decimal point decides the numeric type: "33" becomes Long 33 and "1.5"
                // becomes Double 1.5. String-encoded numbers are accepted as well, because the
                // value is read through `String.valueOf`.
                value = stringVal.indexOf('.') >= 0 ? (Number) Double.valueOf(Double.parseDouble(stringVal)) : (Number) Long.valueOf(Long.parseLong(stringVal));
            }
            return new NumberAttribute(key, value);
        } else if ("boolean".equals(type)) {
            // `getBoolean` accepts either a boolean or the string "true" or "false".
            Boolean value = jsonObject.getBoolean(Key.value.name());
            return new BooleanAttribute(key, value);
        }

        // An unknown type throws here, which also aborts the whole `fromJSONArray` call.
        throw new JSONException("Unknown attribute type: " + type);
    }

    /**
     * Parse a list of Attribute definitions in JSON array format, e.g. [{key:"firstname",
     * type="string", value="John"},{key:"age", type="number", value="33"}];
     *
     * @param jsonArray A list of Attribute definitions in JSON format.
     * @return A list of Attribute instances.
     */
    public static List<Attribute> fromJSONArray(JSONArray jsonArray) throws JSONException {
        // A null array gives a null list, whereas `toJSONArray` turns a null list into an empty
        // array.
        if (jsonArray == null) {
            return null;
        }

        List<Attribute> attributes = new ArrayList<Attribute>(jsonArray.length());

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Attribute attribute = fromJSON(jsonObject);
            attributes.add(attribute);
        }

        return attributes;
    }

    /**
     * Get an Attribute instance in JSON format.
     *
     * @param attribute The Attribute to parse to JSON.
     * @return An Attribute instance in JSON format.
     */
    public static JSONObject toJSON(Attribute attribute) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(Key.type.name(), attribute.getType());
        jsonObject.put(Key.key.name(), attribute.getKey());

        // A null value leaves out the "value" key entirely. Dates are written as epoch
        // milliseconds, which `fromJSON` reads back through its numeric branch.
        if (attribute.getValue() != null) {
            jsonObject.put(Key.value.name(), toValue(attribute.getValue()));
        }

        return jsonObject;
    }

    /**
     * Get a list of Attribute instances in JSON array format.
     *
     * @param attributes The Attributes list to parse to JSON array format.
     * @return A list of Attribute instances in JSON array format.
     */
    public static JSONArray toJSONArray(List<Attribute> attributes) throws JSONException {
        // A null list produces an empty JSON array.
        if (attributes == null) {
            return new JSONArray();
        }

        JSONArray jsonArray = new JSONArray();

        for (Attribute attribute : attributes) {
            JSONObject jsonObject = toJSON(attribute);
            jsonArray.put(jsonObject);
        }

        return jsonArray;
    }

    public static Object toValue(Object object) {
        if (object instanceof Date) {
            // For example, `new Date(1000)` becomes 1000L.
            return ((Date) object).getTime();
        } else {
            return object;
        }
    }

    /**
     * Get an array of Attribute instances in JSON array format.
     *
     * @param attributes The Attributes array to parse to JSON array format.
     * @return An array of Attribute instances in JSON array format.
     */
    public static JSONArray toJSONArray(Attribute[] attributes) {
        if (attributes == null) {
            return new JSONArray();
        }

        JSONArray jsonArray = new JSONArray();

        for (Attribute attribute : attributes) {
            try {
                jsonArray.put(toJSON(attribute));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        return jsonArray;
    }

}
