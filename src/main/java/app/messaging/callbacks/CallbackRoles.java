package app.messaging.callbacks;

import android.util.JsonReader;
import android.util.Log;

import java.io.IOException;
import java.util.List;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import timber.log.Timber;

/**
 * The types DispatchCallback's merged callback roles name. The in-app messaging roles (kinds 0-18)
 * and the remote-config continuations come from SDKs that are not served here; these hold only
 * what the roles read, so the roles compile and behave as written. The app itself creates only
 * the Marketing Cloud kinds (24, 27, 28).
 */
final class CallbackRoles {

    private CallbackRoles() {
    }


    /** The in-app messaging SDK's log: its "FIAM.Headless" tag. */
    static final class Services {
        static void info(String message) {
            Log.i("FIAM.Headless", message);
        }

        static void debug(String message) {
            Log.d("FIAM.Headless", message);
        }

        static void error(String message) {
            Log.e("FIAM.Headless", message);
        }
    }

    /** Failures go to the log, and through it to the crash-reporting tree the app plants. */
    enum ErrorReporter {
        INSTANCE;

        void report(Exception exc) {
            Timber.e(exc);
        }
    }

    /** The time the use attributes carry: now, on the device clock. */
    static final class Timestamp {
        static LocalDateTime now() {
            return LocalDateTime.now();
        }
    }

    /** The form of the use attributes' time. */
    static final class TimeFormats {
        static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
    }

    /** The callback roles' interfaces: a consumer, an action, a predicate, a JSON reader. */
    interface Receiver {
        void accept(Object obj);
    }

    interface Runner {
        void run();
    }

    interface Filter {
        boolean test(Object obj);
    }

    interface JsonParser {
        Object parseJson(JsonReader jsonReader) throws IOException;
    }

    /** The in-app message store's codec: a message is kept as its JSON text. */
    static final class AmedasSource {
        interface Marker {
        }

        static final Codec CODEC = new Codec();

        static final class Codec {
            String encode(InAppMessage message) {
                return message == null ? "{}" : "{\"id\":\"" + message.id + "\"}";
            }
        }

        static Object read(JsonReader reader) throws IOException {
            InAppMessage message = new InAppMessage();
            reader.beginObject();
            while (reader.hasNext()) {
                if ("id".equals(reader.nextName())) {
                    message.id = reader.nextString();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            return message;
        }
    }

    /** A message the store keeps, by its campaign id. */
    static final class InAppMessage {
        String id;
    }

    /** A stored entry: its bytes. */
    static class Payload {
        final byte[] payload;

        Payload(byte[] payload) {
            this.payload = payload;
        }

        byte[] getPayload() {
            return payload;
        }
    }

    static final class CacheEntry extends Payload {
        CacheEntry(byte[] payload) {
            super(payload);
        }
    }

    static final class RateLimitEntry extends Payload {
        RateLimitEntry(byte[] payload) {
            super(payload);
        }
    }

    /** A fetch of scheduled messages. */
    static final class FetchResult {
        final List<ScheduledMessage> messages;

        FetchResult(List<ScheduledMessage> messages) {
            this.messages = messages;
        }

        List<ScheduledMessage> getMessages() {
            return messages;
        }
    }

    /** A scheduled message and its content's type. */
    static final class ScheduledMessage {
        final Content content;

        ScheduledMessage(Content content) {
            this.content = content;
        }

        Content getContent() {
            return content;
        }

        static final class Content {
            final com.google.firebase.inappmessaging.model.MessageType type;

            Content(com.google.firebase.inappmessaging.model.MessageType type) {
                this.type = type;
            }

            com.google.firebase.inappmessaging.model.MessageType getType() {
                return type;
            }
        }
    }

    /** The displayable states 0-3 are the four shown types; anything else is not shown. */
    static final class ChipStateMapper {
        static int mapState(com.google.firebase.inappmessaging.model.MessageType type) {
            if (type == null) {
                return -1;
            }
            switch (type) {
                case BANNER:
                    return 0;
                case MODAL:
                    return 1;
                case IMAGE_ONLY:
                    return 2;
                case CARD:
                    return 3;
                default:
                    return -1;
            }
        }
    }

    /** At most one scheduled message, or none. */
    static class ApiProvider {
        final ScheduledMessage message;

        ApiProvider(ScheduledMessage message) {
            this.message = message;
        }

        static ApiProvider fromMessage(ScheduledMessage message) {
            return new ApiProvider(message);
        }
    }

    static final class Empty extends ApiProvider {
        static final Empty INSTANCE = new Empty();

        private Empty() {
            super(null);
        }
    }

    /** What a failed read maps to: nothing. */
    enum Fallback {
        INSTANCE
    }

    /** The items of a list, one after another. */
    static final class ListSingle<T> {
        final List<T> items;

        ListSingle(List<T> items) {
            this.items = items;
        }
    }

    /** A subscription and its config's URL. */
    static final class Subscription {
        final String id;
        final Config config;

        Subscription(String id, Config config) {
            this.id = id;
            this.config = config;
        }

        String getId() {
            return id;
        }

        Config getConfig() {
            return config;
        }

        static final class Config {
            final String url;

            Config(String url) {
                this.url = url;
            }

            String getUrl() {
                return url;
            }
        }
    }

    /** An analytics event's bytes. */
    static final class EventPayload {
        final byte[] bytes;

        EventPayload(byte[] bytes) {
            this.bytes = bytes;
        }
    }

    /** Writes an event's bytes to a stream. */
    interface BrandDataSource {
        BrandDataSource PROTO = (event, stream) -> stream.write(((EventPayload) event).bytes);

        void write(Object event, java.io.OutputStream stream) throws IOException;
    }
}
