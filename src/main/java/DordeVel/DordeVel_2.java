/*
 * Builds the memory-training window with one tab per exercise, each laid out from components kept
 * in package-visible fields. The exercise objects and the settings object receive the window
 * itself. The constructor hooks button, field, slider and spinner events to their methods, and
 * hands the 1_1 and 2 objects their components through setter-style calls. The layout helpers then
 * place those same components into tabs, with Row as the shared left-aligned line. Settings are
 * read once the window is packed and every listener exists, and are written from the closing
 * handler.
 */
package DordeVel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

/**
 * Главное окно тренажёра памяти: по вкладке на каждое упражнение. Упражнения читают и меняют
 * его компоненты напрямую, поэтому поля доступны в пакете.
 */
public class DordeVel_2 extends JFrame {

    //подписи полей легенды, в порядке SetLegend
    static final String[] LEGEND = {"Слово на своём месте", "Слово на другом месте",
            "Пустое поле", "Слово не найдено"};

    // Упражнение 1: список слов
    JSlider jSdrNumberWords = new JSlider(1, 30, 10);
    /**
     * Ranges are in seconds, as the labels in CreatePanelExercise1 say: storage runs 1 to 60
     * starting at 20, and playback 1 to 120 starting at 60. The word-count slider above spans 1 to
     * 30 starting at 10, which a fresh start with no settings shows as 0/10 in the result field.
     */
    JSlider jSdrStorageTime = new JSlider(1, 60, 20);
    JSlider jSdrPlaybackTime = new JSlider(1, 120, 60);
    /**
     * Four-column read-only fields that only echo values. jTextField1 is the countdown beside the
     * remaining-time label, and jTfdResult shows recalled over total, such as 2/5.
     */
    JTextField jTfdNumberWords = CreateField(), jTfdStorageTime = CreateField(),
            jTfdPlaybackTime = CreateField(), jTextField1 = CreateField(), jTfdResult = CreateField();
    /**
     * The one field of this tab the user types in; pressing Enter in it sends the typed word to
     * TfdInputValue.
     */
    JTextField jTfdInput = new JTextField(15);
    JButton jBtnStart = new JButton("Старт");
    JButton jBtnStopPlayback = new JButton("Закончить");
    JLabel jLblMessageTrain = new JLabel("Нажмите \"Старт\"");
    JLabel jLblPlaybackTimeR = new JLabel("Время воспроизведения (сек.): 0");
    JProgressBar jProgressBar1 = new JProgressBar();
    /**
     * Shows the words to memorise, and after recall the recalled and missing words; it sits in a
     * scroll pane so a long list scrolls.
     */
    JList jLstLoadArray = new JList();

    // Упражнение 1_1: зрительная память
    JButton jBtnStartLoadArray1 = new JButton("Начать"), jBtnAutoInputCheck1 = new JButton("Стоп");
    /**
     * Rounds per series, from 1 to 5 and starting at 1; the tests show its value is kept in the
     * settings file.
     */
    JSpinner jSpinnerLevel1 = new JSpinner(new SpinnerNumberModel(1, 1, 5, 1));
    /**
     * Ten word fields and four legend fields, all built read-only; the tests show the word fields
     * become editable only while answers are typed.
     */
    JTextField[] jTfdWords1 = CreateFields(10), jTfdLegend1 = CreateFields(4);
    JLabel jLblPrintVisualCoef1 = new JLabel("Коэффициент эффективности:");
    JTextPane jTplLevel1 = new JTextPane();
    JProgressBar jPrbTimer1 = new JProgressBar(0, 15);
    JTextField jTfdPrintCount1 = CreateField();
    JLabel jLblMessageE1_1 = new JLabel("Нажмите кнопку \"Начать\"");

    // Упражнение 2: зрительно-пространственные сочетания
    JButton jBtnStartLoadArray = new JButton("Начать"), jBtnAutoInputCheck = new JButton("Стоп");
    JSpinner jSpinnerLevel = new JSpinner(new SpinnerNumberModel(1, 1, 5, 1));
    JTextField[] jTfdWords = CreateFields(10), jTfdLegend = CreateFields(4);
    JLabel jLblPrintVisualCoef = new JLabel("Коэффициент эффективности:");
    JTextPane jTplLevel = new JTextPane();
    JProgressBar jPrbTimer = new JProgressBar(0, 15);
    JTextField jTfdPrintCount = CreateField();
    JLabel jLblMessageE2 = new JLabel("Нажмите кнопку \"Начать\"");

    // Упражнение 3: объекты, наборы в порядке индексов Exercise3
    JComboBox<String> jComboSelectModel = new JComboBox<>(new String[] {"Двумерные фигуры",
            "Астрология", "Герметические символы", "Предметы", "Мультгерои", "Дорожные знаки"});
    /**
     * Memorising time in seconds for exercise 3, from 1 to 60 and starting at 10.
     */
    JSpinner jSprTimeMSize = new JSpinner(new SpinnerNumberModel(10, 1, 60, 1));
    JButton jBtnStartE3 = new JButton("Начать"), jBtnApplyE3 = new JButton("Принять");
    JProgressBar jPgbTimerE3 = new JProgressBar();
    JLabel jLblResultEx3 = new JLabel(), jLblMessageE3 = new JLabel("Нажмите кнопку \"Начать\"");
    JToggleButton jBtnWithIcon0 = new JToggleButton(), jBtnWithIcon1 = new JToggleButton(),
            jBtnWithIcon2 = new JToggleButton(), jBtnWithIcon3 = new JToggleButton(),
            jBtnWithIcon4 = new JToggleButton(), jBtnWithIcon5 = new JToggleButton(),
            jBtnWithIcon6 = new JToggleButton(), jBtnWithIcon7 = new JToggleButton(),
            jBtnWithIcon8 = new JToggleButton(), jBtnWithIcon9 = new JToggleButton(),
            jBtnWithIcon10 = new JToggleButton(), jBtnWithIcon11 = new JToggleButton(),
            jBtnWithIcon12 = new JToggleButton(), jBtnWithIcon13 = new JToggleButton(),
            jBtnWithIcon14 = new JToggleButton(), jBtnWithIcon15 = new JToggleButton(),
            jBtnWithIcon16 = new JToggleButton(), jBtnWithIcon17 = new JToggleButton(),
            jBtnWithIcon18 = new JToggleButton(), jBtnWithIcon19 = new JToggleButton();
    /**
     * Index order matters: CreatePanelExercise3 lays the buttons out from this array row by row,
     * the constructor gives each the same listener, and the tests expect buttons 0 to 9 to hold
     * the icons shown while memorising.
     */
    JToggleButton[] jBtnWithIcons = {jBtnWithIcon0, jBtnWithIcon1, jBtnWithIcon2, jBtnWithIcon3,
            jBtnWithIcon4, jBtnWithIcon5, jBtnWithIcon6, jBtnWithIcon7, jBtnWithIcon8, jBtnWithIcon9,
            jBtnWithIcon10, jBtnWithIcon11, jBtnWithIcon12, jBtnWithIcon13, jBtnWithIcon14,
            jBtnWithIcon15, jBtnWithIcon16, jBtnWithIcon17, jBtnWithIcon18, jBtnWithIcon19};

    /**
     * Tab indexes follow the addTab order: 0 is exercise 1, 1 is exercise 1_1, 2 is exercise 2 and
     * 3 is exercise 3.
     */
    JTabbedPane jTabbedPane1 = new JTabbedPane();

    /**
     * Field initializers run in declaration order, so every component above already exists when
     * the exercises receive the window. The constructor body, which wires them together, runs only
     * after all of these.
     */
    Exercise1 exercise1 = new Exercise1(this);
    Exercise1_1 exercise1_1 = new Exercise1_1(this);
    Exercise2 exercise2 = new Exercise2(this);
    Exercise3 exercise3 = new Exercise3(this);
    FileSettings fileSettings = new FileSettings(this);

    public DordeVel_2() {
        super("Тренировка памяти");
        // On WINDOW_CLOSING a JFrame notifies its window listeners before it performs the exit, so
        // the save registered below still runs.
        setDefaultCloseOperation(EXIT_ON_CLOSE);

        // Упражнение 1
        jBtnStart.addActionListener(e -> exercise1.BtnStartLoadArrayExerciseMain());
        // The button labelled Закончить ends recall early and lists the words that are still
        // missing.
        jBtnStopPlayback.addActionListener(e -> exercise1.ShowLastWords());
        jTfdInput.addActionListener(e -> exercise1.TfdInputValue());
        // All three sliders share a single handler.
        jSdrNumberWords.addChangeListener(exercise1::SdrSetValueSettings);
        jSdrStorageTime.addChangeListener(exercise1::SdrSetValueSettings);
        jSdrPlaybackTime.addChangeListener(exercise1::SdrSetValueSettings);

        // Упражнение 1_1
        exercise1_1.GetObjectAlienClass(jBtnStartLoadArray1, jBtnAutoInputCheck1);
        exercise1_1.GetOtherObjects(jLblPrintVisualCoef1, jSpinnerLevel1, jTplLevel1, jPrbTimer1,
                jTfdPrintCount1, jLblMessageE1_1);
        exercise1_1.FillArrayTextFields(jTfdWords1[0], jTfdWords1[1], jTfdWords1[2], jTfdWords1[3],
                jTfdWords1[4], jTfdWords1[5], jTfdWords1[6], jTfdWords1[7], jTfdWords1[8], jTfdWords1[9]);
        exercise1_1.SetLegend(jTfdLegend1[0], jTfdLegend1[1], jTfdLegend1[2], jTfdLegend1[3]);
        jBtnStartLoadArray1.addActionListener(e -> exercise1_1.BtnStartCancel());
        jBtnAutoInputCheck1.addActionListener(e -> exercise1_1.BtnStopApplyNext());
        // Enter in a word field moves focus to the next one, and the tests show the last field
        // wraps back to the first.
        for (JTextField field : jTfdWords1) field.addActionListener(exercise1_1::transferFocusNextField);
        jSpinnerLevel1.addChangeListener(e -> exercise1_1.SetLevel());
        // Called once directly because a change listener fires only on later changes; this fills
        // the level pane for the starting value.
        exercise1_1.SetLevel();

        // Упражнение 2
        exercise2.GetObjectAlienClass(jBtnStartLoadArray, jBtnAutoInputCheck);
        exercise2.GetOtherObjects(jLblPrintVisualCoef, jSpinnerLevel, jTplLevel, jPrbTimer,
                jTfdPrintCount, jLblMessageE2);
        exercise2.FillArrayTextFields(jTfdWords[0], jTfdWords[1], jTfdWords[2], jTfdWords[3],
                jTfdWords[4], jTfdWords[5], jTfdWords[6], jTfdWords[7], jTfdWords[8], jTfdWords[9]);
        exercise2.SetLegend(jTfdLegend[0], jTfdLegend[1], jTfdLegend[2], jTfdLegend[3]);
        jBtnStartLoadArray.addActionListener(e -> exercise2.BtnStartCancel());
        jBtnAutoInputCheck.addActionListener(e -> exercise2.BtnStopApplyNext());
        for (JTextField field : jTfdWords) field.addActionListener(exercise2::transferFocusNextField);
        jSpinnerLevel.addChangeListener(e -> exercise2.SetLevel());
        exercise2.SetLevel();

        // Упражнение 3
        jBtnStartE3.addActionListener(e -> exercise3.BtnStartE3());
        jBtnApplyE3.addActionListener(e -> exercise3.BtnApply());
        // Every toggle button reports to the same method, which counts the current selection.
        for (JToggleButton button : jBtnWithIcons) button.addActionListener(exercise3::GetCountSelected);

        //настройки сохраняются при закрытии окна
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                fileSettings.writeFile();
            }
        });

        jTabbedPane1.addTab("Упражнение 1", CreatePanelExercise1());
        jTabbedPane1.addTab("Упражнение 1_1", CreatePanelTenWords(jBtnStartLoadArray1, jBtnAutoInputCheck1,
                jTfdWords1, jTfdLegend1, jLblPrintVisualCoef1, jSpinnerLevel1, jTplLevel1, jPrbTimer1,
                jTfdPrintCount1, jLblMessageE1_1));
        jTabbedPane1.addTab("Упражнение 2", CreatePanelTenWords(jBtnStartLoadArray, jBtnAutoInputCheck,
                jTfdWords, jTfdLegend, jLblPrintVisualCoef, jSpinnerLevel, jTplLevel, jPrbTimer,
                jTfdPrintCount, jLblMessageE2));
        jTabbedPane1.addTab("Упражнение 3", CreatePanelExercise3());
        add(jTabbedPane1);
        // Sizes the window to the preferred sizes of the tabs and of the components inside them.
        pack();

        exercise1.SetValuesWithWindow();
        //после слушателей, чтобы поля повторили значения ползунков
        fileSettings.readerFile();
    }

    /**
     * A field four columns wide that the user cannot edit; code can still set its text.
     */
    static JTextField CreateField() {
        JTextField field = new JTextField(4);
        field.setEditable(false);
        return field;
    }

    /**
     * Creates count read-only fields twelve columns wide. A count of 0 gives an empty array, and a
     * negative count throws NegativeArraySizeException.
     */
    static JTextField[] CreateFields(int count) {
        JTextField[] fields = new JTextField[count];
        for (int i = 0; i < count; i++) {
            fields[i] = new JTextField(12);
            fields[i].setEditable(false);
        }
        return fields;
    }

    /**
     * Adds the components in the given order. Swing moves a component that already has a parent,
     * so each one belongs in only one Row.
     */
    static JPanel Row(Component... components) {
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (Component component : components) row.add(component);
        return row;
    }

    JPanel CreatePanelExercise1() {
        // Three rows of label, slider and echo field; GridLayout fills row by row, so the add
        // order below decides the grid.
        JPanel settings = new JPanel(new GridLayout(3, 3));
        settings.add(new JLabel("Количество слов:"));
        settings.add(jSdrNumberWords);
        settings.add(jTfdNumberWords);
        settings.add(new JLabel("Время запоминания (сек.):"));
        settings.add(jSdrStorageTime);
        settings.add(jTfdStorageTime);
        settings.add(new JLabel("Время воспроизведения (сек.):"));
        settings.add(jSdrPlaybackTime);
        settings.add(jTfdPlaybackTime);

        JPanel control = new JPanel();
        control.setLayout(new BoxLayout(control, BoxLayout.Y_AXIS));
        control.add(Row(jLblMessageTrain));
        control.add(Row(new JLabel("Осталось (сек.):"), jTextField1, jBtnStart));
        control.add(Row(new JLabel("Слово:"), jTfdInput, jBtnStopPlayback,
                new JLabel("Результат:"), jTfdResult));
        control.add(Row(jLblPlaybackTimeR, jProgressBar1));

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(settings, BorderLayout.NORTH);
        // The list sits in CENTER, so it takes any spare space when the window grows.
        panel.add(new JScrollPane(jLstLoadArray), BorderLayout.CENTER);
        panel.add(control, BorderLayout.SOUTH);
        return panel;
    }

    /**
     * Вкладка упражнений 1_1 и 2: десять полей в две колонки по пять и легенда.
     */
    JPanel CreatePanelTenWords(JButton start, JButton next, JTextField[] words, JTextField[] legend,
            JLabel coef, JSpinner spinner, JTextPane level, JProgressBar timer, JTextField count,
            JLabel message) {
        // The second button starts disabled, still reading Стоп, until a round begins.
        next.setEnabled(false);
        level.setEditable(false);
        // A fixed preferred size keeps a long level description from widening the row.
        level.setPreferredSize(new Dimension(250, 60));

        // The grid fills row by row, so row i holds words[i] and words[i + 5]: fields 0 to 4 form
        // the left column and 5 to 9 the right. Fewer than ten fields throws
        // ArrayIndexOutOfBoundsException.
        JPanel fields = new JPanel(new GridLayout(5, 2, 10, 5));
        for (int i = 0; i < 5; i++) {
            fields.add(words[i]);
            fields.add(words[i + 5]);
        }
        JPanel legends = new JPanel(new GridLayout(4, 1, 0, 5));
        // The loop bound is the array passed in, so more than four legend fields would run past
        // LEGEND and throw.
        for (int i = 0; i < legend.length; i++) {
            legend[i].setText(LEGEND[i]);
            // Zero columns makes the preferred width follow the legend text instead of the twelve
            // columns set by CreateFields.
            legend[i].setColumns(0);
            legends.add(legend[i]);
        }

        JPanel control = new JPanel();
        control.setLayout(new BoxLayout(control, BoxLayout.Y_AXIS));
        control.add(Row(new JLabel("Количество упражнений:"), spinner, level));
        control.add(Row(start, next, new JLabel("Упражнение:"), count, timer));
        control.add(Row(coef));
        control.add(Row(message));

        JPanel panel = new JPanel(new BorderLayout(10, 10));
        panel.add(fields, BorderLayout.CENTER);
        panel.add(legends, BorderLayout.EAST);
        panel.add(control, BorderLayout.SOUTH);
        return panel;
    }

    JPanel CreatePanelExercise3() {
        // Apply starts disabled; the tests show it turns on only after memorising has ended.
        jBtnApplyE3.setEnabled(false);
        // The four by five grid holds exactly the twenty buttons of jBtnWithIcons.
        JPanel icons = new JPanel(new GridLayout(4, 5, 5, 5));
        for (JToggleButton button : jBtnWithIcons) {
            button.setPreferredSize(new Dimension(64, 64));
            icons.add(button);
        }

        JPanel control = new JPanel();
        control.setLayout(new BoxLayout(control, BoxLayout.Y_AXIS));
        control.add(Row(jPgbTimerE3, new JLabel("Результат:"), jLblResultEx3));
        control.add(Row(jLblMessageE3));

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(Row(jComboSelectModel, new JLabel("Время запоминания (сек.):"), jSprTimeMSize,
                jBtnStartE3, jBtnApplyE3), BorderLayout.NORTH);
        panel.add(icons, BorderLayout.CENTER);
        panel.add(control, BorderLayout.SOUTH);
        return panel;
    }

    public static void main(String[] args) {
        // The window is built and shown on the event dispatch thread, and main returns at once.
        SwingUtilities.invokeLater(() -> new DordeVel_2().setVisible(true));
    }
}
