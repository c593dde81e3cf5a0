package com.lannovel.escrow.vap2;

import com.lannovel.ui.vapv2.sections.ContactsSection;

/** The seller's contacts on an escrow ad page, bound as on any ad page; the escrow list adds it only for buyers. */
public class EscrowContactsSection extends ContactsSection {
}
