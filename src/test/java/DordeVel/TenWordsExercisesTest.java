/*
 * Runs the same scenarios against the 1_1 and 2 tabs by gathering each tab's components in a Tab
 * record. The scenarios are a two-round series scored field by field and averaged, a cancel in
 * mid-series that resets everything, and Enter moving focus between fields after memorising times
 * out. Each test opens a fresh window and disposes it afterwards, and showWords and answer must
 * run on the event thread.
 */
package DordeVel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Exercises 1_1 and 2 through their own tabs of the window: the same rules, separate code.
 */
class TenWordsExercisesTest {

    /**
     * Field colours after Принять: GREEN marks a word in its own field, YELLOW a shown word in
     * another field, and BLUE an empty field, which gets its word back. A word that was never
     * shown stays white.
     */
    static final Color GREEN = Color.decode("#99FF66"), YELLOW = Color.decode("#FFFF99"),
            BLUE = Color.decode("#6699FF");

    DordeVel_2 window;

    /** The components of one tab. */
    record Tab(JButton start, JButton next, JTextField[] words, JLabel coef, JSpinner spinner,
            JTextField count, JLabel message) {}

    /**
     * Reads the window field, so it is called only after open has run.
     */
    Tab exercise1_1() {
        return new Tab(window.jBtnStartLoadArray1, window.jBtnAutoInputCheck1, window.jTfdWords1,
                window.jLblPrintVisualCoef1, window.jSpinnerLevel1, window.jTfdPrintCount1,
                window.jLblMessageE1_1);
    }

    Tab exercise2() {
        return new Tab(window.jBtnStartLoadArray, window.jBtnAutoInputCheck, window.jTfdWords,
                window.jLblPrintVisualCoef, window.jSpinnerLevel, window.jTfdPrintCount,
                window.jLblMessageE2);
    }

    @BeforeEach
    void open() throws Exception {
        window = Edt.open();
    }

    @AfterEach
    void close() throws Exception {
        Edt.run(() -> window.dispose());
    }

    /** Starts a round ("Начать" or "Далее"), checks the words shown and returns them. */
    static String[] showWords(Tab tab, JButton button, String round) {
        button.doClick();
        // The round counter reads current over total, for example 1/2.
        assertEquals(round, tab.count.getText());
        assertEquals("Стоп", tab.next.getText());
        assertFalse(tab.spinner.isEnabled());
        String[] words = new String[10];
        for (int i = 0; i < 10; i++) {
            words[i] = tab.words[i].getText();
            assertFalse(words[i].isEmpty());
            // Words appear in lower case and cannot be edited while memorising.
            assertEquals(words[i].toLowerCase(), words[i]);
            assertFalse(tab.words[i].isEditable());
        }
        return words;
    }

    /** Presses "Стоп", types the answers and presses "Принять". */
    static void answer(Tab tab, String... answers) {
        // The first click ends memorising early: the button becomes Принять, and the fields are
        // cleared and made editable.
        tab.next.doClick();
        assertEquals("Принять", tab.next.getText());
        for (int i = 0; i < 10; i++) {
            assertEquals("", tab.words[i].getText());
            assertTrue(tab.words[i].isEditable());
            // Fields beyond the given answers are set empty, so answer(tab) with no answers
            // submits nothing.
            tab.words[i].setText(i < answers.length ? answers[i] : "");
        }
        tab.next.doClick();
    }

    void seriesOfTwoRounds(Tab tab) throws Exception {
        Edt.run(() -> {
            // Two rounds in the series, so the counter goes from 1/2 to 2/2.
            tab.spinner.setValue(2);
            String[] w = showWords(tab, tab.start, "1/2");
            assertEquals("Отмена", tab.start.getText());
            // two in their own fields, one in another word's field, the rest empty
            answer(tab, w[0], w[1], w[5]);
            assertEquals("Коэффициент эффективности: 25 %", tab.coef.getText());
            assertEquals(GREEN, tab.words[0].getBackground());
            assertEquals(GREEN, tab.words[1].getBackground());
            assertEquals(YELLOW, tab.words[2].getBackground());
            for (int i = 3; i < 10; i++) {
                assertEquals(BLUE, tab.words[i].getBackground());
                assertEquals(w[i], tab.words[i].getText());
            }
            // After a round that is not the last, the second button reads Далее and starts the
            // next round.
            assertEquals("Далее", tab.next.getText());

            w = showWords(tab, tab.next, "2/2");
            // seven in their own fields, one in another's, one not shown: 75
            answer(tab, w[0], w[1], w[2], w[3], w[4], w[5], w[6], w[9], "абв");
            assertEquals(Color.white, tab.words[8].getBackground());
            // 50 % is the mean of the two rounds' scores, 25 and 75.
            assertEquals("Коэффициент эффективности: 50 %", tab.coef.getText());
            assertEquals("Начать", tab.start.getText());
            // After the last round the series is over: the start button is back, the second button
            // is off and the spinner is free again.
            assertFalse(tab.next.isEnabled());
            assertTrue(tab.spinner.isEnabled());
        });
    }

    @Test
    void exercise1_1ScoresAndAveragesASeries() throws Exception {
        seriesOfTwoRounds(exercise1_1());
    }

    @Test
    void exercise2ScoresAndAveragesASeries() throws Exception {
        seriesOfTwoRounds(exercise2());
    }

    void cancelInTheMiddleOfASeries(Tab tab) throws Exception {
        Edt.run(() -> {
            tab.spinner.setValue(2);
            String[] w = showWords(tab, tab.start, "1/2");
            answer(tab, w[0]);
            // Pressing Отмена after a scored round clears the fields, colours, counter,
            // coefficient and message.
            tab.start.doClick(); // "Отмена"
            assertEquals("Начать", tab.start.getText());
            assertEquals("Стоп", tab.next.getText());
            assertFalse(tab.next.isEnabled());
            for (JTextField field : tab.words) {
                assertEquals("", field.getText());
                assertEquals(Color.white, field.getBackground());
                assertFalse(field.isEditable());
            }
            assertEquals("Коэффициент эффективности:", tab.coef.getText());
            assertEquals("Нажмите кнопку \"Начать\"", tab.message.getText());
            assertEquals("", tab.count.getText());
            assertTrue(tab.spinner.isEnabled());

            // the series starts again from its first round, with no score carried over
            w = showWords(tab, tab.start, "1/2");
            answer(tab);
            // An empty answer scores 0 %, so nothing from the cancelled round carries into the
            // coefficient.
            assertEquals("Коэффициент эффективности: 0 %", tab.coef.getText());
        });
    }

    @Test
    void exercise1_1CancelClearsTheSeries() throws Exception {
        cancelInTheMiddleOfASeries(exercise1_1());
    }

    @Test
    void exercise2CancelClearsTheSeries() throws Exception {
        cancelInTheMiddleOfASeries(exercise2());
    }

    @Test
    void enterMovesToTheNextFieldAndTheEndOfMemorisingOpensThem() throws Exception {
        Tab[] tabs = {exercise1_1(), exercise2()};
        Edt.run(() -> {
            // The spinner default of 1 gives 1/1, and both tabs memorise at the same time.
            for (Tab tab : tabs) showWords(tab, tab.start, "1/1");
        });
        // Стоп is never pressed, so memorising has to end by itself; hence the long timeout.
        Edt.waitFor("the end of memorising", 20000, () -> tabs[0].words[0].isEditable()
                && tabs[1].words[0].isEditable());
        for (int i = 0; i < 2; i++) {
            Tab tab = tabs[i];
            int index = i + 1;
            Edt.run(() -> {
                // Tabs 1 and 2 hold these exercises, and selecting one puts its fields on screen
                // so they can take focus.
                window.jTabbedPane1.setSelectedIndex(index);
                assertEquals("Принять", tab.next.getText());
                assertEquals("Введите запомнившиеся слова", tab.message.getText());
                for (JTextField field : tab.words) assertEquals("", field.getText());
                tab.words[3].requestFocus();
                // Enter in field 3 moves focus to field 4; focus changes arrive later, hence the
                // waitFor.
                tab.words[3].postActionEvent();
            });
            Edt.waitFor("focus on the fifth field", 3000, () -> tab.words[4].isFocusOwner());
            // Enter in the last field wraps focus back to field 0.
            Edt.run(() -> tab.words[9].postActionEvent());
            Edt.waitFor("focus back on the first field", 3000, () -> tab.words[0].isFocusOwner());
        }
    }
}
