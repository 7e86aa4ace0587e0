/*
 * Runs a timed memory exercise on twenty toggle buttons that belong to the parent window. A start
 * loads one of six icon sets, chosen by the parent's combo box, and shows ten distinct random
 * icons on the first ten buttons. A Swing timer then counts down from the spinner's value. When
 * the count drops below zero, the buttons are cleared and show all twenty icons in index order, so
 * the user can toggle the ones they saw. Apply marks each selected button green or red by whether
 * its index was among the shown picks, and reports the number right out of ten. Every method that
 * touches buttons needs arrayTbtn filled by CreateArraySourceBtn first; BtnStartE3 does that,
 * while scoring and cancelling empty it again.
 */
package DordeVel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.Timer;

    /**
     * Keeps one round's state in fields shared by the handlers the parent calls and by the timer
     * callback. Every widget is reached through parent; none is created here.
     */
    public class Exercise3 {
    
        /**
         * Stores the window whose widgets every method reads and writes. No icons or buttons are
         * loaded until a round starts.
         */
        Exercise3 (DordeVel_2 parent) {
            this.parent = parent;
        }
    
        DordeVel_2 parent;
        /**
         * Slot i holds the parent's button i. CreateArraySourceBtn fills the slots and scoring or
         * cancelling sets them back to null, so loops that call methods on the entries throw
         * NullPointerException until the array is refilled.
         */
        JToggleButton arrayTbtn[] = new JToggleButton[20];
        /**
         * One twenty-slot array per icon set. Only the array for the combo index is filled, for
         * the length of one round, and DestroyArrayIcons empties it again.
         */
        Icon AIconsFigures2D[] = new Icon[20], AIconsAstrology[] = new Icon[20], 
        AIconsHermetics[] = new Icon[20], AIconsMultiHeroes[] = new Icon[20], 
        AIconsSubjects[] = new Icon[20], AIconsTrafficIndicators[] = new Icon[20];
        /**
         * Background BtnApply gives a selected button whose index was not shown; the next colour
         * is given when it was shown.
         */
        Color clrIsWrong = Color.decode("#FF3300");
        Color clrIsRight = Color.decode("#99FF66");
        String msgDefault = "Нажмите кнопку \"Начать\"";
        String msgTimeStore = "Запоминайте объекты";
        /**
         * Recall prompt; GetCountSelected appends the current number of toggled buttons to it,
         * giving for example the prompt followed by 3.
         */
        String msgTimePlayback = "Выберите запомнившиеся объекты в произвольном порядке: ";
        /**
         * Rises by one on each selection and falls by one on each deselection during recall, and
         * is reset to 0 when memorizing ends.
         */
        int counterSelected = 0;
        /**
         * Twenty entries, one per button, each holding the button's decimal index when it is
         * selected and null otherwise. The list is rebuilt at the start of each recall phase.
         */
        ArrayList <String> al;
        /**
         * Created with length zero, so the toArray call in BtnApply always allocates a new
         * twenty-element array.
         */
        String arrayInputUser[];
        String[] aUser;
        /**
         * RandomPosition holds the ten shown icon indices, entry i being the icon placed on button
         * i. countTimerStoreE3 is the number of ticks left, and startValue is the spinner value
         * the count starts from.
         */
        int RandomPosition[] = new int[10], countTimerStoreE3, startValue;
        /**
         * Replaced by a new timer at every start. TimerStopped dereferences it, so it must not run
         * before the first start; in GetCountSelected a null timer would end in the catch block.
         */
        Timer timerE3;
    
        /**
         * Builds, but does not start, a one-second timer whose callback counts down and ends the
         * memorizing phase. With a spinner value of 5, the ticks take the count to 4, 3, 2, 1 and
         * 0 and the bar follows. The sixth tick makes it -1, stops the timer and calls
         * TimerStopped, so memorizing lasts about six seconds.
         */
        public void CreateTimerOnProgressBar() {
            // The cast requires the spinner model to hold Integer values; any other type throws
            // ClassCastException.
            startValue = (Integer) parent.jSprTimeMSize.getValue();
            countTimerStoreE3 = startValue;
            // The maximum equals the tick count, so each tick lowers the bar by one step. The
            // bar's current value is not set here.
            parent.jPgbTimerE3.setMaximum(countTimerStoreE3);
            ActionListener taskE3 = new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    countTimerStoreE3--;
                    // The stop has to come before TimerStopped, because that method acts only when
                    // the timer is no longer running.
                    if (countTimerStoreE3 < 0) {
                        timerE3.stop();
                        TimerStopped();
                    }
                    // Once stopped, the bar keeps the last value written, 0, instead of being set
                    // to -1.
                    if (timerE3.isRunning()) {
                        parent.jPgbTimerE3.setValue(countTimerStoreE3);
                    }
                }
            };
            // A javax.swing.Timer fires its listener on the event dispatch thread, so the callback
            // may update the parent's components directly.
            timerE3 = new Timer(1000, taskE3);
        }
        
        /**
         * Switches from memorizing to recall. It restores the start controls and clears icons and
         * toggles, then shows the whole set in index order with a fresh answer list. If the timer
         * is still running, it does nothing.
         */
        public void TimerStopped() {
            if (!timerE3.isRunning()) {
                parent.jBtnStartE3.setText("Начать");
                parent.jBtnApplyE3.setEnabled(true);
                parent.jComboSelectModel.setEnabled(true);
                parent.jSprTimeMSize.setEnabled(true);
                counterSelected = 0;
                countTimerStoreE3 = startValue;
                // Icons and toggles from memorizing are cleared first, so no button carries a
                // selection into the recall phase.
                SetIconNull();
                SetSelectedFalse();
                // ShowStandardPosition reads the icon arrays, so it must run before
                // DestroyArrayIcons empties them; the buttons keep the icons already set on them.
                ShowStandardPosition();
                DestroyArrayIcons();
            }
        }
        
        /**
         * Handles the start button, whose label picks the action: with the start label it begins a
         * round, and otherwise it cancels memorizing. The else branch can run only between a start
         * and the end of the timer, because TimerStopped puts the start label back.
         */
        public void BtnStartE3() {
            // Refills the button array first, because the calls below and both branches
            // dereference its entries, which an earlier score or cancel may have set to null.
            CreateArraySourceBtn();
            SetIconNull();
            SetSelectedFalse();
            // Removes the green and red marks left by the last scoring.
            SetBackgroundNullToButtons();
            // GetCountSelected tests for a null result label before it counts toggles or enables
            // apply, so clearing the label here reopens those steps for the next recall phase.
            parent.jLblResultEx3.setText(null);
            // Apply stays disabled during memorizing; TimerStopped enables it again.
            parent.jBtnApplyE3.setEnabled(false);
            if (parent.jBtnStartE3.getText().equals("Начать")) {
                CreateTimerOnProgressBar();
                timerE3.start();
                parent.jBtnStartE3.setText("Отмена");
                parent.jLblMessageE3.setText(msgTimeStore);
                // Locking the combo box and spinner keeps the set index and tick count fixed for
                // the round. DestroyArrayIcons relies on seeing the same index that
                // CreateArrayIcons used.
                parent.jComboSelectModel.setEnabled(false);
                parent.jSprTimeMSize.setEnabled(false);
                // Runs after the timer starts, so the icons appear well within the first tick.
                GenerateRandomIconPos();
            } else {
                parent.jBtnStartE3.setText("Начать");
                parent.jLblMessageE3.setText(msgDefault);
                parent.jComboSelectModel.setEnabled(true);
                parent.jSprTimeMSize.setEnabled(true);
                // Stopping here bypasses TimerStopped, so the recall phase is skipped and the
                // count and bar are reset directly below.
                timerE3.stop();
                countTimerStoreE3 = startValue;
                parent.jPgbTimerE3.setValue(startValue);
                // Both arrays are emptied; the next start loads the icons and buttons again.
                DestroyArrayIcons();
                DestroyArraySourceBtn();
            }
            FullGC.fullGC();
        }
        
        /**
         * Loads the chosen icon set and places the ten picked icons on buttons 0 to 9, in the
         * order the picks were drawn.
         */
        public void GenerateRandomIconPos() {
            CreateArrayIcons();
            // fills RandomPosition with 10 distinct indices below 20
            new NoRepeatElements(10, RandomPosition, 20);
            SetRandIconToButtons(RandomPosition);
        }
    
        /**
         * Scores the recall phase: button i is right when it is selected and i is one of the ten
         * shown indices. For example, with 7 shown and 8 not shown, selecting buttons 7 and 8
         * marks 7 green, marks 8 red and adds one to the score. An unselected button keeps its
         * icon only if its index was shown, so missed objects stay visible and the rest go blank.
         */
        public void BtnApply() {
            int counter = 0;
            // Writes the current toggles into the answer list. The list must already exist, and
            // ShowStandardPosition creates it when memorizing ends.
            ApplyIconsUser();
            parent.jPgbTimerE3.setValue(startValue);
            parent.jBtnApplyE3.setEnabled(false);
            // Because arrayInputUser has length zero, toArray returns a new twenty-element array
            // in list order, with element i belonging to button i.
            aUser = al.toArray(arrayInputUser);
            for (int i = 0; i < aUser.length; i++) {
                // binarySearch needs a sorted array. Reordering RandomPosition no longer affects
                // the display, because the icons were placed on the buttons before this point.
                Arrays.sort(RandomPosition);
                if (aUser[i] != null) {
                    // Each non-null entry is the decimal string ApplyIconsUser wrote, so parsing
                    // it gives back the button index.
                    int idx = Arrays.binarySearch(RandomPosition, Integer.parseInt(aUser[i]));
                    if (idx >= 0) {
                        counter++;
                        // The count can reach at most ten, since RandomPosition holds only ten
                        // distinct indices.
                        arrayTbtn[i].setBackground(clrIsRight);
                    } else {
                        arrayTbtn[i].setBackground(clrIsWrong);
                    }
                } else {
                    // A negative result means the index was never shown, so its icon is removed;
                    // shown but unselected buttons keep theirs.
                    int idxSearch = getElemIdx(i, RandomPosition);
                    if (idxSearch < 0) {
                        arrayTbtn[i].setIcon(null);
                    }
                }
            }
            // Shown as the number right over ten, e.g. 7/10. The label is now non-null, which
            // stops GetCountSelected from counting further toggles or enabling apply.
            parent.jLblResultEx3.setText(String.valueOf(counter) + "/10");
            // Releases the buttons once scoring is done; the next start refills the array.
            DestroyArraySourceBtn();
        }
        
        /**
         * Linear search that returns the first position of num in array, or -1 when num is absent
         * or the array is empty. Unlike binarySearch, it needs no sorting.
         */
        static int getElemIdx(int num, int[] array) {
            int idx = -1;
            for (int j = 0; j < array.length; j++) {
                if (array[j] == num) {
                    idx = j;
                    break;
                }
            }
            return idx;
        }
    
        /**
         * Maps the parent's buttons to slots 0 to 19 in numeric order. That order is what ties
         * button i to icon i during recall and to index i during scoring.
         */
        public void CreateArraySourceBtn () {
           arrayTbtn[0] = parent.jBtnWithIcon0;
           arrayTbtn[1] = parent.jBtnWithIcon1;
           arrayTbtn[2] = parent.jBtnWithIcon2;
           arrayTbtn[3] = parent.jBtnWithIcon3;
           arrayTbtn[4] = parent.jBtnWithIcon4;
           arrayTbtn[5] = parent.jBtnWithIcon5;
           arrayTbtn[6] = parent.jBtnWithIcon6;
           arrayTbtn[7] = parent.jBtnWithIcon7;
           arrayTbtn[8] = parent.jBtnWithIcon8;
           arrayTbtn[9] = parent.jBtnWithIcon9;
           arrayTbtn[10] = parent.jBtnWithIcon10;
           arrayTbtn[11] = parent.jBtnWithIcon11;
           arrayTbtn[12] = parent.jBtnWithIcon12;
           arrayTbtn[13] = parent.jBtnWithIcon13;
           arrayTbtn[14] = parent.jBtnWithIcon14;
           arrayTbtn[15] = parent.jBtnWithIcon15;
           arrayTbtn[16] = parent.jBtnWithIcon16;
           arrayTbtn[17] = parent.jBtnWithIcon17;
           arrayTbtn[18] = parent.jBtnWithIcon18;
           arrayTbtn[19] = parent.jBtnWithIcon19;
        }
    
        /**
         * Empties every slot; callers must run CreateArraySourceBtn again before touching the
         * buttons.
         */
        public void DestroyArraySourceBtn () {
            for (int i = 0; i < arrayTbtn.length; i++) {
                arrayTbtn[i] = null;
            }
        }
    
        /**
         * Loads the figure set. getResource resolves each path relative to this class's package,
         * and the slot order gives each icon the index that the random picks and the recall layout
         * use.
         */
        public void CreateArrayIconsGeometricalFigures2D() {
            AIconsFigures2D[0] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_figures2D/circle.png")));
            AIconsFigures2D[1] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_figures2D/guadrate.png")));
            AIconsFigures2D[2] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_figures2D/star.png")));
            AIconsFigures2D[3] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_figures2D/rhombus.png")));
            AIconsFigures2D[4] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_figures2D/ellipse.png")));
            AIconsFigures2D[5] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_figures2D/straight.png")));
            AIconsFigures2D[6] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_figures2D/triangle.png")));
            AIconsFigures2D[7] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_figures2D/trapeze.png")));
            AIconsFigures2D[8] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_figures2D/half-sphere.png")));
            AIconsFigures2D[9] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_figures2D/hexahedron.png")));
            AIconsFigures2D[10] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_figures2D/rectangle.png")));
            AIconsFigures2D[11] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_figures2D/pentagon.png")));
            AIconsFigures2D[12] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_figures2D/right-triangle.png")));
            AIconsFigures2D[13] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_figures2D/parallelogram.png")));
            AIconsFigures2D[14] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_figures2D/cross-piece.png")));
            AIconsFigures2D[15] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_figures2D/anti-trapeze.png")));
            AIconsFigures2D[16] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_figures2D/wye.png")));
            AIconsFigures2D[17] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_figures2D/thunderstorm.png")));
            AIconsFigures2D[18] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_figures2D/crescent.png")));
            AIconsFigures2D[19] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_figures2D/heart.png")));
        }
    
        /**
         * Loads the astrology set in the same way; the slot order again fixes each icon's index.
         */
        public void CreateArrayIconsAstrology() {
            AIconsAstrology[0] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_astrology/aries.png")));
            AIconsAstrology[1] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_astrology/taurus.png")));
            AIconsAstrology[2] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_astrology/gemini.png")));
            AIconsAstrology[3] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_astrology/cancer.png")));
            AIconsAstrology[4] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_astrology/leo.png")));
            AIconsAstrology[5] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_astrology/virgo.png")));
            AIconsAstrology[6] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_astrology/libro.png")));
            AIconsAstrology[7] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_astrology/scorpius.png")));
            AIconsAstrology[8] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_astrology/sagittarius.png")));
            AIconsAstrology[9] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_astrology/pisces.png")));
            AIconsAstrology[10] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_astrology/moon.png")));
            AIconsAstrology[11] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_astrology/venus.png")));
            AIconsAstrology[12] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_astrology/earth.png")));
            AIconsAstrology[13] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_astrology/junona.png")));
            AIconsAstrology[14] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_astrology/pallada.png")));
            AIconsAstrology[15] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_astrology/saturn.png")));
            AIconsAstrology[16] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_astrology/uranus.png")));
            AIconsAstrology[17] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_astrology/neptunus.png")));
            AIconsAstrology[18] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_astrology/pluton.png")));
            AIconsAstrology[19] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_astrology/hiron.png")));
        }
    
        /**
         * Loads the hermetics set from its own folder with the same slot-to-index rule.
         */
        public void CreateArrayIconsHermetics() {
            AIconsHermetics[0] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_hermetics/sun.png")));
            AIconsHermetics[1] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_hermetics/mercury.png")));
            AIconsHermetics[2] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_hermetics/mars.png")));
            AIconsHermetics[3] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_hermetics/jupiter.png")));
            AIconsHermetics[4] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_hermetics/sera.png")));
            AIconsHermetics[5] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_hermetics/antimoniy.png")));
            AIconsHermetics[6] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_hermetics/tainstvo.png")));
            AIconsHermetics[7] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_hermetics/orihalk.png")));
            AIconsHermetics[8] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_hermetics/vozgonka.png")));
            AIconsHermetics[9] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_hermetics/osadzenie.png")));
            AIconsHermetics[10] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_hermetics/steklo.png")));
            AIconsHermetics[11] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_hermetics/seaOfPhilosofov.png")));
            AIconsHermetics[12] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_hermetics/water.png")));
            AIconsHermetics[13] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_hermetics/maslo.png")));
            AIconsHermetics[14] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_hermetics/earth_al.png")));
            AIconsHermetics[15] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_hermetics/time.png")));
            AIconsHermetics[16] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_hermetics/spirit.png")));
            AIconsHermetics[17] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_hermetics/air.png")));
            AIconsHermetics[18] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_hermetics/uksus.png")));
            AIconsHermetics[19] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_hermetics/bigdoing.png")));
        }
    
        /**
         * Loads the subjects set, which mixes GIF and PNG files; each slot is still one icon
         * index.
         */
        public void CreateArrayIconsSubjects() {
            AIconsSubjects[0] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_subjects/R2.png")));
            AIconsSubjects[1] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_subjects/football.gif")));
            AIconsSubjects[2] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_subjects/lantern.gif")));
            AIconsSubjects[3] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_subjects/guiter_blue.gif")));
            AIconsSubjects[4] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_subjects/coffeecup.gif")));
            AIconsSubjects[5] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_subjects/earth.gif")));
            AIconsSubjects[6] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_subjects/gamepad.gif")));
            AIconsSubjects[7] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_subjects/microscope.gif")));
            AIconsSubjects[8] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_subjects/graduation.gif")));
            AIconsSubjects[9] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_subjects/doll.gif")));
            AIconsSubjects[10] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_subjects/bicycle_red.gif")));
            AIconsSubjects[11] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_subjects/mglass.gif")));
            AIconsSubjects[12] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_subjects/printing.gif")));
            AIconsSubjects[13] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_subjects/idea.gif")));
            AIconsSubjects[14] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_subjects/camera.gif")));
            AIconsSubjects[15] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_subjects/monitor_white.gif")));
            AIconsSubjects[16] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_subjects/coffeepot.png")));
            AIconsSubjects[17] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_subjects/monkyspanner_gray.gif")));
            AIconsSubjects[18] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_subjects/mouse_white.gif")));
            AIconsSubjects[19] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_subjects/Dlorian.png")));
        }
    
        /**
         * Loads the multi-heroes set, one image per slot from index 0 to 19.
         */
        public void CreateArrayIconsMultiHeroes() {
            AIconsMultiHeroes[0] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_multiHeroes/wolf.png")));
            AIconsMultiHeroes[1] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_multiHeroes/krab.png")));
            AIconsMultiHeroes[2] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_multiHeroes/kesha.png")));
            AIconsMultiHeroes[3] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_multiHeroes/gaechka.png")));
            AIconsMultiHeroes[4] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_multiHeroes/gufi.png")));
            AIconsMultiHeroes[5] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_multiHeroes/donald-duck.png")));
            AIconsMultiHeroes[6] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_multiHeroes/deil.png")));
            AIconsMultiHeroes[7] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_multiHeroes/duck.png")));
            AIconsMultiHeroes[8] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_multiHeroes/jasmin.png")));
            AIconsMultiHeroes[9] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_multiHeroes/tachki.png")));
            AIconsMultiHeroes[10] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_multiHeroes/buratino.png")));
            AIconsMultiHeroes[11] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_multiHeroes/black-slicker.png")));
            AIconsMultiHeroes[12] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_multiHeroes/leopold.png")));
            AIconsMultiHeroes[13] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_multiHeroes/ponochka.png")));
            AIconsMultiHeroes[14] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_multiHeroes/chip.png")));
            AIconsMultiHeroes[15] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_multiHeroes/mikie.png")));
            AIconsMultiHeroes[16] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_multiHeroes/sid.png")));
            AIconsMultiHeroes[17] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_multiHeroes/cheburashka.png")));
            AIconsMultiHeroes[18] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_multiHeroes/unknower.png")));
            AIconsMultiHeroes[19] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_multiHeroes/ariel.png")));
        }
    
        /**
         * Loads the traffic indicator set; a file's place in the array, not the number in its
         * name, is the icon index.
         */
        public void CreateArrayIconsTrafficIndicators() {
            AIconsTrafficIndicators[0] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_trafficIndicators/sign01.gif")));
            AIconsTrafficIndicators[1] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_trafficIndicators/sign02.gif")));
            AIconsTrafficIndicators[2] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_trafficIndicators/sign03.gif")));
            AIconsTrafficIndicators[3] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_trafficIndicators/traffic_ussign18.gif")));
            AIconsTrafficIndicators[4] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_trafficIndicators/traffic_ussign17.gif")));
            AIconsTrafficIndicators[5] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_trafficIndicators/sign_walk.gif")));
            AIconsTrafficIndicators[6] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_trafficIndicators/traffic_ussign02.gif")));
            AIconsTrafficIndicators[7] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_trafficIndicators/traffic_ussign03.gif")));
            AIconsTrafficIndicators[8] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_trafficIndicators/traffic_ussign08.gif")));
            AIconsTrafficIndicators[9] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_trafficIndicators/traffic_ussign09.gif")));
            AIconsTrafficIndicators[10] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_trafficIndicators/traffic_ussign10.gif")));
            AIconsTrafficIndicators[11] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_trafficIndicators/traffic_ussign12.gif")));
            AIconsTrafficIndicators[12] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_trafficIndicators/traffic_ussign14.gif")));
            AIconsTrafficIndicators[13] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_trafficIndicators/traffic_ussign16.gif")));
            AIconsTrafficIndicators[14] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_trafficIndicators/traffic_ussign21.gif")));
            AIconsTrafficIndicators[15] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_trafficIndicators/traffic_ussign23.gif")));
            AIconsTrafficIndicators[16] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_trafficIndicators/traffic_ussign24.gif")));
            AIconsTrafficIndicators[17] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_trafficIndicators/traffic_ussign25.gif")));
            AIconsTrafficIndicators[18] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_trafficIndicators/traffic_ussign26.gif")));
            AIconsTrafficIndicators[19] = new ImageIcon(parent.getToolkit().getImage(getClass()
                    .getResource("img_trafficIndicators/traffic_ussign27.gif")));
        }
    
        /**
         * Fills only the array for the set at the combo index. An index outside 0 to 5 loads
         * nothing, and the later switches match no case either, so no icons are shown.
         */
        public void CreateArrayIcons() {
            int idx = parent.jComboSelectModel.getSelectedIndex();
            switch (idx) {
                case 0:
                    CreateArrayIconsGeometricalFigures2D();
                    break;
                case 1:
                    CreateArrayIconsAstrology();
                    break;
                case 2:
                    CreateArrayIconsHermetics();
                    break;
                case 3:
                    CreateArrayIconsSubjects();
                    break;
                case 4:
                    CreateArrayIconsMultiHeroes();
                    break;
                case 5:
                    CreateArrayIconsTrafficIndicators();
                    break;
            }
        }
    
        /**
         * Sets to null the slots of the array for the combo index. This empties the right array
         * only if the index is the one CreateArrayIcons saw, which the locked combo box ensures
         * during a round.
         */
        public void DestroyArrayIcons() {
            int idx = parent.jComboSelectModel.getSelectedIndex();
            switch (idx) {
                case 0:
                    for (int i = 0; i < AIconsFigures2D.length; i++) {
                        AIconsFigures2D[i] = null;
                    }
                    break;
                case 1:
                    for (int i = 0; i < AIconsAstrology.length; i++) {
                        AIconsAstrology[i] = null;
                    }
                    break;
                case 2:
                    for (int i = 0; i < AIconsHermetics.length; i++) {
                        AIconsHermetics[i] = null;
                    }
                    break;
                case 3:
                    for (int i = 0; i < AIconsSubjects.length; i++) {
                        AIconsSubjects[i] = null;
                    }
                    break;
                case 4:
                    for (int i = 0; i < AIconsMultiHeroes.length; i++) {
                        AIconsMultiHeroes[i] = null;
                    }
                    break;
                case 5:
                    for (int i = 0; i < AIconsTrafficIndicators.length; i++) {
                        AIconsTrafficIndicators[i] = null;
                    }
                    break;
            }
        }
    
        /**
         * Puts icon RandIcoPos[i] on button i, so only as many buttons as there are positions get
         * icons; with ten positions, those are buttons 0 to 9. For example, positions starting 7,
         * 2 show icon 7 on button 0 and icon 2 on button 1. The set is taken from the combo index
         * on each pass.
         */
        public void SetRandIconToButtons(int[] RandIcoPos) {
            for (int i = 0; i < RandIcoPos.length; i++) {
                int idx = parent.jComboSelectModel.getSelectedIndex();
                switch (idx) {
                    case 0:
                        arrayTbtn[i].setIcon(AIconsFigures2D[RandIcoPos[i]]);
                        break;
                    case 1:
                        arrayTbtn[i].setIcon(AIconsAstrology[RandIcoPos[i]]);
                        break;
                    case 2:
                        arrayTbtn[i].setIcon(AIconsHermetics[RandIcoPos[i]]);
                        break;
                    case 3:
                        arrayTbtn[i].setIcon(AIconsSubjects[RandIcoPos[i]]);
                        break;
                    case 4:
                        arrayTbtn[i].setIcon(AIconsMultiHeroes[RandIcoPos[i]]);
                        break;
                    case 5:
                        arrayTbtn[i].setIcon(AIconsTrafficIndicators[RandIcoPos[i]]);
                        break;
                }
            }
        }
    
        /**
         * Puts icon i on button i for all twenty buttons. This is the recall layout, in which the
         * right answers are the buttons whose index is in RandomPosition.
         */
        public void StandardSetIconToButtons() {
            for (int i = 0; i < arrayTbtn.length; i++) {
                int idx = parent.jComboSelectModel.getSelectedIndex();
                switch (idx) {
                    case 0:
                        arrayTbtn[i].setIcon(AIconsFigures2D[i]);
                        break;
                    case 1:
                        arrayTbtn[i].setIcon(AIconsAstrology[i]);
                        break;
                    case 2:
                        arrayTbtn[i].setIcon(AIconsHermetics[i]);
                        break;
                    case 3:
                        arrayTbtn[i].setIcon(AIconsSubjects[i]);
                        break;
                    case 4:
                        arrayTbtn[i].setIcon(AIconsMultiHeroes[i]);
                        break;
                    case 5:
                        arrayTbtn[i].setIcon(AIconsTrafficIndicators[i]);
                        break;
                }
            }
        }
    
        /**
         * A null background makes each button take its container's background again, removing the
         * scoring colours.
         */
        public void SetBackgroundNullToButtons() {
            for (int i = 0; i < arrayTbtn.length; i++) {
                arrayTbtn[i].setBackground(null);
            }
        }
    
        /**
         * Prepares recall: the prompt without a count, the full icon layout, and an answer list of
         * twenty nulls.
         */
        public void ShowStandardPosition() {
            parent.jLblMessageE3.setText(msgTimePlayback);
            StandardSetIconToButtons();
            CreateNullInputArrayList();
        }
        
         /**
          * arrayInputUser is sized before the list is filled, so it always has length zero. The
          * list is then padded with twenty nulls, so ApplyIconsUser can set any index from 0 to
          * 19.
          */
         public void CreateNullInputArrayList () {
             al = new ArrayList <>();
             arrayInputUser = new String[al.size()];
             for (int i = 0; i < 20; i++) {
                 al.add(i, null);
             }
        }
    
        /**
         * Toggle handler that keeps the selection count and the apply button in step with the
         * recall phase. Any exception is printed to standard error instead of being passed on to
         * the caller.
         */
        public void GetCountSelected(ActionEvent evt) {
            try {
                Object source = evt.getSource();
                // Acts only in recall: the prompt is not the default text, and the start button is
                // not showing the cancel label used during memorizing.
                if (!parent.jLblMessageE3.getText().equals(msgDefault) && !parent.jBtnStartE3.getText().equals("Отмена")) {
                    // Counting stops once a result is shown, so toggles made after scoring change
                    // nothing.
                    if (parent.jLblResultEx3.getText() == null){
                        for (int i = 0; i < arrayTbtn.length; i++) {
                            if (source == arrayTbtn[i]) {
                                if (arrayTbtn[i].isSelected()) {
                                    counterSelected++;
                                } else {
                                    counterSelected--;
                                }
                            }
                        }
                    }
                    parent.jLblMessageE3.setText(msgTimePlayback + counterSelected);
                    // More than ten selections after the timer has stopped disables apply.
                    // Otherwise apply is enabled, but only while no result is shown.
                    if (!timerE3.isRunning() && counterSelected > 10) {
                        parent.jBtnApplyE3.setEnabled(false);
                    } else if (parent.jLblResultEx3.getText() == null) {
                        parent.jBtnApplyE3.setEnabled(true);
                    }
                }
            } catch (Exception e) {
                System.err.println("Error: " + e);
            }
        }
    
        /**
         * Copies each button's toggle state into the answer list as its index string or null. Both
         * the list and the button array must already be set up.
         */
        public void ApplyIconsUser() {
            for (int i = 0; i < arrayTbtn.length; i++) {
                if (arrayTbtn[i].isSelected()) {
                    al.set(i, String.valueOf(i));
                } else {
                    al.set(i, null);
                }
            }
        }
    
        /**
         * Removes the icon from all twenty buttons; the button array must be filled.
         */
        public void SetIconNull() {
            for (int i = 0; i < arrayTbtn.length; i++) {
                arrayTbtn[i].setIcon(null);
            }
        }
    
        /**
         * setSelected fires no ActionEvent, so this reset leaves counterSelected unchanged;
         * TimerStopped zeroes it separately.
         */
        public void SetSelectedFalse() {
            for (int i = 0; i < arrayTbtn.length; i++) {
                arrayTbtn[i].setSelected(false);
            }
        }
    }
