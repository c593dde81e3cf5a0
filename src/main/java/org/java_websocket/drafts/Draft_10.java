/*
 * Declares Draft_10, a subclass of Draft with a public no-argument constructor.
 */
package org.java_websocket.drafts;

import java.util.Random;

public class Draft_10 extends Draft
{
    public Draft_10()
    {
        new Random();
    }
}
