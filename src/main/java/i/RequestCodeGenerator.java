// Request-code generator behind B0.KindFunction's no-argument form: each call answers a random code at or above 0x10000,
// the range ActivityResultRegistry leaves to generated codes.
package i;

import java.util.Random;

import kotlin.jvm.functions.Function0;

public final class RequestCodeGenerator implements Function0<Integer> {
    public static final RequestCodeGenerator INSTANCE = new RequestCodeGenerator();

    private static final int INITIAL_REQUEST_CODE_VALUE = 0x10000;
    private final Random random = new Random();

    @Override
    public Integer invoke() {
        return random.nextInt(Integer.MAX_VALUE - INITIAL_REQUEST_CODE_VALUE + 1) + INITIAL_REQUEST_CODE_VALUE;
    }
}
