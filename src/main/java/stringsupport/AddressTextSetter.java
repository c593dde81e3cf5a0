package stringsupport;

/** String building for the search-and-browse screen's tracking labels. */
public final class AddressTextSetter {

    private AddressTextSetter() {
    }

    /** The two parts one after another, e.g. ("lannovel_", "cars") gives "lannovel_cars". */
    public static String join(String first, String second) {
        return first + second;
    }
}
