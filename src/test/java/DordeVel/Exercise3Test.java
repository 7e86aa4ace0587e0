/*
 * Drives the picture tab. A round shows ten icons to memorise; afterwards all twenty buttons carry
 * icons, and the user toggles the ones seen before and applies. Each test gets a fresh window from
 * open and disposes it in close.
 */
package DordeVel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JToggleButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class Exercise3Test {

    DordeVel_2 window;

    @BeforeEach
    void open() throws Exception {
        window = Edt.open();
    }

    @AfterEach
    void close() throws Exception {
        Edt.run(() -> window.dispose());
    }

    /** Picks the set, presses "Начать" and returns the icons shown on buttons 0 to 9. */
    List<Icon> start(int set) {
        window.jComboSelectModel.setSelectedIndex(set);
        window.jSprTimeMSize.setValue(1);
        window.jBtnStartE3.doClick();
        assertEquals("Отмена", window.jBtnStartE3.getText());
        assertFalse(window.jComboSelectModel.isEnabled());
        assertFalse(window.jSprTimeMSize.isEnabled());
        List<Icon> shown = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            Icon icon = window.jBtnWithIcons[i].getIcon();
            if (i < 10) {
                assertNotNull(icon);
                assertTrue(icon.getIconWidth() > 0);
                shown.add(icon);
            } else {
                assertNull(icon);
            }
        }
        return shown;
    }

    @Test
    void roundScoresTheIconsPickedOutOfTwenty() throws Exception {
        List<Icon> shownIcons = Edt.call(() -> start(5));
        // Apply turns on once the memorising time runs out.
        Edt.waitFor("the end of memorising", 5000, () -> window.jBtnApplyE3.isEnabled());
        Edt.run(() -> {
            assertEquals("Начать", window.jBtnStartE3.getText());
            assertTrue(window.jComboSelectModel.isEnabled());
            List<JToggleButton> shown = new ArrayList<>(), notShown = new ArrayList<>();
            for (JToggleButton button : window.jBtnWithIcons) {
                assertNotNull(button.getIcon());
                (shownIcons.contains(button.getIcon()) ? shown : notShown).add(button);
            }
            assertEquals(10, shown.size());

            for (JToggleButton button : shown) button.doClick();
            // Ten shown icons plus one other makes 11 selected, the count the message reports, and
            // Apply stays off at 11.
            notShown.get(0).doClick();
            assertTrue(window.jLblMessageE3.getText().endsWith(": 11"));
            assertFalse(window.jBtnApplyE3.isEnabled());
            // Clicking seven shown buttons again deselects them. That leaves 3 shown plus 1 other,
            // 4 in all, and Apply turns on.
            for (JToggleButton button : shown.subList(3, 10)) button.doClick();
            assertTrue(window.jLblMessageE3.getText().endsWith(": 4"));
            assertTrue(window.jBtnApplyE3.isEnabled());

            window.jBtnApplyE3.doClick();
            // Three of the ten shown icons were picked, hence 3/10.
            assertEquals("3/10", window.jLblResultEx3.getText());
            Color right = Color.decode("#99FF66"), wrong = Color.decode("#FF3300");
            for (JToggleButton button : shown.subList(0, 3)) assertEquals(right, button.getBackground());
            assertEquals(wrong, notShown.get(0).getBackground());
            // After Apply, selected buttons and unpicked shown icons keep their icons, while
            // unpicked other icons are cleared.
            assertNotNull(notShown.get(0).getIcon());
            for (JToggleButton button : shown.subList(3, 10)) assertNotNull(button.getIcon());
            for (JToggleButton button : notShown.subList(1, 10)) assertNull(button.getIcon());
            assertFalse(window.jBtnApplyE3.isEnabled());
        });
    }

    @Test
    void cancelStopsMemorisingForEverySet() throws Exception {
        // Each of the six sets in the combo box is started and then cancelled at once.
        for (int set = 0; set < 6; set++) {
            int s = set;
            Edt.run(() -> {
                start(s);
                window.jBtnStartE3.doClick(); // "Отмена"
                assertEquals("Начать", window.jBtnStartE3.getText());
                assertEquals("Нажмите кнопку \"Начать\"", window.jLblMessageE3.getText());
                assertTrue(window.jComboSelectModel.isEnabled());
                assertTrue(window.jSprTimeMSize.isEnabled());
                for (JToggleButton button : window.jBtnWithIcons) assertNull(button.getIcon());
            });
        }
        // Sleeping past the one-second memorising time shows that a cancelled round's timer does
        // not end memorising later.
        Thread.sleep(2500); // longer than the memorising time
        Edt.run(() -> {
            assertFalse(window.jBtnApplyE3.isEnabled());
            assertEquals("Нажмите кнопку \"Начать\"", window.jLblMessageE3.getText());
        });
    }
}
