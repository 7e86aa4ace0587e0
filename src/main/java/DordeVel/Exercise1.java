/*
 * Runs a word-memorisation drill on the window held in parent. A start press draws random words
 * through CreateArrayWords and lists them, then one-second ticks of timer count down the storage
 * time. When that ends, timerPlayback counts the playback time while the user types words back.
 * Typed words that match a chosen word are counted once each and put at the top of the list. When
 * playback runs out or every word is found, ShowLastWords adds the missed words in angle brackets
 * and unlocks the sliders. The timers and handlers share dlm, answers, arrayWords and the
 * counters, so a start press must come first.
 */
package DordeVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;

public class Exercise1 {
    DordeVel_2 parent;                  // Переменная с указателем на главный класс
    /**
     * Passed to CreateArrayWords, which opens it with getResourceAsStream on its class, so a
     * relative name is looked up in the DordeVel package.
     */
    String fileName = "baseANSI.txt";      // Имя файла
    DefaultListModel dlm;                   // Модель списка слов
    CreateArrayWords arrayWords;            // Объект основного класа для выбора массива
    ArrayList <String> answers;             // Список ответов
    /**
     * Created with length zero on each start and used as the typed template for answers.toArray.
     */
    String [] arrayInputUser;               // Массив для хранения ответов от пользователя    
    int countAnswers = 0;                   // Счётчик для учёта правильных ответов
    int delay = 1000;                       // Задержка в миллисекундах
    int countTimerPlayback = 0;                // Количество итераций времени воспроизвдения
    /**
     * Set to startValue on start and lowered once per tick of timer.
     */
    int countTimer;                              // Счётчик оставшегося времени запоминания           
    int startValue;                         // Заданное значение в настройках
    
    Exercise1(DordeVel_2 parent) { // Конструктор для подключения к графическому интефейсу
    	this.parent = parent;
    }
    
    public void SetValuesWithWindow() { // Метод для установки текстовых компонентов
    	parent.jTextField1.setText(String.valueOf(parent.jSdrStorageTime.getValue()));
        parent.jTfdInput.setEnabled(false);
        parent.jBtnStopPlayback.setEnabled(false);
        parent.jTfdNumberWords.setText(String.valueOf(parent.jSdrNumberWords.getValue()));
        parent.jTfdResult.setText("0/"+parent.jSdrNumberWords.getValue());
        parent.jTfdStorageTime.setText(String.valueOf(parent.jSdrStorageTime.getValue()));
        parent.jTfdPlaybackTime.setText(String.valueOf(parent.jSdrPlaybackTime.getValue()));
        parent.setLocationRelativeTo(null); // Отображаем окно по центру экрана
        parent.setIconImage(new ImageIcon(getClass().getResource("icon.png")).getImage()); //Установка иконки приложения    
    }
    
    /**
     * Trace for a storage time of 3: the ticks show 2, 1 and 0, and the fourth tick makes
     * countTimer -1 and switches to playback.
     */
    ActionListener task = new ActionListener(){                  // Обработка событий запланированного события
        public void actionPerformed(ActionEvent evt){
            countTimer--;                                       // Уменьшается на единицу счётчик        
            if(countTimer < 0) {                   // Срабатывает если счётчик меньше нуля
                timer.stop();                       // Останавливаем время
                timerPlayback.start();              // Запуск счётчика воспроизведения
                dlm.clear();                        // Очистка списка для прослушивания
                parent.jLblMessageTrain.setText("Воспроизведите слова в любом порядке");
                parent.jTfdInput.setEnabled(true);  // Группа элементов восстанавливается
                parent.jTfdInput.requestFocus(true);
                parent.jBtnStopPlayback.setEnabled(true);
                parent.jBtnStart.setEnabled(false);
            }
            // After the switch in the same tick the timer is stopped, so -1 is never shown.
            if(timer.isRunning()) {                 // Отображаем значение таймера если он запущен
                parent.jTextField1.setText(String.valueOf(countTimer));
            }
        }
    };
    /**
     * A Swing Timer fires its listener on the event dispatch thread every delay milliseconds until
     * stopped.
     */
    Timer timer = new Timer(delay, task); // Задержка времени таймера
    
    ActionListener taskPerformerPlayback = new ActionListener() {                  // Обработка событий запланированного события
        public void actionPerformed(ActionEvent evt){
            // The limit is read again on every tick, but the slider is disabled while a round
            // runs.
            int finish = parent.jSdrPlaybackTime.getValue(); //Конечное значение времени воспроизведения            
            parent.jLblPlaybackTimeR.setText("Время воспроизведения (сек.): " + countTimerPlayback);
            parent.jProgressBar1.setMaximum(finish);
            countTimerPlayback++;
            // Trace for a limit of 5: the label shows 0 to 5, and on the sixth tick the counter
            // becomes 6 and playback ends.
            if (countTimerPlayback > finish) {
                timerPlayback.stop();
                parent.jLblMessageTrain.setText("Нажмите \"Старт\"");
                parent.jBtnStart.setText("Старт");
                parent.jTfdInput.setText("");
                parent.jTfdInput.setEnabled(false);
                parent.jBtnStart.setEnabled(true);
                parent.jBtnStopPlayback.setEnabled(false);
                // The timer is already stopped here, so ShowLastWords skips its own reset branch,
                // and this block does that reset itself.
                ShowLastWords();
                countTimerPlayback = 0;
            }
            // The bar keeps its last value after the stop.
            if(timerPlayback.isRunning()) {
            	parent.jProgressBar1.setValue(countTimerPlayback);
            }
        }
    };    
    // Таймер времени воспроизведения
    Timer timerPlayback = new Timer(delay, taskPerformerPlayback);
    // Процедура установки параметров на главном окне
    public void BtnStartLoadArrayExerciseMain() {
                        
        // The button caption is the only record of whether a round is running.
        if(parent.jBtnStart.getText().equals("Старт")){
            timer.start();
            startValue = parent.jSdrStorageTime.getValue();
            countTimer = startValue;
            parent.jProgressBar1.setValue(0);
            parent.jSdrNumberWords.setEnabled(false);
            parent.jSdrStorageTime.setEnabled(false);
            parent.jSdrPlaybackTime.setEnabled(false);
            countAnswers = 0;
            // The slider value sets how many words are drawn, and the file is read again on every
            // start.
            arrayWords = new CreateArrayWords(parent.jSdrNumberWords.getValue(), fileName);
            dlm = new DefaultListModel(); 
            answers =  new ArrayList<String>();
            arrayInputUser = new String[answers.size()];
            // The list first shows the drawn words in the order of their slots.
            for (int i = 0; i < arrayWords.arStr.length; i++) dlm.addElement(arrayWords.arStr[i]);            
            parent.jLstLoadArray.setModel(dlm);
            parent.jLstLoadArray.clearSelection();
            parent.jTfdResult.setText(String.valueOf(countAnswers) + "/" +  arrayWords.arStr.length);
            parent.jTfdInput.setText("");
            parent.jBtnStart.setText("Стоп");
            parent.jLblMessageTrain.setText("Запоминайте слова");            
        } else {
            // Pressing stop ends the storage phase early and goes straight to playback through
            // BtnStopTimerStorage.
            parent.jBtnStart.setText("Старт");
            BtnStopTimerStorage();    
        }                
    }
    
    /**
     * Counts how often answer already appears among the accepted answers, so a repeated word can
     * be rejected.
     */
    public int AmountElements(String answer) {
        int counter = 0;
        String [] aUser = answers.toArray(arrayInputUser);
        for (int i = 0; i < aUser.length; i++) {
            if (answer.equals(aUser[i])) counter++;
        }
        return counter;
    }
    
    public void TfdInputValue() {              
        // The input is upper-cased before an exact equals, so it can match only a chosen word with
        // no lower-case letters.
        String answer = parent.jTfdInput.getText().toUpperCase();
        Boolean flagF =  false;
        for (int i = 0; i < arrayWords.arStr.length; i++) {
            if (answer.equals(arrayWords.arStr[i])) flagF = true;                
        }
        // A word is accepted only if it is one of the chosen words and is not already in answers,
        // so entering it twice adds nothing. Rejected text stays in the field.
        if(flagF && AmountElements(answer) < 1) {
            answers.add(answer); // Добавляем в список содержимое answer
            dlm.add(0, answer);
            countAnswers++;
            parent.jTfdResult.setText(String.valueOf(countAnswers) + "/" + arrayWords.arStr.length);
            parent.jTfdInput.setText(null);
            parent.jTfdInput.requestFocus(true);
            // Finding every word ends the round at once, without waiting for the playback time to
            // run out.
            if(countAnswers == arrayWords.arStr.length) {
                ShowLastWords();
            }
        }
    }
    
    /**
     * Copies a changed slider value into its text field. A change in the word count also resets
     * the result to 0 over the new count.
     */
    public void SdrSetValueSettings(ChangeEvent e) {                
        Object src = e.getSource();   // Создаём источник событий
        // Изменение количества слов
        if (src == parent.jSdrNumberWords) {            
            parent.jTfdNumberWords.setText(String.valueOf(parent.jSdrNumberWords.getValue()));
            // Вместе с количеством слов изменяется результат прослушивания
            parent.jTfdResult.setText("0/" +  String.valueOf(parent.jSdrNumberWords.getValue()));
        }
        if (src == parent.jSdrStorageTime) {
            parent.jTfdStorageTime.setText(String.valueOf(parent.jSdrStorageTime.getValue()));
            parent.jTextField1.setText(String.valueOf(parent.jSdrStorageTime.getValue()));            
        }
        if (src == parent.jSdrPlaybackTime) {
            parent.jTfdPlaybackTime.setText(String.valueOf(parent.jSdrPlaybackTime.getValue()));
        }
    }
    
    // Процедура остановки вывода слова
    public void BtnStopTimerStorage(){                
        // Does nothing unless the storage countdown is running. It then makes the same switch to
        // playback as the countdown reaching below zero.
        if(timer.isRunning()){
            timer.stop();
            timerPlayback.start();
            parent.jBtnStopPlayback.setEnabled(true);
            parent.jTfdInput.setEnabled(true);
            parent.jTfdInput.requestFocus();
            parent.jBtnStart.setEnabled(false);             
            dlm.clear();
            parent.jLblMessageTrain.setText("Воспроизведите слова в любом порядке");
        }        
    }
    
    // Завершение упражнения с показом слов которые не были введены
    public void ShowLastWords() {
        // Puts the storage-time display back to the value chosen at start.
        parent.jTextField1.setText(String.valueOf(startValue));
        // Runs when the round ends by finding every word or from another caller while playback is
        // running. It makes the same reset as the end of the playback timer.
        if(timerPlayback.isRunning()) {
            
            timerPlayback.stop();
            countTimerPlayback = 0;
            parent.jTfdInput.setText("");
            parent.jTfdInput.setEnabled(false);
            parent.jBtnStopPlayback.setEnabled(false);
            parent.jBtnStart.setEnabled(true);
            parent.jLblMessageTrain.setText("Нажмите \"Старт\"");
            parent.jBtnStart.setText("Старт");
        }
        try {                       
            // The sort is needed because binarySearch only gives reliable results on a sorted
            // array.
            arrayInputUser = answers.toArray(arrayInputUser); // Передаём значения answers в массив
            Arrays.sort(arrayInputUser); // Сортировка массива
            for (int i = 0; i < arrayWords.arStr.length; i++) {
                // A negative result means the word was never entered, so it is added to the list
                // in angle brackets.
                if(Arrays.binarySearch(arrayInputUser, arrayWords.arStr[i]) <= -1) {
                    dlm.addElement("<" + arrayWords.arStr[i] + ">");
                }
            }
            // Removing all of its own elements empties answers for the next round.
            answers.removeAll(answers);
            parent.jSdrNumberWords.setEnabled(true);
            parent.jSdrStorageTime.setEnabled(true);
            parent.jSdrPlaybackTime.setEnabled(true);
        }  catch(Exception e) {
           System.err.println("Error: " + e);
        }
        FullGC.fullGC();
    }    
}
