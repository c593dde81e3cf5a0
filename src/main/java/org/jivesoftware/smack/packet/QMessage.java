package org.jivesoftware.smack.packet;

import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * The app's chat stanza: a message with its own types (chat, seen receipt, typing states), the id
 * of the ad it is about, the server time, an extra parameter and, for actionable messages, their
 * raw JSON. Subclasses add attributes through {@link #addAttributes(XmlStringBuilder)}.
 */
public class QMessage extends Packet
{
    public enum Type
    {
        chat, seen, typing, notTyping, error,
        /** an acknowledgement: sent, received or seen, in the body */
        result;

        /**
         * Null or unknown names give chat.
         */
        public static Type fromString(String name)
        {
            if (name != null)
            {
                for (Type type : values())
                {
                    if (type.name().equals(name))
                    {
                        return type;
                    }
                }
            }
            return chat;
        }
    }

    /**
     * The ad id, server time and app type travel in this child element, so that a plain XMPP
     * message parsed by Smack still carries them (as a DefaultPacketExtension).
     */
    public static final String ELEMENT = "q";
    public static final String NAMESPACE = "urn:lannovel:chat";

    private Type type = Type.chat;
    private String body;
    private String bodyParam;
    private String actionData;

    public Type getType()
    {
        return type;
    }

    public void setType(Type type)
    {
        if (type == null)
        {
            throw new IllegalArgumentException("Type cannot be null.");
        }
        this.type = type;
        putValue(this, "t", type.name());
    }

    public String getBody()
    {
        return body;
    }

    /**
     * A null body removes the body element.
     */
    public void setBody(String body)
    {
        this.body = body;
    }

    public String getAdId()
    {
        return adIdOf(this);
    }

    public void setAdId(String adId)
    {
        putValue(this, "adId", adId);
    }

    /**
     * The server time in milliseconds; -1 when unset.
     */
    public long getStime()
    {
        return stimeOf(this);
    }

    public void setStime(long stime)
    {
        putValue(this, "stime", String.valueOf(stime));
    }

    public static String adIdOf(Packet packet)
    {
        return valueOf(packet, "adId");
    }

    /**
     * -1 when the packet has no time or it is not a number.
     */
    public static long stimeOf(Packet packet)
    {
        try
        {
            return Long.parseLong(valueOf(packet, "stime"));
        }
        catch (NumberFormatException e)
        {
            return -1;
        }
    }

    /**
     * The app type of a packet: chat when it names none.
     */
    public static Type typeOf(Packet packet)
    {
        return Type.fromString(valueOf(packet, "t"));
    }

    public static String valueOf(Packet packet, String name)
    {
        PacketExtension extension = packet.getExtension(ELEMENT, NAMESPACE);
        return extension instanceof DefaultPacketExtension ? ((DefaultPacketExtension) extension).getValue(name) : null;
    }

    public static void putValue(Packet packet, String name, String value)
    {
        PacketExtension extension = packet.getExtension(ELEMENT, NAMESPACE);
        if (!(extension instanceof DefaultPacketExtension))
        {
            extension = new DefaultPacketExtension(ELEMENT, NAMESPACE);
            packet.addExtension(extension);
        }
        if (value != null)
        {
            ((DefaultPacketExtension) extension).setValue(name, value);
        }
    }

    public String getBodyParam()
    {
        return bodyParam;
    }

    public void setBodyParam(String bodyParam)
    {
        this.bodyParam = bodyParam;
    }

    public String getActionData()
    {
        return actionData;
    }

    public void setActionData(String actionData)
    {
        this.actionData = actionData;
    }

    /**
     * Adds attributes to the open message element; none here.
     */
    public void addAttributes(XmlStringBuilder stringBuilder)
    {
    }

    @Override
    public CharSequence toXML()
    {
        XmlStringBuilder xml = new XmlStringBuilder();
        xml.halfOpenElement("message");
        xml.optAttribute("id", getPacketID());
        xml.optAttribute("to", getTo());
        xml.optAttribute("from", getFrom());
        xml.attribute("type", type == Type.error ? "error" : "chat");
        addAttributes(xml);
        xml.rightAngelBracket();
        xml.optElement("body", body);
        xml.optElement("param", bodyParam);
        xml.optElement("data", actionData);
        xml.append(getExtensionsXML());
        xml.closeElement("message");
        return xml;
    }
}
