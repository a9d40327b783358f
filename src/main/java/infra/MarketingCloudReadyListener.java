// Kinds 3 and 4 of app.coupon.brand.CallbackDispatcher's Marketing Cloud ready(), moved here so
// that AccountRepository does not reach the screens the other kinds of that dispatcher cast to.
package infra;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.registration.RegistrationManager;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import jp.co.syvarel.model.api.AccountGender;
import jp.co.syvarel.model.api.Children;
import jp.co.syvarel.model.api.MemberType;
import jp.co.syvarel.model.api.Userbase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import listeners.TokenCompleteListener;

/**
 * Kind 3 writes the user profile to Marketing Cloud registration. Kind 4 passes a Firebase
 * token task's result to push messaging.
 */
public final class MarketingCloudReadyListener implements MarketingCloudSdk.WhenReadyListener {
    /**
     * Selects the branch ready() runs: 3 expects a Userbase in captured, 4 a Firebase Task;
     * ready() does nothing for any other value.
     */
    public final int kind;
    /**
     * Whatever the branch needs, stored untyped so one listener class serves both kinds; ready()
     * casts it back, so a mismatched kind and object fail with a ClassCastException.
     */
    public final Object captured;

    /**
     * The object comes first and the kind second; nothing is checked here, so a wrong pairing only
     * shows up once the SDK calls ready().
     */
    public MarketingCloudReadyListener(Object obj, int kind) {
        this.kind = kind;
        this.captured = obj;
    }

    /**
     * Runs when the Marketing Cloud SDK has initialised, with the ready SDK instance; the switch
     * has no default branch.
     */
    @Override
    public final void ready(MarketingCloudSdk sdk) {
        int dispatchKind = this.kind;
        Object obj = this.captured;
        switch (dispatchKind) {
            case 3: {
                Userbase userbase = (Userbase) obj;
                // Throws if the listener was built with a null object, before any registration
                // edit starts.
                Intrinsics.checkNotNullParameter(userbase, "$userbase");
                Intrinsics.checkNotNullParameter(sdk, "sdk");
                // All attribute writes go through one editor and take effect together at commit()
                // below; nothing is written if the method throws first.
                RegistrationManager.Editor edit = sdk.getRegistrationManager().edit();
                String userId = userbase.getUserId();
                // The user id is both the contact key and the user_id attribute; a missing id
                // becomes "" in both places.
                edit.setContactKey(userId == null ? "" : userId);
                edit.setAttribute("user_id", userId == null ? "" : userId);
                MemberType memberType = userbase.getMemberType();
                String memberTypeValue;
                // The assignment inside the condition reads the enum's value only when the enum is
                // present, so a null member type or a null value both give "".
                if (memberType == null || (memberTypeValue = memberType.getValue()) == null) {
                    memberTypeValue = "";
                }
                edit.setAttribute("memberType", memberTypeValue);
                String brand = userbase.getBrand();
                if (brand == null) {
                    brand = "";
                }
                edit.setAttribute("brand", brand);
                String email = userbase.getLoginId();
                if (email == null) {
                    email = "";
                }
                edit.setAttribute("email", email);
                String nickName = userbase.getNickName();
                if (nickName == null) {
                    nickName = "";
                }
                edit.setAttribute("nickName", nickName);
                // A blank full name falls back to the last and first name parts.
                String name = userbase.getName();
                // Example: a blank name with last name X and first name Y gives "X Y"; with only
                // one part set, that part alone; with neither, "".
                if (name == null || StringsKt.isBlank(name)) {
                    String lastName = userbase.getLast_name();
                    String firstName = userbase.getFirst_name();
                    boolean hasLastName = lastName != null && !StringsKt.isBlank(lastName);
                    boolean hasFirstName = firstName != null && !StringsKt.isBlank(firstName);
                    if (hasLastName && hasFirstName) {
                        name = lastName + " " + firstName;
                    } else if (hasLastName) {
                        name = lastName;
                    } else if (hasFirstName) {
                        name = firstName;
                    } else {
                        name = "";
                    }
                }
                edit.setAttribute("name", name);
                String nameKana = userbase.getName_kana();
                // The kana name uses the same fallback as the name above, built from the kana name
                // parts.
                if (nameKana == null || StringsKt.isBlank(nameKana)) {
                    String lastNameKana = userbase.getLast_name_kana();
                    String firstNameKana = userbase.getFirst_name_kana();
                    boolean hasLastNameKana = lastNameKana != null && !StringsKt.isBlank(lastNameKana);
                    boolean hasFirstNameKana = firstNameKana != null && !StringsKt.isBlank(firstNameKana);
                    if (hasLastNameKana && hasFirstNameKana) {
                        nameKana = lastNameKana + " " + firstNameKana;
                    } else if (hasLastNameKana) {
                        nameKana = lastNameKana;
                    } else if (hasFirstNameKana) {
                        nameKana = firstNameKana;
                    } else {
                        nameKana = "";
                    }
                }
                edit.setAttribute("name_kana", nameKana);
                String phone = userbase.getPhone();
                if (phone == null) {
                    phone = "";
                }
                edit.setAttribute("phone", phone);
                AccountGender accountGender = userbase.getGender();
                String genderValue;
                if (accountGender == null || (genderValue = accountGender.getValue()) == null) {
                    genderValue = "";
                }
                edit.setAttribute("gender", genderValue);
                LocalDate birthday = userbase.getBirthday();
                String birthdayText;
                if (birthday != null) {
                    // ISO_LOCAL_DATE writes the birthday as year-month-day with no time or zone; a
                    // missing birthday becomes "".
                    DateTimeFormatter birthdayFormatter = DateTimeFormatter.ISO_LOCAL_DATE;
                    Intrinsics.checkNotNullExpressionValue(birthdayFormatter, "formatter");
                    birthdayText = birthdayFormatter.format(birthday);
                } else {
                    birthdayText = null;
                }
                if (birthdayText == null) {
                    birthdayText = "";
                }
                edit.setAttribute("birthday", birthdayText);
                String birthMonth = userbase.getBirthmonth();
                if (birthMonth == null) {
                    birthMonth = "";
                }
                edit.setAttribute("birthmonth", birthMonth);
                String area = userbase.getArea();
                if (area == null) {
                    area = "";
                }
                edit.setAttribute("area", area);
                Children children = userbase.getChildren();
                String childrenValue;
                if (children == null || (childrenValue = children.getValue()) == null) {
                    childrenValue = "";
                }
                edit.setAttribute("children", childrenValue);
                String createDateText = null;
                LocalDateTime createDate = userbase.getCreatedate();
                if (createDate != null) {
                    // The stored creation time has no zone, so it is read in the device's default
                    // zone and written with its offset; with a null preferred offset, a time in an
                    // overlap takes the earlier offset.
                    createDateText = ZonedDateTime.ofLocal(createDate, ZoneId.systemDefault(), null).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
                }
                edit.setAttribute("createdate", createDateText != null ? createDateText : "");
                // Applies every attribute set above in one step; the log lines that follow read
                // the registration manager back after this commit.
                edit.commit();
                Log.d("★sfmc", "contactKey=" + sdk.getRegistrationManager().getContactKey());
                Log.d("★sfmc", "attributes=" + sdk.getRegistrationManager().getAttributes());
                try {
                    Log.d("★sfmc", "FirebaseMessaging.getInstance().token.addOnCompleteListener start");
                    // The token arrives asynchronously; this only registers TokenCompleteListener
                    // with argument 1, and the registration above is already committed whatever
                    // happens to the token.
                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenCompleteListener(1));
                    return;
                } catch (Exception e) {
                    Log.e("★sfmc", "Failed to retrieve InstanceId from Firebase. e=" + e);
                    return;
                }
            }
            case 4: {
                // Throws a ClassCastException if kind 4 was paired with something other than a
                // Task.
                Task task = (Task) obj;
                Intrinsics.checkNotNullParameter(task, "$task");
                Intrinsics.checkNotNullParameter(sdk, "sdk");
                // The task's result is read as the push token string.
                String token = (String) task.getResult();
                // A null result leaves the SDK's push token as it was.
                if (token != null) {
                    sdk.getPushMessageManager().setPushToken(token);
                    return;
                }
                return;
            }
        }
    }
}
