package tasks;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

/**
 * A task a binding posts to one of its views so it runs after the next layout pass. Kind 29 (the
 * basket coupon row) draws the text as a CODE_128 barcode into the image view at the view's size.
 */
public final class PostedTask implements Runnable {
    private final int kind;
    private final View view;
    private final String text;

    public PostedTask(int kind, View view, String text) {
        this.kind = kind;
        this.view = view;
        this.text = text;
    }

    @Override
    public void run() {
        switch (kind) {
            case 29: {
                // Before layout the view has no size yet; the point barcode's 600x160 is used then.
                int width = view.getWidth() > 0 ? view.getWidth() : 600;
                int height = view.getHeight() > 0 ? view.getHeight() : 160;
                try {
                    Bitmap barcode = new BarcodeEncoder().encodeBitmap(text, BarcodeFormat.CODE_128, width, height);
                    ((ImageView) view).setImageBitmap(barcode);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }
}
