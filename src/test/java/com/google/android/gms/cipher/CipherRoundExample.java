package com.google.android.gms.cipher;

/**
 * Example: fills a state with a few values, runs two rounds over it through the BlockTransform
 * interface and prints each field that they changed.
 */
public final class CipherRoundExample {
    public static void main(String[] args) throws ReflectiveOperationException {
        CipherState state = new CipherState();
        state.r1 = 0x01234567;
        state.r2 = 0x89abcdef;
        state.r7 = 0xdeadbeef;
        state.r9 = 0x0f0f0f0f;
        state.r145 = 0xcafef00d;
        state.r160 = 0x13579bdf;
        int[] before = fields(state);

        BlockTransform round = new CipherRound(state);
        round.processBlock(new byte[16], new byte[16]);
        round.processBlock(new byte[16], new byte[16]);

        int[] after = fields(state);
        for (int i = 0; i < after.length; i++) {
            if (before[i] != after[i]) {
                System.out.printf("r%d: %08x -> %08x%n", i + 1, before[i], after[i]);
            }
        }
    }

    private static int[] fields(CipherState state) throws ReflectiveOperationException {
        int[] values = new int[160];
        for (int i = 0; i < values.length; i++) {
            values[i] = CipherState.class.getDeclaredField("r" + (i + 1)).getInt(state);
        }
        return values;
    }
}
