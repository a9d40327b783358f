/*
 * Stateless static helpers: they build strings from parts, write paired ints to an Android Parcel,
 * fold a value's hash into a running hash, and turn small integer codes starting at 1 into names,
 * flags or numbers. No method keeps state or needs another to be called first, so each can be used
 * alone. The code lookups come in two kinds: some return the four-character string "null" for an
 * unknown code, while others end in throw null, which raises a NullPointerException.
 */
package app.util;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import jp.co.syvarel.model.api.CouponTargetAccount;
import jp.co.syvarel.model.api.CouponType;

public final class CodeUtils {
    /**
     * putInt writes four bytes at the buffer's current position and moves it on by four, throwing
     * BufferOverflowException if fewer remain. array() then returns the whole backing array, not
     * just those four bytes. A null num fails with NullPointerException when it is unboxed.
     */
    public static byte[] wrapIntBytes(Integer num, ByteBuffer byteBuffer) {
        return byteBuffer.putInt(num.intValue()).array();
    }

    /**
     * A code of 0 counts as the missing value: for str "view" the message becomes "view must not
     * be null". Any other code returns normally.
     */
    public static void requireNotNull(int i, String str) {
        if (i == 0) {
            throw new NullPointerException(concatTwo(str, " must not be null"));
        }
    }

    /**
     * Reads exactly one item with the creator, appends it and returns i + i10, so a loop index of
     * 2 with a step of 1 comes back as 3.
     */
    public static int readAndAddItem(Parcelable.Creator creator, Parcel parcel, ArrayList list, int i, int i10) {
        list.add(creator.createFromParcel(parcel));
        return i + i10;
    }

    /**
     * A reader must take the two ints back in this order: first i, then 1 for true or 0 for false.
     * A null bool throws NullPointerException when unboxed.
     */
    public static void writeBooleanInt(Parcel parcel, int i, Boolean bool) {
        parcel.writeInt(i);
        parcel.writeInt(bool.booleanValue() ? 1 : 0);
    }

    /**
     * Returns only for null; any non-null argument raises ClassCastException.
     */
    public static void throwIfNotNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Takes codes 1 to 14 and shares its numbering with screenClassName, so code 5 gives
     * "PAYMENT_HOW_TO_LINK_SCAN" here and "PaymentHowtoLinkScan" there. Any other code returns the
     * string "null".
     */
    public static String paymentScreenName(int i) {
        if (i == 1) {
            return "PAYMENT_SCANNER";
        }
        if (i == 2) {
            return "PAYMENT_DETAIL";
        }
        if (i == 3) {
            return "PAYMENT_COMPLETE";
        }
        if (i == 4) {
            return "PAYMENT_HOWTO";
        }
        if (i == 5) {
            return "PAYMENT_HOW_TO_LINK_SCAN";
        }
        if (i == 6) {
            return "PAYMENT_HISTORIES";
        }
        if (i == 7) {
            return "PAYMENT_HISTORY_DETAIL";
        }
        if (i == 8) {
            return "PAYMENT_RECEIPT";
        }
        if (i == 9) {
            return "PAYMENT_NEEDED_LOGIN";
        }
        if (i == 10) {
            return "CREDIT_CARD_REGISTRATION_DIALOG";
        }
        if (i == 11) {
            return "CREDIT_CARD_INFO";
        }
        if (i == 12) {
            return "PAYMENT_COUPON_LIST";
        }
        if (i == 13) {
            return "PAYMENT_POINT_USE_EDIT";
        }
        if (i == 14) {
            return "PAYMENT_POINT_HOWTO_DIALOG";
        }
        return "null";
    }

    public static String commandName(int i) {
        if (i == 1) {
            return "INITIALIZE";
        }
        if (i == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        if (i == 3) {
            return "DECODE_DATA";
        }
        return "null";
    }

    /**
     * Unlike paymentScreenName, an unknown code here is not turned into text but throws
     * NullPointerException.
     */
    public static String screenClassName(int i) {
        if (i == 1) {
            return "PaymentScanner";
        }
        if (i == 2) {
            return "PaymentDetail";
        }
        if (i == 3) {
            return "PaymentComplete";
        }
        if (i == 4) {
            return "PaymentHowto";
        }
        if (i == 5) {
            return "PaymentHowtoLinkScan";
        }
        if (i == 6) {
            return "PaymentHistories";
        }
        if (i == 7) {
            return "PaymentHistoryDetail";
        }
        if (i == 8) {
            return "PaymentReceipt";
        }
        if (i == 9) {
            return "PaymentNeededLogin";
        }
        if (i == 10) {
            return "CreditCardRegistrationDialog";
        }
        if (i == 11) {
            return "CreditCardInfo";
        }
        if (i == 12) {
            return "PaymentCouponList";
        }
        if (i == 13) {
            return "PaymentPointUseEdit";
        }
        if (i == 14) {
            return "PaymentPointHowtoDialog";
        }
        throw null;
    }

    /**
     * Example: (5, 3, 2, 1) gives (5 - 3) * 2 + 1 = 5.
     */
    public static float scaleDelta(float f10, float f11, float f12, float f13) {
        return (f10 - f11) * f12 + f13;
    }

    /**
     * adapter.toJson must run before writer.name so the writer receives them in this order.
     */
    public static void dispatchAndSet(int i, JsonAdapter adapter, JsonWriter writer, String str) throws IOException {
        // The int is boxed to Integer for toJson, so the adapter must accept an Integer value.
        adapter.toJson(writer, i);
        writer.name(str);
    }

    /**
     * One step of the usual hash chaining: a hash of 7 with i 0 and i10 31 gives 217. Overflow
     * wraps silently under int arithmetic, and a null account throws NullPointerException.
     */
    public static int combineAccountHash(CouponTargetAccount couponTargetAccount, int i, int i10) {
        return (couponTargetAccount.hashCode() + i) * i10;
    }

    public static int combineCouponTypeHash(CouponType couponType, int i, int i10) {
        return (couponType.hashCode() + i) * i10;
    }

    public static String joinThree(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * Example: ("w=", 3, ",h=", 4) yields "w=3,h=4". Building a StringBuilder from a null str
     * throws NullPointerException, whereas the + form in concatTwo turns null into "null".
     */
    public static String concatMixed(String str, int i, String str2, int i10) {
        return new StringBuilder(str).append(i).append(str2).append(i10).toString();
    }

    public static String concatStringInt(String str, int i) {
        return new StringBuilder(str).append(i).toString();
    }

    public static String concatTwo(String str, String str2) {
        return str + str2;
    }

    public static String concatThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    /**
     * Changes the caller's builder in place and returns its whole contents, not only the part
     * appended here.
     */
    public static String appendIntChar(StringBuilder sb2, int i, char c) {
        sb2.append(i);
        sb2.append(c);
        return sb2.toString();
    }

    public static String appendIntString(StringBuilder sb2, int i, String str) {
        sb2.append(i);
        sb2.append(str);
        return sb2.toString();
    }

    public static String concatUri(String str, Uri uri) {
        return str + uri;
    }

    /**
     * Returns the builder rather than a String so the caller can keep appending; ("[", 1, "..", 5,
     * "]") leaves it holding "[1..5]".
     */
    public static StringBuilder buildFiveParts(String str, int i, String str2, int i10, String str3) {
        StringBuilder sb2 = new StringBuilder(str);
        sb2.append(i);
        sb2.append(str2);
        sb2.append(i10);
        sb2.append(str3);
        return sb2;
    }

    public static StringBuilder buildStringBuilder3(String str, String str2, String str3) {
        StringBuilder sb2 = new StringBuilder(str);
        sb2.append(str2);
        sb2.append(str3);
        return sb2;
    }

    public static String dataTypeName(int i) {
        if (i == 1) {
            return "STRING";
        }
        if (i == 2) {
            return "STRING_SET";
        }
        if (i == 3) {
            return "INT";
        }
        if (i == 4) {
            return "LONG";
        }
        if (i == 5) {
            return "FLOAT";
        }
        if (i == 6) {
            return "BOOLEAN";
        }
        return "null";
    }

    public static String linkStatusName(int i) {
        if (i == 1) {
            return "LINKED";
        }
        if (i == 2) {
            return "UNLINKED";
        }
        if (i == 3) {
            return "UNKNOWN";
        }
        return "null";
    }

    /**
     * Codes 2 and 4 map to true and 1 and 3 to false; any other code, 0 included, throws
     * NullPointerException.
     */
    public static boolean toBooleanFlag(int i) {
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return true;
        }
        if (i == 3) {
            return false;
        }
        if (i == 4) {
            return true;
        }
        throw null;
    }

    /**
     * True only for codes 4 and 6.
     */
    public static final boolean isSpecialCase(int i) {
        return i == 6 || i == 4;
    }

    /**
     * Codes 3 and 4 give true and 1 and 2 give false; anything else throws NullPointerException.
     */
    public static boolean isEnabledState(int i) {
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return false;
        }
        if (i == 3) {
            return true;
        }
        if (i == 4) {
            return true;
        }
        throw null;
    }

    public static int mapMode(int i) {
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 2;
        }
        throw null;
    }

    /**
     * Maps codes 1, 2 and 3 to 1, 0 and -1; other codes throw NullPointerException.
     */
    public static int toComparisonResult(int i) {
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 0;
        }
        if (i == 3) {
            return -1;
        }
        throw null;
    }

    public static String configStatusName(int i) {
        if (i == 1) {
            return "OK";
        }
        if (i == 2) {
            return "BAD_CONFIG";
        }
        return "null";
    }

    /**
     * Codes 1 to 10 use the same order and spelling as jsonTokenName, and unknown codes return the
     * string "null".
     */
    public static String jsonTokenTypeName(int i) {
        if (i == 1) {
            return "BEGIN_ARRAY";
        }
        if (i == 2) {
            return "END_ARRAY";
        }
        if (i == 3) {
            return "BEGIN_OBJECT";
        }
        if (i == 4) {
            return "END_OBJECT";
        }
        if (i == 5) {
            return "NAME";
        }
        if (i == 6) {
            return "STRING";
        }
        if (i == 7) {
            return "NUMBER";
        }
        if (i == 8) {
            return "BOOLEAN";
        }
        if (i == 9) {
            return "NULL";
        }
        if (i == 10) {
            return "END_DOCUMENT";
        }
        return "null";
    }
}
