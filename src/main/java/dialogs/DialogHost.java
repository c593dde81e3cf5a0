package dialogs;

/**
 * Marks a cross-category component shown inside a dialog; such a component does without the
 * recently viewed loader.
 */
public interface DialogHost {
}
