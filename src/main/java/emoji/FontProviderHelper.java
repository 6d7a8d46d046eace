package emoji;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

/** Asks the font provider for the fonts of a request. */
public final class FontProviderHelper {
    public FontsContractCompat.FontFamilyResult fetchFonts(Context context, FontRequest request)
            throws PackageManager.NameNotFoundException {
        return FontsContractCompat.fetchFonts(context, null, request);
    }
}
