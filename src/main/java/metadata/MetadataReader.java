/*
 * Walks the font's table directory to the table tagged META_TAG, then walks that table's data maps
 * to the one tagged EMOJI_TAG and returns a view of its bytes, limited to that map's length.
 */
package metadata;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Finds the emoji metadata ("Emji" entry of the OpenType "meta" table) in a font file. */
public final class MetadataReader {
    private static final int META_TAG = 0x6D657461;
    private static final int EMOJI_TAG = 0x456D6A69;

    private MetadataReader() {
    }

    /** Returns the metadata bytes of the font; throws when the font has none. */
    public static ByteBuffer read(ByteBuffer font) throws IOException {
        // Works on a duplicate, so the caller's position and limit stay as they were; the returned
        // slice still shares the font's bytes.
        ByteBuffer buffer = font.duplicate();
        buffer.position(4);
        // The table count is an unsigned 16-bit value at byte 4, and the 16-byte table records
        // start at byte 12: tag, checksum, offset, length.
        int tableCount = buffer.getShort() & 0xFFFF;
        buffer.position(12);
        int metaOffset = -1;
        for (int i = 0; i < tableCount; i++) {
            int tag = buffer.getInt();
            buffer.getInt();
            int offset = buffer.getInt();
            buffer.getInt();
            if (tag == META_TAG) {
                metaOffset = offset;
            }
        }
        if (metaOffset >= 0) {
            // The data-map count sits 12 bytes into the table, and each map's offset is counted
            // from the table's start.
            buffer.position(metaOffset + 12);
            int mapCount = buffer.getInt();
            for (int i = 0; i < mapCount; i++) {
                int tag = buffer.getInt();
                int offset = buffer.getInt();
                int length = buffer.getInt();
                if (tag == EMOJI_TAG) {
                    buffer.position(metaOffset + offset);
                    ByteBuffer data = buffer.slice();
                    data.limit(length);
                    return data;
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
