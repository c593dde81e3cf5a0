/*
 * Subclasses AppCompatActivity without adding or overriding any members.
 */
package com.pelvomex.truevaluesdk;

import androidx.appcompat.app.AppCompatActivity;

public class Activity extends AppCompatActivity {
}
