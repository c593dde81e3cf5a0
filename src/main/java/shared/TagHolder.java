package shared;

/**
 * The item a view stands for, kept as the view's tag.
 */
public class TagHolder {

    public Object item;
}
