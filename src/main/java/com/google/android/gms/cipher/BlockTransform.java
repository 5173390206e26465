package com.google.android.gms.cipher;

/**
 * A transform applied to one block. An implementation may work on state of its own instead of the
 * buffers, as CipherRound does.
 */
interface BlockTransform {
    void processBlock(byte[] input, byte[] output);
}
