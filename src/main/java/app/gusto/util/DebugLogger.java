/*
 * Combines several unrelated helpers over two untyped fields, first and second, whose real types
 * depend on which constructor built the instance; each method casts them back before use. The
 * no-argument constructor prepares a message list and a timestamp format. The Logger methods use
 * these to keep timestamped copies of selected messages before formatting the text and passing it
 * to Android's Log. The byte-array constructor splits the array into length-prefixed segments, the
 * ModuleContext constructor serves resolveClass, and the Collection and Region constructor serves
 * toBundle. Using a method on an instance built by a different constructor can end in
 * ClassCastException.
 */
package app.gusto.util;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import beacons.Beacon;
import beacons.Region;


import collections.CollectionUtils;

import descriptors.ClassDescriptor;
import descriptors.DeclarationDescriptor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.MissingFormatArgumentException;
import java.util.Objects;

import lazydata.ClassScope;
import lazydata.LazyClassData;

import logging.Logger;

import lookup.LookupLocation;

import modules.ModuleContext;

import names.FqName;

import parsing.Segment;

import registry.EmptyRegistry;

import scopes.MemberScope;

import structure.JavaClass;

import text.StringSearchKt;

/**
 * Holder for two values whose meaning depends on the constructor used.
 */
public final class DebugLogger implements Logger {
    /**
     * Depending on the constructor: a message list, a segment list, a ModuleContext, a Collection,
     * a ConstraintLayout or any object passed in.
     */
    public final Object first;
    /**
     * Paired with first: a SimpleDateFormat, the parsed byte array, EmptyRegistry.INSTANCE, the
     * constructing thread, a TextView or a Region.
     */
    public final Object second;

    public DebugLogger(ModuleContext first) {
        EmptyRegistry registry = EmptyRegistry.INSTANCE;
        this.first = first;
        second = registry;
    }

    /**
     * Applies String.format only when there are arguments and a message; with no arguments the
     * message is returned unchanged, so a lone percent sign never reaches the formatter. A null
     * message throws NullPointerException from requireNonNull. A format needing more arguments
     * than given, like "id %s %s" with one argument, falls back to the raw message, while other
     * format errors propagate.
     */
    public final String formatMessage(String message, Object... args) {
        try {
            if (args.length != 0 && message != null) {
                message = String.format(message, Arrays.copyOf(args, args.length));
            } else {
                Objects.requireNonNull(message);
            }
            return message;
        } catch (MissingFormatArgumentException e) {
            Objects.requireNonNull(message);
            return message;
        }
    }

    // Reads consecutive segments of the form [length][type][data...] from the byte array.
    public final void parseSegments(ArrayList list, int index, int end) {
        // Each pass reads a length byte at index and a type byte after it. Data starts two bytes
        // in, and endIndex is index + length, clamped to the last byte. Example: bytes 3, t, a, b
        // at index 0 give type t, startIndex 2 and endIndex 3, and the next read starts at 0 + 3 +
        // 1 = 4.
        Segment segment;
        do {
            byte[] bytes = (byte[]) second;
            if (bytes.length - index >= 2) {
                byte length = bytes[index];
                // The length byte is signed, so zero and raw values of 128 or more read as
                // non-positive and end the scan.
                if (length > 0) {
                    byte type = bytes[index + 1];
                    int dataStart = index + 2;
                    if (dataStart < bytes.length) {
                        segment = new Segment();
                        if ((segment.endIndex = index + length) >= bytes.length) {
                            segment.endIndex = bytes.length - 1;
                        }
                        segment.type = type;
                        segment.length = length;
                        segment.startIndex = dataStart;
                    } else {
                        segment = null;
                    }
                } else {
                    segment = null;
                }
            } else {
                segment = null;
            }
            if (segment != null) {
                // Skips the length byte plus length bytes. The loop stops at the first unreadable
                // segment or once index reaches end, though a segment starting before end may
                // extend past it.
                index = index + segment.length + 1;
                list.add(segment);
            }
        } while (segment != null && index < end);
    }

    /**
     * A nested class is resolved by first resolving its outer class recursively, then asking that
     * class's inner-classes scope for the simple name; a non-ClassDescriptor result becomes null.
     * A top-level class is looked up in the first package fragment of its parent package. Returns
     * null when there is no outer class and no fully qualified name, or when no fragment exists.
     */
    public final ClassDescriptor resolveClass(JavaClass javaClass) {
        FqName fqName = javaClass.getFqName();
        if (fqName != null) {
            javaClass.getOriginKind();
        }
        JavaClass outerClass = javaClass.getOuterClass();
        ClassDescriptor result = null;
        if (outerClass != null) {
            ClassDescriptor outerDescriptor = resolveClass(outerClass);
            MemberScope scope;
            if (outerDescriptor != null) {
                scope = outerDescriptor.getInnerClassesScope();
            } else {
                scope = null;
            }
            DeclarationDescriptor classifier;
            if (scope != null) {
                classifier = scope.getClassifier(javaClass.getName(), LookupLocation.FROM_JAVA_LOADER);
            } else {
                classifier = null;
            }
            return classifier instanceof ClassDescriptor ? (ClassDescriptor) classifier : result;
        }
        if (fqName == null) {
            return null;
        }
        // Requires an instance built with the ModuleContext constructor.
        ModuleContext context = (ModuleContext) first;
        FqName parent = fqName.parent();
        LazyClassData data = CollectionUtils.firstOrNull(context.getPackageFragments(parent));
        if (data != null) {
            ClassScope classScope = data.components.classScope;
            result = classScope.findClassifier(javaClass.getName(), javaClass);
        }
        return result;
    }

    /**
     * Each logging method first offers the raw, unformatted message to recordApiMessage, then logs
     * the formatted text at the matching Android priority.
     */
    @Override
    public final void d(String tag, String message, Object... args) {
        recordApiMessage(message);
        Log.d(tag, formatMessage(message, Arrays.copyOf(args, args.length)));
    }

    @Override
    public final void e(String tag, String message, Object... args) {
        recordApiMessage(message);
        Log.e(tag, formatMessage(message, Arrays.copyOf(args, args.length)));
    }

    /**
     * Valid only for an instance built from a Collection and a Region. Copying the beacons into an
     * ArrayList gives putSerializable a serializable list whatever Collection type was passed.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("region", (Region) second);
        ArrayList list = new ArrayList<>();
        for (Beacon beacon : (Collection<Beacon>) first) {
            list.add(beacon);
        }
        bundle.putSerializable("beacons", list);
        return bundle;
    }

    // Keeps a timestamped copy of messages that start with "API".
    public final void recordApiMessage(String message) {
        // A message is kept only when this search returns 0. The casts that follow rely on the
        // no-argument constructor, and the stored entry is the formatted time, a space and the
        // message.
        if (message != null && StringSearchKt.indexOf(message, "API", 0, false, 6) == 0) {
            String timestamp = ((SimpleDateFormat) second).format(new Date());
            ((ArrayList) first).add(timestamp + " " + message);
        }
    }

    @Override
    public final void i(String tag, String message, Object... args) {
        recordApiMessage(message);
        Log.i(tag, formatMessage(message, Arrays.copyOf(args, args.length)));
    }

    @Override
    public final void w(String tag, String message, Object... args) {
        recordApiMessage(message);
        Log.w(tag, formatMessage(message, Arrays.copyOf(args, args.length)));
    }

    @Override
    public final void e(Throwable throwable, String tag, String message, Object... args) {
        recordApiMessage(message);
        Log.e(tag, formatMessage(message, Arrays.copyOf(args, args.length)), throwable);
    }

    @Override
    public final void w(Throwable throwable, String tag, String message, Object... args) {
        recordApiMessage(message);
        Log.w(tag, formatMessage(message, Arrays.copyOf(args, args.length)), throwable);
    }

    /**
     * Timestamps use millisecond precision through the pattern yyyy-MM-dd HH:mm:ss.SSS.
     */
    public DebugLogger() {
        first = new ArrayList<>();
        second = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    }

    public DebugLogger(byte[] bytes) {
        second = bytes;
        ArrayList list = new ArrayList<>();
        // Scans up to the first 31 bytes, or the whole array if it is shorter. For longer arrays a
        // second scan then starts at offset 31, regardless of where the first scan stopped.
        parseSegments(list, 0, bytes.length < 31 ? bytes.length : 31);
        if (bytes.length > 31) {
            parseSegments(list, 31, bytes.length);
        }
        first = list;
    }

    public DebugLogger(Object first) {
        this.first = first;
        // second records the thread that ran this constructor.
        second = Thread.currentThread();
    }

    public DebugLogger(ConstraintLayout first, TextView second) {
        this.first = first;
        this.second = second;
    }

    public DebugLogger(Collection first, Region second) {
        synchronized (first) {
            this.first = first;
        }
        this.second = second;
    }
}
