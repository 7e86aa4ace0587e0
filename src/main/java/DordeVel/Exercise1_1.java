package DordeVel;

import java.awt.Color;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JTextPane;

/**
 * One visual-memory exercise run as a series: ten words are shown for a timed period with fields
 * locked, then the fields are cleared for typing the words back, and each round is scored and
 * averaged over the series.
 */
public class Exercise1_1 {
    //возьмем произвольный файл с набором слов - fileName
    String fileName = "baseANSI.txt";
    //A_VSC - arrayVisualSpacesCombi - служебный класс для
    //загрузок набора слов
    CreateArrayWords A_VSC;
    //массив для получения данных из текстовых полей программы
    String outArray[];
    //"выпадающий" список для сбора и помещения ссылок на кнопки
    JButton arrayBtns[] = new JButton[4];
    //"выпадающий" список для сбора и помещения ссылок на текстовые поля
    JTextField arrayFields[] = new JTextField[10];
    //"выпадающий" список для сбора и помещения ссылок
    //на текстовые поля легенды
    JTextField arrayFieldsLegend[] = new JTextField[4];
    //хранилище для таймера
    JProgressBar jPrbTimerStore = new JProgressBar();
    //хранит порядковый номер упражнения
    int countNext = 0;
    //максимальное количество слов = 10
    //в каждом упражнении нужно угадать 10 слов
    int summa = 0;
    /**
     * Sum of round scores in the series; the shown coefficient is total_summa / countNext, e.g.
     * rounds of 80 and 60 give 140 / 2 = "70 %", and 73.333 prints as "73.33".
     */
    double total_summa = 0;    
    //цвета текстовых полей
    //для визуализации процесса программы
    Color clrIsEmpty = Color.decode("#6699FF");
    /**
     * Green: the word is in the list, at its own position.
     */
    Color clrIsFound = Color.decode("#99FF66");
    /**
     * Yellow: the word is in the list, but at another position.
     */
    Color clrNotice = Color.decode("#FFFF99");
    //вывод расчетной информации
    javax.swing.JLabel jLblPrint = new javax.swing.JLabel("");
    //визуализация внутреннего состояния задачи
    javax.swing.JLabel jLblMessageE1_1 = new JLabel("");

    //визуализация внутреннего состояния задачи
    String msgDefault    = "Нажмите кнопку \"Начать\"";
    /**
     * Shown while the timer runs and fields are locked.
     */
    String msgStore      = "Запоминайте слова";
    /**
     * Shown once the fields are cleared and editable.
     */
    String msgPlayback   = "Введите запомнившиеся слова";
    
    //объект, ссылается на счетчик количества упражнений
    JSpinner jSpin = new JSpinner();
    //объект, ссылается на объект, содержащий текстовую задачу
    JTextPane jTP = new JTextPane();
    //текстовое поле с визуализацией данных
    JTextField jTtfPrintCountNext = new JTextField();
    //счетчик таймера
    int countTimerStoreVisualSpacesCombi;
    //стартовое значение
    int startValue;
    //таймер на время
    javax.swing.Timer timerStorageVisualSpaces;

    /**
     * основная инициализация
     */
    public void CreateTimerOnProgressBar(){
        //стартовое значение для таймера
        startValue = 15;
        //копируем его в переменную счета
        countTimerStoreVisualSpacesCombi = startValue;
        //стартовое значение для хранилища
        jPrbTimerStore.setMaximum(startValue);
        //основная задача таймера
        java.awt.event.ActionListener taskVisualSpacesCombi = new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                countTimerStoreVisualSpacesCombi--;                
                // The count is decremented before the check, so with startValue 15 and a 1000 ms
                // delay the bar shows 14 down to 0 and the 16th tick, about 16 seconds after
                // start, ends memorizing.
                if (countTimerStoreVisualSpacesCombi < 0) {
                    //если время истекло
                    //останавливаем таймер
                    timerStorageVisualSpaces.stop();
                    // Reset so a timer that is started again counts from the full value.
                    countTimerStoreVisualSpacesCombi = startValue;
                    //делаем поля ввода доступным
                    SetEditableTrueTextFields();
                    //подписываем кнопку "Принять"
                    arrayBtns[1].setText("Принять");
                    //очищаем поля ввода
                    ClearFields();
                    //подписываем внутреннее состояние задачи
                    jLblMessageE1_1.setText(msgPlayback);
                }
                // After the stop above, the count has been reset to startValue, so this check
                // keeps the bar from jumping back to full when memorizing ends.
                if (timerStorageVisualSpaces.isRunning())
                    //если таймер еще в работе
                    //возвращаем текущее время в хранилище-прогрессбар
                    jPrbTimerStore.setValue(countTimerStoreVisualSpacesCombi);
            }
        };
        //создаем таймер
        timerStorageVisualSpaces = new javax.swing.Timer(1000, taskVisualSpacesCombi);
    }

    /**
     * загрузка текстовых полей программы
     * @param jTfd1G1
     * @param jTfd2G1
     * @param jTfd3G1
     * @param jTfd4G1
     * @param jTfd5G1
     * @param jTfd1G2
     * @param jTfd2G2
     * @param jTfd3G2
     * @param jTfd4G2
     * @param jTfd5G2
     */
    public void FillArrayTextFields(
            javax.swing.JTextField jTfd1G1,
            javax.swing.JTextField jTfd2G1,
            javax.swing.JTextField jTfd3G1,
            javax.swing.JTextField jTfd4G1,
            javax.swing.JTextField jTfd5G1,
            javax.swing.JTextField jTfd1G2,
            javax.swing.JTextField jTfd2G2,
            javax.swing.JTextField jTfd3G2,
            javax.swing.JTextField jTfd4G2,
            javax.swing.JTextField jTfd5G2){
        //собираем в массив все текстовые поля программы
        arrayFields[0] = jTfd1G1;
        // Array order is word order: field i is scored against stored word i, and Enter moves
        // focus from i to i+1.
        arrayFields[1] = jTfd2G1;
        arrayFields[2] = jTfd3G1;
        arrayFields[3] = jTfd4G1;
        arrayFields[4] = jTfd5G1;
        arrayFields[5] = jTfd1G2;
        arrayFields[6] = jTfd2G2;
        arrayFields[7] = jTfd3G2;
        arrayFields[8] = jTfd4G2;
        arrayFields[9] = jTfd5G2;
    }

    /**
     * передователь фокуса между полями ввода
     * @param evt
     */
    public void transferFocusNextField(java.awt.event.ActionEvent evt){
        //получаем источник события
        Object src = evt.getSource();
        // The last field wraps focus back to the first.
        for (int i = 0; i < arrayFields.length; i++) {
            //сверяем
            if(arrayFields[i] == src){
                //если порядковый номер не 10-й
                //передаем из него фокус в соседний
                if(i < arrayFields.length-1)
                    arrayFields[i+1].requestFocus();
                else
                    //иначе в первый
                    arrayFields[0].requestFocus();
            }
        }
    }

    /**
     * ссылка на кнопку запуска программой
     * @param jBtnStartLoadArray
     * @param jBtnAutoInputCheck 
     */
    public void GetObjectAlienClass(javax.swing.JButton jBtnStartLoadArray,
            javax.swing.JButton jBtnAutoInputCheck){
        // Index 0 is the start/cancel button, index 1 the stop/apply/next button that the rest of
        // the class drives.
        arrayBtns[0] = jBtnStartLoadArray;
        arrayBtns[1] = jBtnAutoInputCheck;
    }

    /**
     * действие кнопки "Стоп"/"Принять"/"Далее" в зависимости от ее надписи
     */
    public void BtnStopApplyNext(){
        // The button text is the state: "Стоп" while memorizing, "Принять" while typing, "Далее"
        // between rounds. Labels set elsewhere must match these strings exactly.
        switch (arrayBtns[1].getText()) {
            case "Принять":
                //если видим надпись "Принять", запускаем проверку
                //которые стартует после приема введенных пользователем данных
                AutoInputArrayCheck();
                break;
            case "Далее":
                //если видим надпись "Далее", запускаем упражнение
                startExercise();
                arrayBtns[1].setText("Стоп");
                break;
            case "Стоп":
                //если видим надпись "Стоп", останавливаем упражнение
                arrayBtns[1].setText("Принять");
                StopTimerStore();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the placeholder components created with the fields; until this is called, labels,
     * spinner and progress bar updates go to components that are never displayed.
     */
    public void GetOtherObjects(JLabel jLblPrintVisualCoef,
            JSpinner jSpinnerL, JTextPane jTplL, JProgressBar jPrbTimer,
            JTextField jTtfPrintCount, JLabel jLblME1_1){
        this.jLblPrint = jLblPrintVisualCoef;
        this.jSpin = jSpinnerL;
        this.jTP = jTplL;
        this.jPrbTimerStore = jPrbTimer;
        this.jTtfPrintCountNext = jTtfPrintCount;
        this.jLblMessageE1_1 = jLblME1_1;
    }

    /**
     * запуск тренингового упражнения программой
     */
    public void startExercise(){
        //заново загружаем таймер
        CreateTimerOnProgressBar();
        //загружаем слова в хранилище
        A_VSC = new CreateArrayWords(10, fileName);
        //делаем поля ввода недоступными для редактирования
        //на время запоминания
        SetEditableFalseTextFields();        
        // Re-enabled here because cancelling or finishing a series disables it.
        arrayBtns[1].setEnabled(true);
        //меняем текст
        arrayBtns[1].setText("Стоп");
        //убираем счетчик упражнений, чтобы во время не менять значение
        jSpin.setEnabled(false);
        //задаем стандартный цвет у полей ввода
        SetDefaultBackgroundTextFields();
        //стандартный текст
        jLblPrint.setText("Коэффициент эффективности:");
        //вывод визуализации процесса
        CountNext();
        //загрузка слов в поля ввода
        //все буквы преобразуются к нижнему регистру
        for (int i = 0; i < A_VSC.arStr.length; i++) {
            // The loop runs over the stored words but writes into the ten fields, so a list longer
            // than ten would run past arrayFields.
            arrayFields[i].setText(A_VSC.arStr[i].toLowerCase());
        }
        //запуск таймера
        timerStorageVisualSpaces.start();
        //вывод внутреннего состояния задачи
        jLblMessageE1_1.setText(msgStore);
    }

    /**
     * устанавливаем текст на кнопке,
     * чтобы задать определенный ход программы
     */
    public void BtnStartCancel(){
        // At the end of a series arrayBtns[0] is set back to "Начать"; this check sees that only
        // if the same button was passed to GetObjectAlienClass.
        if (parent.jBtnStartLoadArray1.getText().equals("Начать")) {
            //если на кнопке старта надпись "Начать"
            //то меняем на "Отмена"
            parent.jBtnStartLoadArray1.setText("Отмена");
            //и запускаем старт программы
            startExercise();
        }else{
            // Disabled until startExercise enables it again, so the check cannot run without a
            // round in progress.
            arrayBtns[1].setEnabled(false);
            //присваиваем текст
            arrayBtns[1].setText("Стоп");
            //на стартовой кнопке задаем текст
            parent.jBtnStartLoadArray1.setText("Начать");
            //очищаем поля ввода
            ClearFields();
            //делаем поля ввода недоступными
            SetEditableFalseTextFields();
            //устанавливаем стандартный цвет у полей ввода
            SetDefaultBackgroundTextFields();
            //стопорим таймер
            timerStorageVisualSpaces.stop();
            //возвращаем полоску таймера в начальное состояние
            jPrbTimerStore.setValue(startValue);
            //подготовка для отсчета
            countNext = 0;
            // Cancelling drops the whole series so the next start is round 1 with no accumulated
            // score.
            summa = 0;
            total_summa = 0;
            //стандартный текст
            jLblPrint.setText("Коэффициент эффективности:");
            //вывод внутреннего состояния задачи
            jLblMessageE1_1.setText(msgDefault);
            //очищаем табло визуализации процесса
            jTtfPrintCountNext.setText(null);
            //снова делаем доступным счетчик упражнений
            jSpin.setEnabled(true);
            //вызов принудительной сборки мусора
            FullGC.fullGC();
        }
    }

    /**
     * производит автоматическую проверку введенных пользователем данных
     */
    public void AutoInputArrayCheck(){
        // Only this round's points are reset here; total_summa keeps growing across the series
        // until it ends or is cancelled.
        summa = 0;
        //возвращаем полоску таймера в начальное состояние
        jPrbTimerStore.setValue(startValue);
        //создаем массив для сбора текущих данных
        outArray = new String[10];
        //загружаем слова из текстовых полей в массив
        //все буквы преобразуем к верхнему регистру
        //для визуальной корректности
        for (int i = 0; i < outArray.length; i++) {
            // Exactly ten fields are read, and A_VSC.arStr[i] is indexed for each of them, so the
            // loaded word list must have ten entries.
            outArray[i] = arrayFields[i].getText().toUpperCase();
        }
        //стандартный цикл
        for (int i = 0; i < outArray.length; i++) {
            // A word counts 10 only at its own position and 5 anywhere else; the two cases exclude
            // each other, so ten exact words give 100. The typed text is upper-cased and compared
            // case-sensitively, so it only matches stored words that are themselves upper case.
            if(outArray[i].equals(A_VSC.arStr[i])){
                //если само слово найдено, и оно находится на нужной позиции
                summa += 10;
            }
            //проверка наличия слова
            int idx = Search(A_VSC.arStr, outArray[i]);
            //idx не равно -1, значит, слово есть
            //проверяем так же, что оно не находится на нужной позиции
            if(idx != -1 && !outArray[i].equals(A_VSC.arStr[i])){
                //если слово найдено, но не находится на нужной позиции
                summa += 5;
            }
        }
        //вызываем поиск общего балла
        CalculateBalls();
        //проверяем состояние счетчика
        CheckCountNext();
        //производим отчет визуально
        AutoPrintArrayFinish();
    }

    /**
     * вставка данных в объект, содержащий данные для визуального освоения
     */
    public void SetLevel(){
        // The cast requires the spinner to hold Integer values; values other than 1 to 5 leave the
        // text unchanged.
        int j = (int) jSpin.getValue();
        switch (j) {
            case 1:
                jTP.setText("Упражнение выполнится 1 раз");
                break;
            case 2:
                jTP.setText("Упражнение выполнится 2 раза");
                break;
            case 3:
                jTP.setText("Точное определение коэффициента эффективности зрительной памяти");
                break;
            case 4:
                jTP.setText("Упражнение выполнится 4 раза");
                break;
            case 5:
                jTP.setText("Упражнение выполнится 5 раз");
                break;
            default:
                break;
        }
    }

    /**
     * непосредственно делает отчет визуально
     * через JTextField
     */
    public void AutoPrintArrayFinish(){
        //делаем поля ввода недоступными
        SetEditableFalseTextFields();
        // The colour checks below use outArray, taken before the stored word is written into empty
        // fields, so a filled-in empty field stays blue.
        for (int i = 0; i < A_VSC.arStr.length; i++) {
            //сверяем слова с исходным массивом,
            //если нашли, закрашиваем
            //в соотвествии с легендой
            
            //закрашивает полностью пустые поля
            if(arrayFields[i].getText().isEmpty()){
                //закрашивает квадраты с надписями
                arrayFields[i].setBackground(clrIsEmpty);
                //пишет в блок исходное слово
                arrayFields[i].setText(A_VSC.arStr[i].toLowerCase());
            }
            //закрашивает квадраты цветом, обозначающим,
            //если совпадение есть
            if(Search(A_VSC.arStr, outArray[i]) != -1)
                arrayFields[i].setBackground(clrIsFound);
            // Runs after the green check so a word present at the wrong position ends up yellow;
            // words not found keep the white set when the round started.
            if(Search(A_VSC.arStr, outArray[i]) != -1)
                //если слово найдено, но не находится на нужной позиции
                if(!outArray[i].equals(A_VSC.arStr[i]))
                    //закрашиваем квадраты цветом,
                    //обозначающим, что слово найдено,
                    //но не находится на нужной позиции
                    arrayFields[i].setBackground(clrNotice);           
        }
    }

    /**
     * устанавливает стандартный цвет
     */
    public void SetDefaultBackgroundTextFields(){
        // White also serves as the "not found" legend colour.
        Color clrDefault = Color.white;
        for (int i = 0; i < arrayFields.length; i++)
            //для каждого текстового поля выставляем белый цвет
            arrayFields[i].setBackground(clrDefault);
    }

    /**
     * устанавливаем возможность редактировать текстовые поля
     */
    public void SetEditableTrueTextFields(){
        for (int i = 0; i < arrayFields.length; i++) {
            arrayFields[i].setEditable(true);
        }
    }

    /**
     * устанавливаем запрет на редактирование текстовых полей
     */
    public void SetEditableFalseTextFields(){
        for (int i = 0; i < arrayFields.length; i++) {
            arrayFields[i].setEditable(false);
        }
    }

    /**
     * получает объекты, содержашие информацию по легенде
     * @param t1
     * @param t2
     * @param t3
     * @param t4 
     */
    public void SetLegend(
            javax.swing.JTextField t1,
            javax.swing.JTextField t2,
            javax.swing.JTextField t3,
            javax.swing.JTextField t4
            ){
        //загрузка в массив все поля легенды
        arrayFieldsLegend[0] = t1;
        arrayFieldsLegend[1] = t2;
        arrayFieldsLegend[2] = t3;
        arrayFieldsLegend[3] = t4;
        //задается цвет для текстового поля,
        //визуализирующее, что слово найдено
        arrayFieldsLegend[0].setBackground(clrIsFound);
        //задается цвет для текстового поля,
        //визуализирующее, что слово найдено,
        //но не находтся на нужной позиции
        arrayFieldsLegend[1].setBackground(clrNotice);
        //задается цвет для текстового поля,
        //визуализирующее, что поле пустое
        //под ним выводим слово из набора слов
        arrayFieldsLegend[2].setBackground(clrIsEmpty);
        //задается цвет для текстового поля,
        //визуализирующее, что слово не найдено
        arrayFieldsLegend[3].setBackground(Color.white);
    }

    /**
     * остановка хранилища-таймера
     */
    public void StopTimerStore(){
        // The timer is stopped first; otherwise its tick at -1 would clear the fields again while
        // the user is already typing.
        timerStorageVisualSpaces.stop();
        //убираем полоску таймера
        jPrbTimerStore.setValue(0);
        //делаем поля ввода доступным
        SetEditableTrueTextFields();
        //вызываем метод по очистке поля ввода
        ClearFields();
        jLblMessageE1_1.setText(msgPlayback);
    }

    /**
     * расчет общего балла
     */
    public void CalculateBalls(){
        //сложение всего балла с добавками в каждом упражнении
        total_summa += summa;
        //здесь задается формат вывода
        DecimalFormat dfTotal = new DecimalFormat("0.##");
        //производим расчет среднего балла по числу упражнений
        double total = total_summa / countNext;
        //выводим баллы
        jLblPrint.setText("Коэффициент эффективности: " + dfTotal.format(total) + " %");
    }

    /**
     * поиск наличия слова и возвращение знака
     * с его порядковым номером
     * @param a
     * @param keyOfSearch
     * @return 
     */
    public int Search(String[] a, String keyOfSearch){
        //в цикле по длине массива
        for (int i = 0; i < a.length; i++) {
            //пока ключ не найден
            if (a[i].equals(keyOfSearch)) {
                // The first matching index is returned, so a word stored twice always resolves to
                // its earlier position.
                return i;
            }
        }
        return -1;
    }

    /**
     * очистка текстовых полей
     */
    public void ClearFields(){
        //в цикле по длине массива
        //очищаем строки
        for (int i = 0; i < arrayFields.length; i++)
            arrayFields[i].setText(null);
        //переносим фокус на первое поле
        arrayFields[0].requestFocus();
    }

    /**
     * счетчик упражнений и вывод в визульный блок
     */
    public void CountNext(){
        // Runs at the start of each round, so countNext is at least 1 when the round is scored and
        // the average never divides by zero.
        countNext++;        
        // Shows progress as "round/total", e.g. "2/5".
        jTtfPrintCountNext.setText(
                String.valueOf(countNext) + "/" +
                jSpin.getValue());
    }

    /**
     * производит проверку на числовом уровне по-разному
     * в зависимости от уровня
     */
    public void CheckCountNext(){
        //если нужный уровень совпадает
        //со значением в счетчике
        if(countNext == (int) jSpin.getValue()){
            // The spinner is locked during a series, so the target number of rounds cannot change
            // halfway through.
            arrayBtns[1].setEnabled(false);
            //активируем обратно счетчик данных
            jSpin.setEnabled(true);
            //вернемся в состояние "с нуля"
            countNext = 0;
            // This reset happens after the score for the round has been calculated; zeroing
            // countNext first would make the average divide by zero.
            total_summa = 0;
            //стандартное состояние внутреннего состояния задачи
            jLblMessageE1_1.setText(msgDefault);
            // Returns the start button to "Начать" so its next press starts a new series instead
            // of cancelling.
            arrayBtns[0].setText("Начать");
        }else{
            //гипотетически уровень еще не порадил
            jLblMessageE1_1.setText("Нажмите кнопку \"Далее\" или \"Отмена\"");
            //присвоим заново надпись \"Далее\"
            arrayBtns[1].setText("Далее");
        }
    }
    
    
    /**
     * Used only to read and set the text of the start button.
     */
    DordeVel_2 parent;
    
    //ссылка на внешний класс
    Exercise1_1(DordeVel_2 parent){
        this.parent = parent;
    }
}
