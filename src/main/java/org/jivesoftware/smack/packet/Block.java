/*
 * Models a block-list packet that serialises to a "bl" element. toXML writes one "i" attribute
 * from type (plus user for add and delete), an optional "b" child from body, and returns the
 * XmlStringBuilder itself. Type maps each constant to a one-character wire code, and fromString
 * maps a code back to its constant. getJid builds a chat address from user.
 */
package org.jivesoftware.smack.packet;

import com.lannovel.constant.AppUrls;

import org.jivesoftware.smack.util.XmlStringBuilder;

public class Block extends Packet
{
    /**
     * Goes after ";" in the "i" attribute for add and delete, and before "@" in getJid.
     */
    public String user;
    /**
     * Text of the optional "b" child element.
     */
    public String body;
    public Type type;

    public Block()
    {
        // Until type is changed, the packet serialises with "i" set to "e".
        type = Type.error;
    }

    @Override
    public final CharSequence toXML()
    {
        XmlStringBuilder builder = new XmlStringBuilder();
        // halfOpenElement leaves the start tag open so the attribute can follow; rightAngelBracket
        // then closes it before any child is written.
        builder.halfOpenElement("bl");
        // "i" holds the type code, plus ";" and user for add and delete only. For example, add with user
        // "u1" gives "a;u1".
        StringBuilder sb = new StringBuilder(type.toString());
        // type must not be null, as it is after Block(int) until it is set, because the
        // type.toString() call above would throw NullPointerException. Other types write only
        // their code, e.g. get gives "g".
        switch (type)
        {
            case add:
            case delete:
                // A null user is appended as the text "null".
                sb.append(";").append(user);
                break;
        }
        builder.attribute("i", sb.toString());
        builder.rightAngelBracket();

        // The "b" child is written only when body is non-null.
        String body = this.body;
        if (body != null)
        {
            builder.element("b", body);
        }

        // Example: type get with body "hi" gives a bl element with "i" set to "g", holding one b
        // child with text "hi".
        builder.closeElement("bl");

        // The builder itself is returned as the CharSequence, not a String built from it.
        return builder;
    }

    /**
     * Joins user and the chat domain with "@". A null user gives "null@" followed by that value.
     */
    public final String getJid()
    {
        return user + "@" + AppUrls.CHAT_DOMAINS.domain;
    }

    /**
     * Leaves every field at its default, type included, and ignores i.
     */
    public Block(int i)
    {
    }

    public enum Type
    {
        add("a"),
        delete("d"),
        get("g"),
        check("c"),
        response("r"),
        ok("o"),
        error("e"),
        areBlocked("x"),
        haveBlocked("y"),
        nil("#");

        /**
         * toString returns this code rather than the constant name, so Type.valueOf("a") would
         * throw IllegalArgumentException; fromString is the way back from a code.
         */
        private final String name;

        Type(String name)
        {
            this.name = name;
        }

        /**
         * Codes are compared in declaration order and the first match wins. A null or unknown
         * input such as "z" falls through to nil, the same result as "#".
         */
        public static Type fromString(String str)
        {
            if ("a".equals(str))
            {
                return add;
            }
            else
            {
                if ("d".equals(str))
                {
                    return delete;
                }
                else
                {
                    if ("g".equals(str))
                    {
                        return get;
                    }
                    else
                    {
                        if ("c".equals(str))
                        {
                            return check;
                        }
                        else
                        {
                            if ("r".equals(str))
                            {
                                return response;
                            }
                            else
                            {
                                if ("o".equals(str))
                                {
                                    return ok;
                                }
                                else
                                {
                                    if ("e".equals(str))
                                    {
                                        return error;
                                    }
                                    else
                                    {
                                        if ("x".equals(str))
                                        {
                                            return areBlocked;
                                        }
                                        else
                                        {
                                            if ("y".equals(str))
                                            {
                                                return haveBlocked;
                                            }
                                            else
                                            {
                                                if ("#".equals(str))
                                                {
                                                    return nil;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return nil;
        }

        @Override
        public String toString()
        {
            // Returns the wire code rather than the constant name, and toXML() writes this value.
            return name;
        }
    }
}
