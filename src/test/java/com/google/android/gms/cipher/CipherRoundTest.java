/*
 * Tests for CipherRound that treat it as a black box over a CipherState of 160 int fields, copied
 * in and out by reflection through the names r1 to r160. The random helper fills a state, round
 * copies values into a fresh state, runs one processBlock and reads them back, and the tests
 * compare those arrays. They check that the shared state is rewritten in place, that rounds chain
 * on it, that the byte buffers play no part, and that each bit position is computed on its own.
 */
package com.google.android.gms.cipher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Field;
import java.util.Random;
import org.junit.Test;

public class CipherRoundTest {
    /**
     * A fixed seed gives the same random states on every run, so a failure can be repeated.
     */
    private final Random random = new Random(7);

    @Test
    public void roundRewritesTheSharedStateThroughBlockTransform() throws Exception {
        CipherState state = randomState();
        int[] before = read(state);
        BlockTransform round = new CipherRound(state);

        round.processBlock(new byte[16], new byte[16]);

        // The expected r4 is built from the values before the round: the XOR of r1 to r4.
        assertEquals(before[0] ^ before[1] ^ before[2] ^ before[3], state.r4);
    }

    @Test
    public void roundsChainOnTheSharedState() throws Exception {
        CipherState state = randomState();
        BlockTransform first = new CipherRound(state);
        // Null buffers are passed on purpose; the round must not touch them.
        first.processBlock(null, null);
        int[] afterOne = read(state);

        // One more call on the same round, then one on a new round over the same state, must match
        // two fresh rounds from afterOne. A round therefore keeps nothing of its own between
        // calls.
        first.processBlock(null, null);
        new CipherRound(state).processBlock(null, null);

        assertArrayEquals(round(round(afterOne)), read(state));
    }

    @Test
    public void buffersAreNeitherReadNorWritten() throws Exception {
        byte[] input = {1, 2, 3, 4};
        byte[] output = {5, 6, 7, 8};
        CipherState withBuffers = randomState();
        CipherState withoutBuffers = new CipherState();
        // Copying the values makes both states start equal, so any difference after the round
        // could only come from the buffers.
        write(withoutBuffers, read(withBuffers));

        new CipherRound(withBuffers).processBlock(input, output);
        new CipherRound(withoutBuffers).processBlock(new byte[0], null);

        assertArrayEquals(new byte[] {1, 2, 3, 4}, input);
        assertArrayEquals(new byte[] {5, 6, 7, 8}, output);
        assertArrayEquals(read(withoutBuffers), read(withBuffers));
    }

    @Test
    public void bitKOfEachResultDependsOnlyOnBitKOfTheInputs() throws Exception {
        // Bits set in the mask take their value from y and the others from x. For example, bit 0
        // of 0x5a0ff0a5 is 1, so bit 0 of every mixed field comes from y.
        int mask = 0x5a0ff0a5;
        int[] x = read(randomState());
        int[] y = read(randomState());
        int[] mixed = new int[x.length];
        for (int i = 0; i < x.length; i++) {
            mixed[i] = (x[i] & ~mask) | (y[i] & mask);
        }

        int[] rx = round(x);
        int[] ry = round(y);
        int[] rMixed = round(mixed);

        for (int i = 0; i < rx.length; i++) {
            // A step that moved bits between positions, such as a shift or rotation, would mix the
            // bits of x and y and fail this check.
            assertEquals("r" + (i + 1), (rx[i] & ~mask) | (ry[i] & mask), rMixed[i]);
        }
    }

    @Test
    public void finalFieldsFollowTheClosedFormsInTheComments() throws Exception {
        CipherState state = randomState();

        new CipherRound(state).processBlock(null, null);

        // Both sides read the state after the round, so r160 and r145 here are their new values.
        assertEquals(state.r160 & ~state.r145, state.r45);
        assertEquals(state.r145 & ~state.r160, state.r29);
    }

    @Test
    public void nullStateIsAcceptedButProcessBlockThrows() {
        // The constructor is expected to accept null and fail only when processBlock touches the
        // state.
        CipherRound round = new CipherRound(null);

        assertThrows(NullPointerException.class, () -> round.processBlock(new byte[16], new byte[16]));
    }

    private CipherState randomState() throws Exception {
        int[] values = new int[160];
        for (int i = 0; i < values.length; i++) {
            values[i] = random.nextInt();
        }
        CipherState state = new CipherState();
        write(state, values);
        return state;
    }

    private static int[] round(int[] values) throws Exception {
        CipherState state = new CipherState();
        write(state, values);
        new CipherRound(state).processBlock(null, null);
        return read(state);
    }

    private static int[] read(CipherState state) throws Exception {
        int[] values = new int[160];
        for (int i = 0; i < values.length; i++) {
            values[i] = field(i).getInt(state);
        }
        return values;
    }

    private static void write(CipherState state, int[] values) throws Exception {
        for (int i = 0; i < values.length; i++) {
            field(i).setInt(state, values[i]);
        }
    }

    private static Field field(int index) throws NoSuchFieldException {
        // Index 0 maps to "r1", so the arrays are zero-based while the field names start at one.
        return CipherState.class.getDeclaredField("r" + (index + 1));
    }
}
