package store;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

/** An emoji font: its typeface and its emoji metadata. */
public final class MetadataRepository {
    public final Typeface typeface;
    public final ByteBuffer metadata;

    public MetadataRepository(Typeface typeface, ByteBuffer metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
