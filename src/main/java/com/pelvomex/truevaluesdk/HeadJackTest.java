package com.pelvomex.truevaluesdk;

public class HeadJackTest {

    public HeadJackTest() {
    }
}
