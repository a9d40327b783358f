/*
 * Maps integer codes to names, keys and numbers, and applies one such code to an Android View.
 * Visibility is where the methods depend on each other: getFinalState reads a View into a code
 * through toFinalState, visibilityName names that code, and applyVisibilityChange carries it out
 * on a view. Event codes 1 to 30 give an upper-case name through eventName and a lower-case key
 * through eventKey and lowerEventName. The other helpers check Kotlin non-null parameters, write
 * list sizes and int pairs to a Parcel, combine hashes and wrap Dagger providers, and none keeps
 * state between calls.
 */
package app.util;

import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import app.api3.RetrofitServiceProvider;

import dagger.internal.DoubleCheck;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.inject.Provider;

import jp.co.syvarel.model.api.CouponShowType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty1;

import retrofit2.Retrofit;

public final class ViewEnumUtils {
    /**
     * Codes follow visibilityName: 1 removes the view from its parent, 2 sets VISIBLE, 3 GONE and
     * 4 INVISIBLE. Code 0 throws NullPointerException and codes above 4 change nothing. Each
     * change is logged at verbose level only when FragmentManager logging is on for that level.
     */
    public static final void applyVisibilityChange(int i, View view) {
        if (i == 0) {
            throw null;
        }
        // With a zero-based index, index 0 is code 1, which is the removal case in the final else
        // branch.
        int index = i - 1;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index == 3) {
                        if (FragmentManager.isLoggingEnabled(2)) {
                            Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                        }
                        // 4 is View.INVISIBLE, just as 8 is GONE and 0 is VISIBLE in the branches
                        // below.
                        view.setVisibility(4);
                    }
                } else {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                    }
                    view.setVisibility(8);
                }
            } else {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
                }
                view.setVisibility(0);
            }
        } else {
            // The parent is cast to ViewGroup, so a parent of any other ViewParent type throws
            // ClassCastException. A view with no parent is left alone.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager",
                            "SpecialEffectsController: Removing view " + view + " from container " + parent);
                }
                parent.removeView(view);
            }
        }
    }

    /**
     * An unknown code returns the string "null" instead of throwing, as in the other name lookups
     * of this kind in the class.
     */
    public static String authStatusName(int i) {
        if (i == 1) {
            return "AUTHORIZED";
        }
        if (i == 2) {
            return "DENIED";
        }
        return "null";
    }

    public static String screenName(int i) {
        if (i == 1) {
            return "REGISTER";
        }
        if (i == 2) {
            return "HISTORY_DETAIL";
        }
        if (i == 3) {
            return "MEMBER_INFO";
        }
        return "null";
    }

    public static String sourceTypeName(int i) {
        if (i == 1) {
            return "SUPERTYPE";
        }
        if (i == 2) {
            return "COMMON";
        }
        return "null";
    }

    public static String tristateName(int i) {
        if (i == 1) {
            return "YES";
        }
        if (i == 2) {
            return "NO";
        }
        if (i == 3) {
            return "UNSET";
        }
        return "null";
    }

    public static String timeTypeName(int i) {
        if (i == 1) {
            return "UTC";
        }
        if (i == 2) {
            return "WALL";
        }
        if (i == 3) {
            return "STANDARD";
        }
        return "null";
    }

    /**
     * Shares its codes with showTypeKey: code 2 is "PLATINUM_PASSPORT" here and
     * "platinum_passport" there. Only showTypeKey throws for an unknown code.
     */
    public static String showTypeName(int i) {
        if (i == 1) {
            return "COUPON";
        }
        if (i == 2) {
            return "PLATINUM_PASSPORT";
        }
        if (i == 3) {
            return "NONE";
        }
        return "null";
    }

    public static String partName(int i) {
        if (i == 1) {
            return "HEADER";
        }
        if (i == 2) {
            return "BODY";
        }
        return "null";
    }

    public static String directionName(int i) {
        if (i == 1) {
            return "INBOUND";
        }
        if (i == 2) {
            return "OUTBOUND";
        }
        return "null";
    }

    /**
     * These names match the codes that toFinalState produces and applyVisibilityChange consumes,
     * so 3 reads as GONE.
     */
    public static String visibilityName(int i) {
        if (i == 1) {
            return "REMOVED";
        }
        if (i == 2) {
            return "VISIBLE";
        }
        if (i == 3) {
            return "GONE";
        }
        if (i == 4) {
            return "INVISIBLE";
        }
        return "null";
    }

    public static String jsonTokenName(int i) {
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

    /**
     * Takes a View visibility constant: VISIBLE (0) becomes 2, INVISIBLE (4) stays 4 and GONE (8)
     * becomes 3. Any other value throws IllegalArgumentException with a message such as "Unknown
     * visibility 5".
     */
    public static int toFinalState(int i) {
        if (i == 0) {
            return 2;
        }
        if (i == 4) {
            return 4;
        }
        if (i == 8) {
            return 3;
        }
        throw new IllegalArgumentException(CodeUtils.concatStringInt("Unknown visibility ", i));
    }

    /**
     * Messages 2, 4, 5, 7, 8 and 10 each hold one %s placeholder and message 9 holds two, so
     * formatting them takes that many arguments. Codes outside 1 to 10 throw NullPointerException.
     */
    public static String diagnosticMessage(int i) {
        if (i == 1) {
            return "No member resolution should be done on captured type, it used only during constraint system resolution";
        }
        if (i == 2) {
            return "Scope for integer literal type (%s)";
        }
        if (i == 3) {
            return "Error scope for erased receiver type";
        }
        if (i == 4) {
            return "Scope for abbreviation %s";
        }
        if (i == 5) {
            return "Scope for stub type %s";
        }
        if (i == 6) {
            return "A scope for common supertype which is not a normal classifier";
        }
        if (i == 7) {
            return "Scope for error type %s";
        }
        if (i == 8) {
            return "Scope for unsupported type %s";
        }
        if (i == 9) {
            return "Error scope for class %s with arguments: %s";
        }
        if (i == 10) {
            return "Error resolution candidate for call %s";
        }
        throw null;
    }

    /**
     * A view that is VISIBLE but fully transparent counts as INVISIBLE (4); otherwise its real
     * visibility decides. Alpha 0 with VISIBLE gives 4 and alpha 0.5 with GONE gives 3. Alpha 0
     * with GONE also gives 3, because only VISIBLE is overridden.
     */
    public static int getFinalState(View view) {
        return (view.getAlpha() != 0.0f || view.getVisibility() != 0) ? toFinalState(view.getVisibility()) : 4;
    }

    /**
     * Codes 1 to 6 map to short suffixes; any other code throws NullPointerException.
     */
    public static String suffixFor(int i) {
        if (i == 1) {
            return "_as";
        }
        if (i == 2) {
            return "_astui";
        }
        if (i == 3) {
            return "_astfd";
        }
        if (i == 4) {
            return "_asti";
        }
        if (i == 5) {
            return "_fs";
        }
        if (i == 6) {
            return "_bs";
        }
        throw null;
    }

    public static String showTypeKey(int i) {
        if (i == 1) {
            return "coupon";
        }
        if (i == 2) {
            return "platinum_passport";
        }
        if (i == 3) {
            return "none";
        }
        throw null;
    }

    /**
     * Codes 1 to 30 share their numbering with eventKey, so code 17 is "PAYMENT_TAP_PAY_BUTTON"
     * here and "payment_tap_payment" there. Neither spelling is derived from the other, so a new
     * event needs a case in both methods. An unknown code returns the string "null".
     */
    public static String eventName(int i) {
        switch (i) {
            case 1:
                return "SCREEN_VIEW";
            case 2:
                return "PAYMENT_TAP_MY_MENU_HOWTO";
            case 3:
                return "PAYMENT_TAP_HOME_ICON";
            case 4:
                return "PAYMENT_GET_ORDER";
            case 5:
                return "PAYMENT_TAP_SCANNER_CLOSE";
            case 6:
                return "PAYMENT_TAP_PAYMENT_DETAIL_CLOSE";
            case 7:
                return "PAYMENT_TAP_LINK_T_POINT";
            case 8:
                return "PAYMENT_LINKED_T_POINT";
            case 9:
                return "PAYMENT_TAP_LINK_R_POINT";
            case 10:
                return "PAYMENT_LINKED_R_POINT";
            case 11:
                return "PAYMENT_TAP_LINK_D_POINT";
            case 12:
                return "PAYMENT_LINKED_D_POINT";
            case 13:
                return "PAYMENT_SUCCESS";
            case 14:
                return "PAYMENT_TAP_CHANGE_COUPON";
            case 15:
                return "PAYMENT_TAP_USE_POINT";
            case 16:
                return "PAYMENT_TAP_RESET_USE_POINT";
            case 17:
                return "PAYMENT_TAP_PAY_BUTTON";
            case 18:
                return "PAYMENT_TAP_AUTH_CLOSE";
            case 19:
                return "TRACK_UNAUTHENTICATED_ERROR";
            case 20:
                return "RECEIPT_HISTORIES_SUCCESS";
            case 21:
                return "RECEIPT_HISTORIES_FAILED";
            case 22:
                return "RECEIPT_DETAIL_SUCCESS";
            case 23:
                return "RECEIPT_DETAIL_FAILED";
            case 24:
                return "RECEIPT_HISTORIES_GET_LOGO_FAILED";
            case 25:
                return "RECEIPT_HISTORIES_GET_BRANCH_NAME_FAILED";
            case 26:
                return "RECEIPT_GET_LOGO_FAILED";
            case 27:
                return "E_RECEIPT_PDF_SAVE_SUCCESS";
            case 28:
                return "E_RECEIPT_PDF_SAVE_FAILED";
            case 29:
                return "E_RECEIPT_STORE_FAILED";
            case 30:
                return "PAYMENT_TAP_AVAILABLE_STORES";
            default:
                return "null";
        }
    }

    /**
     * Unlike eventName, an unknown code throws NullPointerException from the default branch.
     */
    public static String eventKey(int i) {
        switch (i) {
            case 1:
                return "screen_view";
            case 2:
                return "payment_tap_mymenu_howto";
            case 3:
                return "payment_tap_home_icon";
            case 4:
                return "payment_get_order";
            case 5:
                return "payment_tap_scanner_close";
            case 6:
                return "payment_tap_payment_detail_close";
            case 7:
                return "payment_tap_link_tpoint";
            case 8:
                return "payment_linked_tpoint";
            case 9:
                return "payment_tap_link_rpoint";
            case 10:
                return "payment_linked_rpoint";
            case 11:
                return "payment_tap_link_dpoint";
            case 12:
                return "payment_linked_dpoint";
            case 13:
                return "payment_success";
            case 14:
                return "payment_tap_change_coupon";
            case 15:
                return "payment_tap_use_point";
            case 16:
                return "payment_tap_reset_use_point";
            case 17:
                return "payment_tap_payment";
            case 18:
                return "payment_tap_payment_auth_close";
            case 19:
                return "user_unauthorized_error";
            case 20:
                return "receipt_histories_success";
            case 21:
                return "receipt_histories_failed";
            case 22:
                return "receipt_detail_success";
            case 23:
                return "receipt_detail_failed";
            case 24:
                return "receipt_histories_get_logo_failed";
            case 25:
                return "receipt_histories_get_branch_name_failed";
            case 26:
                return "receipt_get_logo_failed";
            case 27:
                return "e_receipt_pdf_save_success";
            case 28:
                return "e_receipt_pdf_save_failed";
            case 29:
                return "e_receipt_store_failed";
            case 30:
                return "payment_tap_available_stores";
            default:
                throw null;
        }
    }

    public static final String lowerEventName(int i) {
        String lowerCase = eventKey(i).toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        return lowerCase;
    }

    /**
     * Reorders the codes: 1 becomes 3, 2 becomes 1 and 3 becomes 2. Other codes throw
     * NullPointerException.
     */
    public static int mapRequestType(int i) {
        if (i == 1) {
            return 3;
        }
        if (i == 2) {
            return 1;
        }
        if (i == 3) {
            return 2;
        }
        throw null;
    }

    /**
     * Codes 1 and 3 give the same results as mapMaskFlags, and only code 2 differs: 384 here and
     * 512 there. Unknown codes throw NullPointerException.
     */
    public static int mapFlags(int i) {
        if (i == 1) {
            return 96;
        }
        if (i == 2) {
            return 384;
        }
        if (i == 3) {
            return -1;
        }
        throw null;
    }

    public static int mapMaskFlags(int i) {
        if (i == 1) {
            return 96;
        }
        if (i == 2) {
            return 512;
        }
        if (i == 3) {
            return -1;
        }
        throw null;
    }

    /**
     * Integer.hashCode(i) is i itself, so (5, 0, 31) gives 155; overflow wraps silently.
     */
    public static int combineIntHash(int i, int i10, int i11) {
        return (Integer.hashCode(i) + i10) * i11;
    }

    /**
     * Multiplying before dividing keeps precision: (7, 3, 2, 1) gives 21 / 2 + 1 = 11, where
     * dividing first would give 7 / 2 * 3 + 1 = 10. Integer division truncates toward zero, an i11
     * of 0 throws ArithmeticException, and a product beyond int range wraps before the division.
     */
    public static int scaleAndOffset(int i, int i10, int i11, int i12) {
        return i * i10 / i11 + i12;
    }

    public static int combineStringHash(String str, int i, int i10) {
        return (str.hashCode() + i) * i10;
    }

    public static int combineTypeHash(CouponShowType couponShowType, int i, int i10) {
        return (couponShowType.hashCode() + i) * i10;
    }

    /**
     * Builds a Kotlin reflective reference to the property called name in cls, identified by
     * signature and with flags 0. Reflection.property1 then returns it typed as KProperty1.
     */
    public static KProperty1 propertyReference(Class cls, String name, String signature) {
        return Reflection.property1(new PropertyReference1Impl(cls, name, signature, 0));
    }

    /**
     * getClass() throws NullPointerException on a null component before the factory is touched.
     * The null check of factory runs before factory.create.
     */
    public static Object resolveService(Object component, Retrofit factory, String str, Class cls) {
        component.getClass();
        Intrinsics.checkNotNullParameter(factory, str);
        // Retrofit.create returns a proxy that implements the interface cls, and rejects a cls
        // that is not an interface with IllegalArgumentException. str is the parameter name
        // reported if factory is null.
        return factory.create(cls);
    }

    /**
     * obj is only passed to checkNotNull. The method returns the LiveData's current value, which
     * has already gone through checkNotNull.
     */
    public static Object requireValue(Object obj, LiveData liveData) {
        Intrinsics.checkNotNull(obj);
        // getValue returns null until the LiveData has been given a value, so calling this before
        // the first value arrives throws NullPointerException.
        Object value = liveData.getValue();
        Intrinsics.checkNotNull(value);
        return value;
    }

    public static String concatIntBetween(String str, int i, String str2) {
        return new StringBuilder(str).append(i).append(str2).toString();
    }

    public static String concatFragment(String str, Fragment fragment, String str2) {
        // Appending the fragment uses its toString, and a null fragment appends "null".
        return new StringBuilder(str).append(fragment).append(str2).toString();
    }

    public static StringBuilder builderWithInt(String str, int i, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    /**
     * The value replaces any earlier entry for key. The returned set is new, empty and not linked
     * to the map, and capacity is only its initial size hint.
     */
    public static HashSet putAndCreateSet(HashMap map, String key, androidx.room.util.TableInfo.Column value, int capacity) {
        map.put(key, value);
        return new HashSet<>(capacity);
    }

    /**
     * The size goes out before any element so a reader knows how many follow. The caller must then
     * write each element from the returned iterator in list order.
     */
    public static Iterator writeSizeAndIterate(List list, Parcel parcel) {
        parcel.writeInt(list.size());
        return list.iterator();
    }

    public static Provider createWrappedFlow(Object component, Provider provider, int i) {
        // DoubleCheck makes the returned provider create its value on the first get and return
        // that same instance on every later get.
        return DoubleCheck.provider(new RetrofitServiceProvider(component, provider, i));
    }

    /**
     * Writes two ints in this order, i first; a null num throws NullPointerException when unboxed.
     */
    public static void writeIntPair(Parcel parcel, int i, Integer num) {
        parcel.writeInt(i);
        parcel.writeInt(num.intValue());
    }

    public static void checkParametersNotNull(String str, String str2, String str3, String str4, String str5, String str6) {
        // Arguments come in value-and-name pairs that are checked left to right, so the first null
        // value is reported under the name that follows it: a null str3 is reported as str4.
        Intrinsics.checkNotNullParameter(str, str2);
        Intrinsics.checkNotNullParameter(str3, str4);
        Intrinsics.checkNotNullParameter(str5, str6);
    }
}
