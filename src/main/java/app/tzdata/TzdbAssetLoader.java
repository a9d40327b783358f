package app.tzdata;

import android.content.Context;
import android.content.res.AssetManager;

import cq.c_2;
import cq.g;
import cq.h_2;

import java.io.IOException;
import java.io.InputStream;

/** Loads the TZDB file from the app's assets. */
public final class TzdbAssetLoader extends g {
    public final String assetPath;
    public final Context context;

    public TzdbAssetLoader(Context context) {
        this.context = context;
        // Fixed path inside the APK assets; a() throws if no asset exists at it.
        this.assetPath = "org/threeten/bp/TZDB.dat";
    }

    @Override
    public void a() {
        AssetManager assets = context.getAssets();
        c_2 zoneRules;
        InputStream stream = null;
        try {
            stream = assets.open(assetPath);
            zoneRules = new c_2(stream);
        } catch (IOException ex) {
            // A missing or unreadable asset is fatal and is rethrown unchecked, naming the path.
            throw new IllegalStateException(assetPath + " missing from assets", ex);
        } finally {
            // A close failure is ignored so it cannot hide the parse result or the original
            // exception.
            if (stream != null) try {
                stream.close();
            } catch (IOException e) {
                // swallow
            }
        }
        // Reached only after a successful parse; the stream is already closed here.
        h_2.d(zoneRules);
    }
}
