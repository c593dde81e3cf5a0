package filters;

import com.lannovel.chat.activities.ChatGenieModal;

import java.util.function.Predicate;

/**
 * The genie's understood attributes in a reply row:
 * 2 - those it found a value for (listed in the row);
 * 3 - required ones it found no value for (the row then offers only to edit them).
 */
public class AttributeFilter implements Predicate<ChatGenieModal.Attributes> {

    public final int kind;

    public AttributeFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(ChatGenieModal.Attributes attribute) {
        boolean hasValue = attribute.values != null && !attribute.values.isEmpty();
        return kind == 2 ? hasValue : attribute.required && !hasValue;
    }
}
