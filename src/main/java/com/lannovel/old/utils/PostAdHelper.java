package com.lannovel.old.utils;

public class PostAdHelper {
}
