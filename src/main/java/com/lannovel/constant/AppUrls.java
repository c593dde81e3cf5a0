package com.lannovel.constant;

public class AppUrls extends Production {
}
