/*
 * Supplies ThreeTenBP's zone rules from a TZDB file bundled in the app's assets: when the library
 * asks for providers, the file is read into a TzdbZoneRulesProvider, which is then registered.
 */
package app.tzdata;

import android.content.Context;
import android.content.res.AssetManager;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

import java.io.IOException;
import java.io.InputStream;

/** Loads the TZDB file from the app's assets. */
public final class TzdbAssetLoader extends ZoneRulesInitializer {
    public final String assetPath;
    public final Context context;

    public TzdbAssetLoader(Context context) {
        this.context = context;
        this.assetPath = "org/threeten/bp/TZDB.dat";
    }

    @Override
    protected void initializeProviders() {
        AssetManager assets = context.getAssets();
        TzdbZoneRulesProvider zoneRules;
        InputStream stream = null;
        try {
            stream = assets.open(assetPath);
            zoneRules = new TzdbZoneRulesProvider(stream);
        } catch (IOException ex) {
            // A missing or unreadable asset becomes an unchecked IllegalStateException that names
            // the path, so time-zone setup fails loudly instead of going on without rules.
            throw new IllegalStateException(assetPath + " missing from assets", ex);
        } finally {
            // The stream is closed whether or not parsing succeeded, and a failure while closing
            // is ignored and does not stop registration.
            if (stream != null) try {
                stream.close();
            } catch (IOException e) {
                // swallow
            }
        }
        ZoneRulesProvider.registerProvider(zoneRules);
    }
}
