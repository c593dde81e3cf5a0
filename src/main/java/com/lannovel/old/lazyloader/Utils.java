package com.lannovel.old.lazyloader;

import java.io.InputStream;
import java.io.OutputStream;

public class Utils
{
    /**
     * Copies in 4096-byte chunks until read returns -1. Errors are printed and rethrown unchecked.
     * Neither stream is closed here.
     */
    public static void CopyStream(InputStream is, OutputStream os)
    {
        try
        {
            byte[] bytes = new byte[4096];

            while (true)
            {
                int count = is.read(bytes, 0, 4096);
                if (count == -1)
                {
                    return;
                }
                os.write(bytes, 0, count);
            }
        }
        catch (Exception ex)
        {
        	ex.printStackTrace();
        	throw new RuntimeException(ex);
        }
    }
}
