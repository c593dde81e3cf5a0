package viewholders;

/**
 * Tag of a real-estate filter row (REFiltersAdapter), kept on the row view to reuse it.
 */
public class FilterItemViewHolder {
}
