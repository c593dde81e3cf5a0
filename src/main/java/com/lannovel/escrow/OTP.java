package com.lannovel.escrow;

/** Part of the escrow OTP answers; no code reads its content. */
public class OTP {
}
