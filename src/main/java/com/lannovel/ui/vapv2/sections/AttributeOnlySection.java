package com.lannovel.ui.vapv2.sections;

/** The attributes of an ad that has no description, on their own (the escrow ad page adds it then). */
public class AttributeOnlySection extends AttributesSection {
}
