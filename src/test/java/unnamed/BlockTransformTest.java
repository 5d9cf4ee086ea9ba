/*
 * Replays each transform's own source over a map of words. It reads the transform's .java file,
 * keeps every line shaped like a state-word assignment, and applies those lines in order to 64-bit
 * values. The result is compared with running the real transform on a CipherState filled by
 * reflection. A second test checks that bit positions never mix, and a third checks that inverting
 * w40 changes four chosen StateMixer outputs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Each transform, run through BlockTransform, against its own source lines worked by hand: the
 * words it leaves must be what its lines, first to last, give from the words set.
 */
public class BlockTransformTest {
    /**
     * The groups are: 1 target word, 2 optional compound operator, 3 optional ~ on the first
     * operand, 4 first operand, 5 optional binary operator, 6 optional ~ on the second operand, 7
     * second operand. For example, "state.w3 ^= ~state.w1 & state.w2;" gives w3, ^, ~, w1, &,
     * empty, w2. Lines of any other shape, such as shifts or constants, are skipped.
     */
    private static final Pattern STEP = Pattern.compile(
            "^\\s*(?:this\\.)?state\\.(\\w+)\\s*([&|^]?)=\\s*(~?)(?:this\\.)?state\\.(\\w+)"
                    + "(?:\\s*([&|^])\\s*(~?)(?:this\\.)?state\\.(\\w+))?\\s*;");

    /**
     * Map.of has no fixed iteration order, so which random words each transform receives can
     * change between runs; the checks must hold for any words.
     */
    private static final Map<String, Function<CipherState, BlockTransform>> TRANSFORMS = Map.of(
            "BitsliceRound", BitsliceRound::new,
            "PermutationRound2", PermutationRound2::new,
            "SboxTransform", SboxTransform::new,
            "StateMixer", StateMixer::new,
            "StateTransform", StateTransform::new);

    /**
     * Any operator other than & or | is taken as ^, since STEP admits only those three.
     */
    private static long apply(String op, long left, long right) {
        switch (op) {
            case "&": return left & right;
            case "|": return left | right;
            default: return left ^ right;
        }
    }

    /**
     * The path is relative to the working directory, so the test must run from the project root.
     * Each Matcher is kept after find() so its groups stay readable.
     */
    private static List<Matcher> steps(String name) throws Exception {
        List<Matcher> steps = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("src/main/java/unnamed", name + ".java"))) {
            Matcher step = STEP.matcher(line);
            if (step.find()) {
                steps.add(step);
            }
        }
        return steps;
    }

    /** Works the file's lines over the words, in order. */
    private static void byHand(List<Matcher> steps, Map<String, Long> words) {
        // Operands are read before the target is written, as in Java. Example in the low four
        // bits, for w3 ^= ~w1 & w2 with w1=1100, w2=1010, w3=0001: ~w1 gives 0011, & w2 gives
        // 0010, and w3 ^ 0010 gives 0011.
        for (Matcher step : steps) {
            long first = words.get(step.group(4));
            first = step.group(3).isEmpty() ? first : ~first;
            long value = first;
            if (step.group(5) != null) {
                long second = words.get(step.group(7));
                value = apply(step.group(5), first, step.group(6).isEmpty() ? second : ~second);
            }
            // A compound operator combines the old target with the whole right side, matching
            // Java's a ^= b & c meaning a = a ^ (b & c).
            if (!step.group(2).isEmpty()) {
                value = apply(step.group(2), words.get(step.group(1)), value);
            }
            words.put(step.group(1), value);
        }
    }

    /**
     * Fields are set without setAccessible, so this needs them reachable from this package; a word
     * name that is not a declared field throws NoSuchFieldException.
     */
    private static CipherState stateOf(Map<String, Long> words) throws Exception {
        CipherState state = new CipherState();
        for (Map.Entry<String, Long> word : words.entrySet()) {
            CipherState.class.getDeclaredField(word.getKey()).setLong(state, word.getValue());
        }
        return state;
    }

    /**
     * Every declared field of CipherState is treated as a word, here and in randomWords, so each
     * must be readable with getLong.
     */
    private static Map<String, Long> wordsOf(CipherState state) throws Exception {
        Map<String, Long> words = new HashMap<>();
        for (Field field : CipherState.class.getDeclaredFields()) {
            words.put(field.getName(), field.getLong(state));
        }
        return words;
    }

    private static Map<String, Long> run(String name, Map<String, Long> words) throws Exception {
        CipherState state = stateOf(words);
        // Both transform arguments are null, so the comparison covers only what the transform does
        // to the state it was built on.
        TRANSFORMS.get(name).apply(state).transform(null, null);
        return wordsOf(state);
    }

    /**
     * A mask of -1L keeps all 64 bits; 1L keeps only bit 0, which the lane test uses.
     */
    private static Map<String, Long> randomWords(Random random, long mask) {
        Map<String, Long> words = new HashMap<>();
        for (Field field : CipherState.class.getDeclaredFields()) {
            words.put(field.getName(), random.nextLong() & mask);
        }
        return words;
    }

    @Test
    public void eachTransformLeavesWhatItsLinesGive() throws Exception {
        Random random = new Random(7);
        for (String name : TRANSFORMS.keySet()) {
            List<Matcher> steps = steps(name);
            // Requiring more than 500 matched lines makes the test fail if the source stops
            // matching STEP, instead of comparing against a handful of steps.
            assertTrue(name, steps.size() > 500);
            Map<String, Long> words = randomWords(random, -1L);
            Map<String, Long> expected = new HashMap<>(words);
            byHand(steps, expected);
            Map<String, Long> actual = run(name, words);
            // The last line's target is compared first for a pointed message. The full map
            // comparison then also catches words changed by lines STEP did not match.
            String last = steps.get(steps.size() - 1).group(1);
            assertEquals(name + " last line", expected.get(last), actual.get(last));
            assertEquals(name, expected, actual);
        }
    }

    @Test
    public void bitLanesStayIndependent() throws Exception {
        Random random = new Random(11);
        for (String name : TRANSFORMS.keySet()) {
            Map<String, Long> laneZero = randomWords(random, 1L);
            Map<String, Long> laneOne = randomWords(random, 1L);
            Map<String, Long> both = new HashMap<>();
            // Shift binds tighter than |, so the lane-one bit goes to position 1. For example,
            // lane bits 1 and 0 give 0b01.
            laneZero.forEach((word, bit) -> both.put(word, bit | laneOne.get(word) << 1));
            Map<String, Long> zeroAlone = run(name, laneZero);
            Map<String, Long> oneAlone = run(name, laneOne);
            Map<String, Long> together = run(name, both);
            for (String word : together.keySet()) {
                assertEquals(name + "." + word, zeroAlone.get(word) & 1, together.get(word) & 1);
                // >> binds tighter than &, so this reads bit 1; NOT sets the upper bits in each
                // run, which the & 1 removes.
                assertEquals(name + "." + word, oneAlone.get(word) & 1, together.get(word) >> 1 & 1);
            }
        }
    }

    @Test
    public void stateMixerFoldsTheW40MasksIntoW15W1W37AndW19() throws Exception {
        Map<String, Long> words = randomWords(new Random(5), -1L);
        Map<String, Long> flipped = new HashMap<>(words);
        flipped.put("w40", ~words.get("w40"));
        Map<String, Long> left = run("StateMixer", words);
        Map<String, Long> right = run("StateMixer", flipped);
        for (String word : List.of("w15", "w1", "w37", "w19")) {
            assertNotEquals(word, left.get(word), right.get(word));
        }
    }
}
