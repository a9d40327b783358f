package textui;

import android.widget.TextView;

import androidx.core.text.HtmlCompat;

/**
 * Binding adapter for texts that the server sends as HTML (coupon and store names).
 */
public final class KTextViewBindingAdapter {

    private KTextViewBindingAdapter() {
    }

    /** Shows html with its markup applied; null clears the text. */
    public static void setHtmlText(TextView view, String html) {
        view.setText(html == null ? null : HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT));
    }
}
