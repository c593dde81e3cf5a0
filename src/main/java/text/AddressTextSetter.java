package text;

/** String building for the listing's tracking labels. */
public final class AddressTextSetter {

    private AddressTextSetter() {
    }

    /** The two parts one after another, e.g. ("marketapp", "Cars") gives "marketappCars". */
    public static String concat(String first, String second) {
        return first + second;
    }
}
