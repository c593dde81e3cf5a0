package textsupport;

/** String building for the search-and-browse screen's tracking labels. */
public final class ViewInflater {

    private ViewInflater() {
    }

    /** The three parts one after another, e.g. ("_", "cars", "_subcat") gives "_cars_subcat". */
    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
