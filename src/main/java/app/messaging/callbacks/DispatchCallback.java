/*
 * Implements a family of small callbacks in one class. The final kind value chosen at construction
 * selects, inside each interface method, which logging, mapping, filtering or Marketing Cloud
 * registration step runs. Each method reads kind through its own switch, so the same number means
 * different things in different methods; for example, 3 logs "Fetched from cache" in accept but
 * "Impression store write success" in run. The only state is kind, which is fixed at construction,
 * so one instance can be passed to several async sources.
 */
package app.messaging.callbacks;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.Log;


import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.salesforce.marketingcloud.InitializationStatus;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.registration.RegistrationManager;






import functional.Mapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;











import app.messaging.callbacks.CallbackRoles.*;

/**
 * Implements every callback interface at once so one object can be handed to any of them, and the
 * method actually invoked, together with kind, decides the behavior.
 */
public final class DispatchCallback implements AmedasSource.Marker, JsonParser, OnSuccessListener, Receiver, Mapper, Runner, Continuation, SuccessContinuation, MarketingCloudSdk.InitializationListener, MarketingCloudSdk.WhenReadyListener, OnFailureListener, Filter {
    /**
     * Selects the case in each switch; a value a method does not list falls to that method's
     * default branch.
     */
    public final int kind;

    public DispatchCallback(int i) {
        this.kind = i;
    }

    /** The coupon-use callback (kind 28): the coupon screens request the SDK with it. */
    public DispatchCallback() {
        // In ready(), 28 is the branch that stamps lastCouponUseDateTime.
        this(28);
    }

    @Override
    public void accept(Object obj) {
        // Each case casts obj to the type it expects, so pairing a kind with the wrong argument
        // type throws ClassCastException; kinds 0 and 1 log the failure to the Android log without
        // the throwable's message.
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                Log.e("FIAM.Headless", "Impression store write failure");
                return;
            case 1:
                Throwable th2 = (Throwable) obj;
                Log.e("FIAM.Headless", "Rate limiter client write failure");
                return;
            case 2:
                String str = (String) obj;
                Services.info("Event Triggered: " + str);
                return;
            case 3:
                FetchResult fetchResult = (FetchResult) obj;
                Services.info("Fetched from cache");
                return;
            case 4:
                Throwable th3 = (Throwable) obj;
                Services.error("Cache read error: " + th3.getMessage());
                return;
            case 5:
                Throwable th4 = (Throwable) obj;
                Services.error("Impressions store read fail: " + th4.getMessage());
                return;
            case 6:
                Boolean rateLimited = (Boolean) obj;
                Services.debug("App foreground rate limited ? : " + rateLimited);
                return;
            case 7:
                Throwable th5 = (Throwable) obj;
                Services.error("Cache write error: " + th5.getMessage());
                return;
            case 8:
                FetchResult fetchResult2 = (FetchResult) obj;
                // Locale.US keeps the digits ASCII whatever the device locale; three messages log
                // "Successfully fetched 3 messages from backend".
                Services.debug(String.format(Locale.US, "Successfully fetched %d messages from backend", Integer.valueOf(fetchResult2.getMessages().size())));
                return;
            case 9:
                Throwable th6 = (Throwable) obj;
                Services.error("Service fetch error: " + th6.getMessage());
                return;
            default:
                // Every kind outside 0–9 lands here and must receive a Throwable.
                Throwable th7 = (Throwable) obj;
                Services.error("Impression store read fail: " + th7.getMessage());
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Converts the input to another value chosen by kind; most branches unwrap or produce a
        // byte array.
        switch (this.kind) {
            case 1:
                InAppMessage inAppMessage = (InAppMessage) obj;
                // The codec's string form is turned into UTF-8 bytes.
                return AmedasSource.CODEC.encode(inAppMessage).getBytes(Charset.forName("UTF-8"));
            case 5:
                return ((CacheEntry) obj).getPayload();
            case 6:
                List list = (List) obj;
                // Rejects a null list up front with an explicit message instead of wrapping it.
                if (list == null) {
                    throw new NullPointerException("source is null");
                }
                return new ListSingle<>(list);
            case 7:
                return ((RateLimitEntry) obj).getPayload();
            case 8:
                ScheduledMessage scheduledMessage = (ScheduledMessage) obj;
                // The message's content type is reduced to a small state code, and only codes 0 to
                // 3 become a provider.
                int mapState = ChipStateMapper.mapState(scheduledMessage.getContent().getType());
                ApiProvider result;
                // Only the first four message types can be displayed
                if (mapState != 0 && mapState != 1 && mapState != 2 && mapState != 3) {
                    Services.info("Filtering non-displayable message");
                    // Yields the Empty singleton rather than null; for example, a state code of 4
                    // returns Empty.INSTANCE.
                    result = Empty.INSTANCE;
                } else {
                    result = ApiProvider.fromMessage(scheduledMessage);
                }
                return result;
            case 12:
                Throwable th = (Throwable) obj;
                // The throwable is discarded and replaced by the Fallback singleton.
                return Fallback.INSTANCE;
            case 15:
                return (byte[]) obj;
            case 18:
                EventPayload eventPayload = (EventPayload) obj;
                // Serializes the event into an in-memory buffer that grows as needed, so no size
                // has to be known in advance.
                BrandDataSource encoder = BrandDataSource.PROTO;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    encoder.write(eventPayload, stream);
                } catch (IOException e) {
                    // ignored; whatever was written is returned
                }
                return stream.toByteArray();
            default:
                // Any other kind assumes a Payload and returns its payload.
                return ((Payload) obj).getPayload();
        }
    }

    @Override
    public Object parseJson(JsonReader jsonReader) throws IOException {
        // Parses the same way for every kind by delegating to AmedasSource.read.
        return AmedasSource.read(jsonReader);
    }

    @Override
    public void complete(InitializationStatus initializationStatus) {
        // Uses the same log tag as the ready() branches, so SDK start-up and registration edits
        // appear together.
        Log.d("\u2605sfmc", "status=" + initializationStatus);
    }

    @Override
    public void onFailure(Exception exc) {
        // Both branches report to ErrorReporter, so kind does not change the outcome here.
        switch (this.kind) {
            case 25:
                ErrorReporter.INSTANCE.report(exc);
                return;
            default:
                ErrorReporter.INSTANCE.report(exc);
                return;
        }
    }

    @Override
    public void onSuccess(Object t) {
        // Ignores kind and expects the success value to be a String installation ID.
        String str = (String) t;
        Services.debug("Starting InAppMessaging runtime with Installation ID " + str);
    }

    @Override
    public void ready(MarketingCloudSdk marketingCloudSdk) {
        switch (this.kind) {
            case 24: {
                String contactKey = marketingCloudSdk.getRegistrationManager().getContactKey();
                // The push token is requested only after a contact key exists.
                if (contactKey != null) {
                    Log.d("\u2605sfmc", "get contactKey=".concat(contactKey));
                    try {
                        Log.d("\u2605sfmc", "FirebaseMessaging.getInstance().token.addOnCompleteListener start");
                        // The token arrives asynchronously; the try covers only the request
                        // itself, while the listener runs later and passes the task result to the
                        // SDK.
                        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> marketingCloudSdk.getPushMessageManager().setPushToken(task.getResult()));
                    } catch (Exception e) {
                        Log.e("\u2605sfmc", "Failed to retrieve InstanceId from Firebase. e=" + e);
                    }
                }
                return;
            }
            case 27: {
                RegistrationManager.Editor editor = marketingCloudSdk.getRegistrationManager().edit();
                // An unformattable time is replaced by an empty string, so setAttribute never
                // receives null.
                String now = Timestamp.now().format(TimeFormats.DATE_TIME);
                editor.setAttribute("lastAppUseDateTime", now != null ? now : "");
                // The edit takes effect only on commit, which is why the log reads the attributes
                // back afterwards.
                editor.commit();
                Log.d("\u2605sfmc", "attributes=" + marketingCloudSdk.getRegistrationManager().getAttributes());
                return;
            }
            case 28: {
                RegistrationManager.Editor editor = marketingCloudSdk.getRegistrationManager().edit();
                String now = Timestamp.now().format(TimeFormats.DATE_TIME);
                editor.setAttribute("lastCouponUseDateTime", now != null ? now : "");
                editor.commit();
                Log.d("\u2605sfmc", "attributes=" + marketingCloudSdk.getRegistrationManager().getAttributes());
                return;
            }
            default: {
                RegistrationManager.Editor editor = marketingCloudSdk.getRegistrationManager().edit();
                // Every kind other than 24, 27 and 28 marks the member type as delete_user.
                editor.setAttribute("memberType", "delete_user");
                editor.commit();
                Log.d("\u2605sfmc", "attributes=" + marketingCloudSdk.getRegistrationManager().getAttributes());
                return;
            }
        }
    }

    @Override
    public void run() {
        // Logs a success message; any kind except 3 and 4 reports a cache write.
        switch (this.kind) {
            case 3:
                Services.info("Impression store write success");
                return;
            case 4:
                Services.info("Rate limiter client write success");
                return;
            default:
                Services.info("Wrote to cache");
                return;
        }
    }

    @Override
    public boolean test(Object obj) {
        // Kind 10 and the default both pass a value only when the Boolean is false; for example,
        // false returns true.
        switch (this.kind) {
            case 10:
                return !((Boolean) obj).booleanValue();
            case 13:
                Subscription subscription = (Subscription) obj;
                // TextUtils.isEmpty treats null and "" alike, so an id of "a" with a URL of ""
                // fails.
                return (TextUtils.isEmpty(subscription.getId()) || TextUtils.isEmpty(subscription.getConfig().getUrl())) ? false : true;
            default:
                return !((Boolean) obj).booleanValue();
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // Ignores the task; kind 16 yields a boxed 403, and every other kind yields -1.
        if (this.kind == 16) {
            return 403;
        }
        return -1;
    }

    @Override
    public Task then(Object obj) {
        // Both branches return an already completed task with a null result, and the input is not
        // used.
        if (this.kind == 20) {
            Object response = obj;
            return Tasks.forResult(null);
        }
        Object config = obj;
        return Tasks.forResult(null);
    }
}
