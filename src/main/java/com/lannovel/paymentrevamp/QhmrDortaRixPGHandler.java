package com.lannovel.paymentrevamp;

/**
 * Adds no members, so it behaves exactly as DortaRixPGHandler does.
 */
public class QhmrDortaRixPGHandler extends DortaRixPGHandler
{
}
