/*
 * Holds one event's type, name, timestamp, optional attribute list, attribution and mailing id as
 * public mutable fields with plain getters. The constructor is the only place that checks
 * anything: type and name must be non-blank and timestamp non-null, or it throws
 * IllegalArgumentException. Attributes can be supplied up front or added one at a time later, and
 * toString prints every field for logging.
 */
package co.ralbevio.mobile.push.sdk.api.event;

import co.ralbevio.mobile.push.sdk.api.attribute.Attribute;
import co.ralbevio.mobile.push.sdk.util.Logger;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * An event that contains the following data:
 * 1) Type
 * 2) Name
 * 3) Timestamp
 * 4) Attribute list
 * 5) Attribution
 * 6) Mailing id
 */
public class Event {
    public static final String TAG = "Event";

    public String type;
    public String name;
    public Date timestamp;
    public List<Attribute> attributes;
    public String attribution;
    public String mailingId;

    public Event(String type, String name, Date timestamp, List<Attribute> attributes, String attribution, String mailingId) {
        // Logging runs before validation, so an event that is then rejected still shows up in the
        // verbose log.
        Logger.v(TAG, "new event created: type: " + type + ", name: " + name + ", attribution: " + attribution + ", mailingId: " + mailingId);

        this.type = type;
        this.name = name;
        this.timestamp = timestamp;

        // Blank means null or empty after trimming, so both "" and "   " are rejected; the same
        // rule applies to name below.
        if (type == null || type.trim().length() == 0) {
            throw new IllegalArgumentException("type must be defined");
        }

        if (name == null || name.trim().length() == 0) {
            throw new IllegalArgumentException("name must be defined");
        }

        if (timestamp == null) {
            throw new IllegalArgumentException("timestamp must be defined");
        }

        // The list is kept by reference and may be null; attribution and mailingId are never
        // checked and may be null too.
        this.attributes = attributes;
        this.attribution = attribution;
        this.mailingId = mailingId;
    }

    /**
     * Adds an attribute to this event.
     */
    public void addAttribute(Attribute attr) {
        // A null list is replaced by a LinkedList on the first add. A list passed to the
        // constructor is appended to directly, so the caller sees the added attribute in its own
        // list.
        if (attributes == null) {
            attributes = new LinkedList<>();
        }
        attributes.add(attr);
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public String getAttribution() {
        return attribution;
    }

    public String getMailingId() {
        return mailingId;
    }

    /**
     * Gets the name of this event.
     */
    public String getName() {
        return name;
    }

    /**
     * The timestamp of the event.
     */
    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * Gets the type of this event.
     */
    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "Event{" +
                "type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", timestamp=" + timestamp +
                ", attributes=" + attributes +
                ", attribution='" + attribution + '\'' +
                ", mailingId='" + mailingId + '\'' +
                '}';
    }
}
