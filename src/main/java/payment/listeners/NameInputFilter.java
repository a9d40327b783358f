/*
 * Filters text typed into a card-holder name field, keeping only letters, whitespace, periods,
 * hyphens and apostrophes. Both kinds apply the same character rule; kind only selects which
 * fragment's constant is read first.
 */
package payment.listeners;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.CharsKt;

import jp.co.syvarel.payment.ui.CreditCardEditFragment;
import jp.co.syvarel.payment.ui.CreditCardRegistrationFragment;
import kotlin.jvm.internal.Intrinsics;

public final class NameInputFilter implements InputFilter {

    public final int kind;

    public NameInputFilter(int i) {
        this.kind = i;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        switch (this.kind) {
            case 0:
                int i = CreditCardEditFragment.defaultFlags;
                Intrinsics.checkNotNullExpressionValue(source, "source");
                StringBuilder sb = new StringBuilder();
                int length = source.length();
                for (int i2 = 0; i2 < length; i2++) {
                    char charAt = source.charAt(i2);
                    // Example: pasting "J0hn O'Neil-2" yields "Jhn O'Neil-", because the digits
                    // are dropped and every other character is kept in order.
                    if (Character.isLetter(charAt) || CharsKt.isWhitespace(charAt) || charAt == '.' || charAt == '-' || charAt == '\'') {
                        sb.append(charAt);
                    }
                }
                // Returning a builder, never null, makes the framework insert the filtered text in
                // place of the typed characters; input with no accepted character inserts nothing.
                return sb;
            default:
                int i3 = CreditCardRegistrationFragment.EMPTY_CODE;
                Intrinsics.checkNotNullExpressionValue(source, "source");
                StringBuilder sb2 = new StringBuilder();
                int length2 = source.length();
                for (int i4 = 0; i4 < length2; i4++) {
                    char charAt2 = source.charAt(i4);
                    if (Character.isLetter(charAt2) || CharsKt.isWhitespace(charAt2) || charAt2 == '.' || charAt2 == '-' || charAt2 == '\'') {
                        sb2.append(charAt2);
                    }
                }
                return sb2;
        }
    }
}
