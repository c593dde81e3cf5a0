package listeners;

import com.lannovel.chat.activities.ChatGenieModal;

import java.util.function.Predicate;

/**
 * 0 - the genie's understood attributes that still need the user: required ones without a value
 * (the user is asked to choose Edit and give them).
 */
public class AttributeFilter implements Predicate<ChatGenieModal.Attributes> {

    public final int kind;

    public AttributeFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(ChatGenieModal.Attributes attribute) {
        return attribute.required && (attribute.values == null || attribute.values.isEmpty());
    }
}
