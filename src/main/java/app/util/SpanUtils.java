package app.util;

/**
 * Factory of {@link SpanBuilder} builders under their older name.
 */
public final class SpanUtils {

    private SpanUtils() {
    }

    public static SpanBuilder builder() {
        return new SpanBuilder();
    }

    public static class SpanBuilder extends app.util.SpanBuilder.Builder {
    }
}
