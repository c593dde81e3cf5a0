/*
 * Empty class with no constants or other members.
 */
package com.lannovel.ui.vapv2;

public class Constant {
}
