package com.pelvomex.truevaluesdk;

public class InternetTest  {
    /**
     * Only an empty constructor; nothing runs when this is created.
     */
    public InternetTest() {
    }
}
