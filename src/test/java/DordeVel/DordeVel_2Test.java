/*
 * Runs the real window end to end. One test launches it through main and checks its four tabs and
 * frame setup. The other closes a window with changed settings and checks that a second window
 * restores them. Both depend on settings.ini in the working directory, which removeSettings
 * deletes before and after each test so that no run sees another test's file.
 */
package DordeVel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DordeVel_2Test {

    /**
     * A relative path, resolved against the working directory, which is where the window writes
     * the file read below.
     */
    File settings = new File("settings.ini");

    /**
     * delete returns false when there is no file, and that result is ignored, so the same cleanup
     * works on both sides of a test.
     */
    @BeforeEach
    @AfterEach
    void removeSettings() {
        settings.delete();
    }

    @Test
    void mainOpensWindowWithFourTabs() throws Exception {
        // main only queues the window on the event thread and returns, so the test polls for up to
        // five seconds until it shows.
        DordeVel_2.main(new String[0]);
        Edt.waitFor("the window", 5000, () -> Arrays.stream(Frame.getFrames())
                .anyMatch(f -> f instanceof DordeVel_2 && f.isShowing()));
        DordeVel_2 window = Edt.call(() -> (DordeVel_2) Arrays.stream(Frame.getFrames())
                .filter(f -> f instanceof DordeVel_2 && f.isShowing()).findFirst().get());
        Edt.run(() -> {
            assertEquals(4, window.jTabbedPane1.getTabCount());
            assertEquals("Упражнение 1", window.jTabbedPane1.getTitleAt(0));
            assertEquals("Упражнение 1_1", window.jTabbedPane1.getTitleAt(1));
            assertEquals("Упражнение 2", window.jTabbedPane1.getTitleAt(2));
            assertEquals("Упражнение 3", window.jTabbedPane1.getTitleAt(3));
            assertNotNull(window.getIconImage());
            assertEquals(JFrame.EXIT_ON_CLOSE, window.getDefaultCloseOperation());
            // dispose sends no WINDOW_CLOSING, so neither the exit nor the save is triggered here.
            window.dispose();
        });
    }

    @Test
    void settingsAreWrittenAtCloseAndReadAtNextStart() throws Exception {
        DordeVel_2 first = Edt.open();
        Edt.run(() -> {
            // no settings.ini: the defaults stay
            assertEquals(10, first.jSdrNumberWords.getValue());
            // Follows from the default word count of 10 with nothing recalled yet.
            assertEquals("0/10", first.jTfdResult.getText());
            assertEquals(0, first.jComboSelectModel.getSelectedIndex());

            // Each value differs from its default and from the others, so a swapped or dropped key
            // would show up on reading.
            first.jSdrNumberWords.setValue(17);
            first.jSdrStorageTime.setValue(33);
            first.jSdrPlaybackTime.setValue(44);
            first.jComboSelectModel.setSelectedIndex(4);
            first.jSprTimeMSize.setValue(25);
            first.jSpinnerLevel.setValue(3);
            first.jSpinnerLevel1.setValue(5);
            // the test's JVM must outlive the close; the listener runs all the same
            first.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            // dispatchEvent runs the closing listener synchronously on the event thread, so the
            // file exists by the time run returns.
            first.dispatchEvent(new WindowEvent(first, WindowEvent.WINDOW_CLOSING));
        });
        // Space-separated name:value pairs in this fixed order, with the combo box saved as its
        // selected index.
        assertEquals("SdrNumberWords:17 SdrStorageTime:33 SdrPlaybackTime:44 ComboSelectModel:4 "
                + "SprTimeMSize:25 SpinnerLevel:3 SpinnerLevel1:5", Files.readString(settings.toPath()));

        DordeVel_2 second = Edt.open();
        Edt.run(() -> {
            assertEquals(17, second.jSdrNumberWords.getValue());
            // The result total and the countdown field follow the loaded sliders, not only the
            // sliders themselves.
            assertEquals("17", second.jTfdNumberWords.getText());
            assertEquals("0/17", second.jTfdResult.getText());
            assertEquals(33, second.jSdrStorageTime.getValue());
            assertEquals("33", second.jTextField1.getText());
            assertEquals("44", second.jTfdPlaybackTime.getText());
            assertEquals(4, second.jComboSelectModel.getSelectedIndex());
            assertEquals(25, second.jSprTimeMSize.getValue());
            assertEquals(3, second.jSpinnerLevel.getValue());
            assertTrue(second.jTplLevel.getText().startsWith("Точное определение"));
            assertEquals(5, second.jSpinnerLevel1.getValue());
            assertEquals("Упражнение выполнится 5 раз", second.jTplLevel1.getText());
            second.dispose();
        });
    }
}
