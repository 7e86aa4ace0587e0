/*
 * Plays rounds of the word-list tab through its components: memorise, recall by typing, then the
 * end of the round. A round can end through the buttons, by recalling every word, or through the
 * timers. Each test opens its own window in start, and close disposes it if one was opened. The
 * last test checks the word draw alone, without any window.
 */
package DordeVel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.swing.ListModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class Exercise1Test {

    DordeVel_2 window;

    @AfterEach
    void close() throws Exception {
        if (window != null) Edt.run(() -> window.dispose());
    }

    /**
     * Copies the list's model into strings; the list is a raw JList, hence the cast.
     */
    List<String> listed() {
        ListModel<?> model = window.jLstLoadArray.getModel();
        List<String> words = new ArrayList<>();
        for (int i = 0; i < model.getSize(); i++) words.add((String) model.getElementAt(i));
        return words;
    }

    /**
     * postActionEvent fires the field's action listeners just as Enter would; call this only on
     * the event thread.
     */
    void type(String word) {
        window.jTfdInput.setText(word);
        window.jTfdInput.postActionEvent();
    }

    /** Sets the sliders, presses "Старт" and returns the words shown. */
    List<String> start(int words, int storage, int playback) throws Exception {
        window = Edt.open();
        return Edt.call(() -> {
            window.jSdrNumberWords.setValue(words);
            window.jSdrStorageTime.setValue(storage);
            window.jSdrPlaybackTime.setValue(playback);
            // The result field already follows the slider before the round starts.
            assertEquals("0/" + words, window.jTfdResult.getText());
            window.jBtnStart.doClick();
            List<String> shown = listed();
            // The distinct count equals the slider value, so no word was drawn twice.
            assertEquals(words, new HashSet<>(shown).size());
            for (String word : shown) assertEquals(word.toUpperCase(), word);
            assertEquals("Стоп", window.jBtnStart.getText());
            assertFalse(window.jSdrNumberWords.isEnabled());
            return shown;
        });
    }

    void assertRoundOver() {
        assertEquals("Старт", window.jBtnStart.getText());
        assertTrue(window.jBtnStart.isEnabled());
        assertFalse(window.jBtnStopPlayback.isEnabled());
        assertFalse(window.jTfdInput.isEnabled());
        assertTrue(window.jSdrNumberWords.isEnabled());
        assertTrue(window.jSdrStorageTime.isEnabled());
        assertTrue(window.jSdrPlaybackTime.isEnabled());
    }

    @Test
    void roundStoppedEarlyListsTheMissingWordsInBrackets() throws Exception {
        List<String> shown = start(5, 20, 60);
        // Reading 19 proves the storage countdown began at 20 and is ticking before Стоп is
        // pressed.
        Edt.waitFor("the countdown", 3000, () -> window.jTextField1.getText().equals("19"));
        Edt.run(() -> {
            // Pressing Стоп during memorising clears the list and opens recall at once.
            window.jBtnStart.doClick(); // "Стоп"
            assertTrue(listed().isEmpty());
            assertTrue(window.jTfdInput.isEnabled());
            assertFalse(window.jBtnStart.isEnabled());

            type(shown.get(0).toLowerCase());
            type(shown.get(1).toLowerCase());
            // Each recalled word goes to the top of the list, so the newest one comes first.
            assertEquals(List.of(shown.get(1), shown.get(0)), listed());
            assertEquals("2/5", window.jTfdResult.getText());

            type(shown.get(1).toLowerCase()); // a repeat
            assertEquals("2/5", window.jTfdResult.getText());
            // A repeat or an unknown word leaves the score unchanged and stays in the input field.
            assertEquals(shown.get(1).toLowerCase(), window.jTfdInput.getText());
            type("абв"); // not shown
            assertEquals("2/5", window.jTfdResult.getText());
            assertEquals("абв", window.jTfdInput.getText());

            window.jBtnStopPlayback.doClick();
            List<String> expected = new ArrayList<>(List.of(shown.get(1), shown.get(0)));
            // Words never recalled follow in the order they were shown, wrapped in angle brackets,
            // and the countdown field returns to the storage time of 20.
            for (String word : shown.subList(2, 5)) expected.add("<" + word + ">");
            assertEquals(expected, listed());
            assertEquals("20", window.jTextField1.getText());
            assertRoundOver();
        });
    }

    @Test
    void recallingEveryWordEndsTheRound() throws Exception {
        List<String> shown = start(3, 20, 60);
        Edt.run(() -> {
            // Once all three words are typed, the round ends without pressing Закончить.
            window.jBtnStart.doClick();
            for (String word : shown) type(word.toLowerCase());
            assertEquals("3/3", window.jTfdResult.getText());
            assertEquals(3, listed().size());
            assertTrue(listed().stream().noneMatch(word -> word.startsWith("<")));
            assertRoundOver();
        });
    }

    @Test
    void timersSwitchToRecallAndEndTheRound() throws Exception {
        // One second each for memorising and recall, so both timers fire within the four-second
        // waits.
        List<String> shown = start(4, 1, 1);
        Edt.waitFor("recall", 4000, () -> window.jTfdInput.isEnabled());
        Edt.run(() -> {
            assertTrue(listed().isEmpty());
            type(shown.get(2).toLowerCase());
        });
        Edt.waitFor("the end of recall", 4000, () -> window.jBtnStart.isEnabled());
        Edt.run(() -> {
            // The recalled word comes first, then the missing ones in the order they were shown.
            assertEquals(List.of(shown.get(2), "<" + shown.get(0) + ">", "<" + shown.get(1) + ">",
                    "<" + shown.get(3) + ">"), listed());
            assertEquals("1/4", window.jTfdResult.getText());
            assertRoundOver();
        });
    }

    @Test
    void asManyWordsAsTheListHoldsDrawsEachWordOnce() {
        // This first object serves only to count the file's words; drawing that many must then
        // give each word exactly once.
        int total = new CreateArrayWords(1, "baseANSI.txt").AmountStrFile("baseANSI.txt");
        // Runs the draw on another thread and fails the test if it takes longer than ten seconds.
        String[] drawn = assertTimeoutPreemptively(Duration.ofSeconds(10),
                () -> new CreateArrayWords(total, "baseANSI.txt").arStr);
        assertTrue(Arrays.stream(drawn).allMatch(word -> word != null));
        assertEquals(total, new HashSet<>(Arrays.asList(drawn)).size());
    }
}
