package com.lannovel.selravo.vapv2;

import com.lannovel.ui.vapv2.sections.ContactsSection;

/**
 * The contact details of a services ad's advertiser, shown to everyone but the advertiser, as the
 * common contact section shows them.
 */
public class ServicesContactDetailsSection extends ContactsSection {
}
