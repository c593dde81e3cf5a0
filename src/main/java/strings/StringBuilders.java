package strings;

/** A StringBuilder that starts with the given text (an empty one for null). */
public final class StringBuilders {

    private StringBuilders() {
    }

    public static StringBuilder startWith(String text) {
        return new StringBuilder(text == null ? "" : text);
    }
}
