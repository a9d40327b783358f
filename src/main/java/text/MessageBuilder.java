package text;

/**
 * Joins the parts of a message in order, as string concatenation does: a null part is written as
 * "null".
 */
public final class MessageBuilder {

    private MessageBuilder() {
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
