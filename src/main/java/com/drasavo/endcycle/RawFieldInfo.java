/*
 * Stores a default instance, an encoded info string and an object array, and decodes a flags
 * integer from the start of the string. Flag bit 0 selects PROTO2 over PROTO3, and bit 1 reports
 * field presence.
 */
package com.drasavo.endcycle;

public final class RawFieldInfo implements Holder
{

    public final ServiceSession defaultInstance;
    public final String encodedInfo;
    public final Object[] objects;
    public final int flags;

    public RawFieldInfo(ServiceSession defaultInstance, String encodedInfo, Object[] objects)
    {
        this.defaultInstance = defaultInstance;
        this.encodedInfo = encodedInfo;
        this.objects = objects;
        // Chars below 0xd800 end a variable-length number, and higher chars each carry 13 bits,
        // lowest first. Example: 0xd801 then 0x0003 gives 1 | 3 << 13 = 0x6001. An empty string
        // makes charAt throw.
        char value = encodedInfo.charAt(0);
        if (value < 0xd800)
        {
            this.flags = value;
            return;
        }
        int result = value & 0x1fff;
        for (int shift = 13, index = 1; ; shift += 13)
        {
            value = encodedInfo.charAt(index++);
            if (value < 0xd800)
            {
                result |= value << shift;
                this.flags = result;
                return;
            }
            result |= (value & 0x1fff) << shift;
        }
    }

    @Override
    public int getSyntax()
    {
        return (flags & 0x1) == 0x1 ? GeneratedMessage2.Syntax.PROTO2 : GeneratedMessage2.Syntax.PROTO3;
    }

    @Override
    public boolean hasFieldPresence()
    {
        return (flags & 0x2) == 0x2;
    }

    @Override
    public ServiceSession getDefaultInstance()
    {
        return defaultInstance;
    }

    public String getEncodedInfo()
    {
        return encodedInfo;
    }

    public Object[] getObjects()
    {
        return objects;
    }
}
