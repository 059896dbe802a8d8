/*
 * Turns one byte into its two-character lowercase hex text, used as the per-byte transform when
 * md5Hex joins a digest.
 */
package presenter;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

final class HexFormatter extends Lambda<CharSequence> implements Function1<Byte, CharSequence> {
    /**
     * Holds no state, so one shared instance serves all callers.
     */
    public static final HexFormatter INSTANCE = new HexFormatter();
    HexFormatter() {
        super(1);
    }


    @Override
    public CharSequence invoke(Byte b) {
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // %02x prints a negative Byte as unsigned: -1 gives "ff", and 10 gives "0a".
        String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b.byteValue())}, 1));
        return format;
    }
}
