package DordeVel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.Timer;

/**
 * Runs the word-memory drill. Ten words are shown for a timed storage phase, then the fields are
 * cleared so the words can be typed back, and each round is scored out of 100.
 */
public class Exercise2 {
	
	DordeVel_2 parent;

	String fileName = "baseANSI.txt";  // source file
	
	CreateArrayWords A_VSC;
	
	String[] outArray; 
	
	JButton[] arrayBtns = new JButton[5];
	
	JTextField[] arrayFields = new JTextField[10];
	
	JTextField[] arrayFieldsLegend = new JTextField[4];
	
	JProgressBar jPrbTimerStore = new JProgressBar();

	int countNext = 0;  
	
	int summa = 0; // сумма итогов
	
	double total_summa = 0.0; //etc - итог очков 
	
	Color clrIsEmpty = Color.decode("#6699FF"); // для пустых полей
	
	Color clrIsFound = Color.decode("#99FF66"); // для совпадения слов в разброд
	
	Color clrNotice = Color.decode("#FFFF99");  // не полное задание (не в тему задания)
	
	JLabel jLblPrint = new JLabel("");
	
	JLabel jLblMessageE2 = new JLabel("");

	String msgDefault = "Нажмите кнопку \"Начать\"",
		     msgStore = "Запоминайте слова",
		   msgPlayback = "Введите запомнившиеся слова";
	
	JSpinner jSpin = new JSpinner(); 
	JTextPane jTP = new JTextPane();
	JTextField jTtfPrintCountNext = new JTextField();

	// Timer for store
	int countTimerStoreVisualSpacesCombi;
	int startValue;
	Timer timerStorageVisualSpaces;
	
	Exercise2(DordeVel_2 parent) { 
		this.parent = parent;
	}
	
	/**
	 * Builds a fresh one-second timer for every round. The counter counts down from startValue, so
	 * with 15 the storage phase ends on the sixteenth tick, when the counter drops below zero.
	 */
	public void CreateTimerOnProgressBar(){		
		startValue = 15; // Значение в секундах
		countTimerStoreVisualSpacesCombi = startValue;
		jPrbTimerStore.setMaximum(startValue);
		
        ActionListener taskVisualSpacesCombi = new ActionListener() { // Actions that the timer would do
            public void actionPerformed(ActionEvent evt) {
            	countTimerStoreVisualSpacesCombi--;
            	if (countTimerStoreVisualSpacesCombi < 0) {
            		timerStorageVisualSpaces.stop();
            		countTimerStoreVisualSpacesCombi = startValue;
            		
            		ClearFields();
            		SetEditableTrueTextFields(); // Page All Field
            		
        			arrayBtns[1].setText("Принять");
                	jLblMessageE2.setText(msgPlayback);
            		
            	}
            	// This is false on the tick that stopped the timer, so the bar keeps its last
            	// value instead of jumping back to startValue.
            	if (timerStorageVisualSpaces.isRunning()) {
            		jPrbTimerStore.setValue(countTimerStoreVisualSpacesCombi);
            	}
               }
        };
        
        // The field refers only to this newest timer; startExercise calls this method at the start
        // of every round.
        timerStorageVisualSpaces = new Timer(1000, taskVisualSpacesCombi); // repaeat every 1 seconds
	}
	
	/**
	 * The order fixes the indexes. Field i is scored against word i, and focus moves through the
	 * fields in the same order.
	 */
	public void FillArrayTextFields(
			JTextField jTfd1G1, JTextField jTfd2G1, JTextField jTfd3G1, JTextField jTfd4G1, JTextField jTfd5G1,
			JTextField jTfd1G2, JTextField jTfd2G2, JTextField jTfd3G2, JTextField jTfd4G2, JTextField jTfd5G2
			) {
				
		// ВАЖНО!
		// Добавлять в массив нужно строго в том порядке, в котором они идут на форме. Сначала первая колонка, потом вторая.
				
		arrayFields[0] = jTfd1G1;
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
	 * Enter moves focus to the next field and wraps from the last field to the first. Events from
	 * any other source do nothing.
	 */
	public void transferFocusNextField(ActionEvent evt){
		Object src = evt.getSource();
		for (int i=0; i<arrayFields.length;i++){
			if (arrayFields[i] == src){
				if (i < arrayFields.length-1){
					arrayFields[i+1].requestFocus(); // If not last object and next forward
				} else {
					arrayFields[0].requestFocus(); // If last object and next in went to first object
				}
			}
		}
	}	
	
	/**
	 * The button label is the state, so these case strings must exactly match the texts this class
	 * sets on the button.
	 */
	public void BtnStopApplyNext(){
		
		switch (arrayBtns[1].getText()) {
			case "Принять": // Admitted
				AutoInputArrayCheck();
				break;

			case "Далее": // Next
				startExercise();
				arrayBtns[1].setText("Стоп");
				break;
				
			case "Стоп": // Stop
				arrayBtns[1].setText("Принять");
				StopTimerStore();
				break;
				
			}		
		
	}

	public void BtnStartCancel(){
		
		if (arrayBtns[0].getText().equals("Начать")) {	
			// Если кнопка находится в состоянии "Начать"
			arrayBtns[0].setText("Отмена");
			
			startExercise();
		} else {
			// Если кнопка находится в состоянии "Отмена"			
			arrayBtns[0].setText("Начать");
			arrayBtns[1].setEnabled(false);
			arrayBtns[1].setText("Стоп");
			
			CancelExercise();
		}

	}	
	
	// Вариант при создании своего класса
	public void GetObjectAlienClass(JButton jBtnStartLoadArray, JButton jBtnAutoInputCheck) {
		arrayBtns[0] = jBtnStartLoadArray; 
		arrayBtns[1] = jBtnAutoInputCheck;		
	}

		// Вариант для внедренных надстройка конкретно на форме
	public void GetOtherObjects(JLabel jLblPrintVisualCoef, JSpinner jSpinnerL, JTextPane jTplL, JProgressBar jPrbTimer, JTextField jTtfPrintCount, JLabel jLblME2) {
		jLblPrint = jLblPrintVisualCoef;
		jSpin = jSpinnerL;
		jTP = jTplL;
		jPrbTimerStore = jPrbTimer;		
		jTtfPrintCountNext = jTtfPrintCount;
		jLblMessageE2 = jLblME2;		
	}
	
	/**
	 * CountNext runs here, before any scoring, so countNext is at least 1 when CalculateBalls
	 * divides by it.
	 */
	public void startExercise(){	
		
		CreateTimerOnProgressBar();	
		
		A_VSC = new CreateArrayWords(10, fileName);
		
		SetEditableFalseTextFields();
		
		arrayBtns[1].setEnabled(true);
		arrayBtns[1].setText("Стоп");
		jSpin.setEnabled(false);
		
		SetDefaultBackgroundTextFields();
		
		jLblPrint.setText("Коэффициент эффективности:");
		
		CountNext();
		
		// This assumes the word list has at most ten entries, the size of arrayFields. Words are
		// shown in lower case.
		for (int i=0;i<A_VSC.arStr.length;i++){
			arrayFields[i].setText(A_VSC.arStr[i].toLowerCase()); // setText
		}
		
	    timerStorageVisualSpaces.start();
		
	    jLblMessageE2.setText(msgStore);
	    
	}
	
	public void AutoInputArrayCheck(){
		
		summa = 0;
		
		jPrbTimerStore.setValue(startValue);
		
		outArray = new String[10];
		for (int i=0; i<outArray.length; i++) {
			// Input is upper-cased before comparison, so a word scores only if the list holds it
			// in upper case.
			outArray[i] = arrayFields[i].getText().toUpperCase();
		}
		
		// Calculate of numbers
		for (int i=0; i<outArray.length; i++) {
			
			// Ten points go to the right word in the right field and five to a listed word in
			// another field. Ten exact hits give 100, which is printed as a percentage.
			if ( outArray[i].equals(A_VSC.arStr[i]) ) {
				summa = summa + 10;
			}
		
			if (Search(A_VSC.arStr, outArray[i]) != -1 && !outArray[i].equals(A_VSC.arStr[i]) ) {
				summa = summa + 5;
			}
	}	
	
	// This must run before CheckCountNext, which zeroes countNext and total_summa after the last
	// round. In the other order, the average would divide by zero.
	CalculateBalls();
	
	CheckCountNext();
	
	AutoPrintArrayFinish();
				
	}
	
	/**
	 * Only spinner values 1 to 5 change the description; any other value leaves the text as it
	 * was.
	 */
	public void SetLevel() {
		
		int j = (int) jSpin.getValue() ;

		switch (j) {    
			case 1:
				jTP.setText("Упражнение выполнится 1 раз");
				break;
			case 2:
				jTP.setText("Упражнение выполнится 2 раза");
				break;				
			case 3:
				jTP.setText("Точное определение коэффициента эффективности зрительной памяти с пространственными сочетаниями");
				break;
			case 4:
				jTP.setText("Упражнение выполнится 4 раза");
				break;				
			case 5:
				jTP.setText("Упражнение выполнится 5 раз");
				break;
        }
		
    }
	
	/**
	 * The colours come from outArray, the input captured before empty fields are refilled with the
	 * expected words.
	 */
	public void AutoPrintArrayFinish(){

			
		SetEditableFalseTextFields(); // Page All Field
		
		// Coloring cells
		for (int i=0; i<A_VSC.arStr.length; i++ ) {
			
			if ( arrayFields[i].getText().isEmpty() ) {
				arrayFields[i].setBackground(clrIsEmpty);   // Не заполненные поля заполняются автоматически
				arrayFields[i].setText(A_VSC.arStr[i].toLowerCase());
			}
			
			if (Search(A_VSC.arStr, outArray[i]) != -1) {
				arrayFields[i].setBackground(clrIsFound); // Если совпадение слов найдено положительное				
			}
			
			// This overrides the green set just above when the word sits in the wrong field.
			if (Search(A_VSC.arStr, outArray[i]) != -1 && !outArray[i].equals(A_VSC.arStr[i]) ) {	
				arrayFields[i].setBackground(clrNotice); // Слово есть в списке, но стоит на другой позиции
			}						
			
		}
		
	}	
	
	public void SetDefaultBackgroundTextFields(){
		Color clrDefault = Color.white; // Default
		for (int i=0; i<arrayFields.length; i++ ) {
			arrayFields[i].setBackground(clrDefault);
		}
	}
	
	public void SetEditableTrueTextFields(){
		for (int i=0; i<arrayFields.length; i++ ) {
			arrayFields[i].setEditable(true);
		}
	}
	
	public void SetEditableFalseTextFields(){
		for (int i=0; i<arrayFields.length; i++ ) {
			arrayFields[i].setEditable(false);
		}
	}
	
	public void SetLegend(JTextField t1, JTextField t2, JTextField t3, JTextField t4) {
		
		arrayFieldsLegend[0] = t1; 
		arrayFieldsLegend[1] = t2; 
		arrayFieldsLegend[2] = t3; 
		arrayFieldsLegend[3] = t4;	
		
		arrayFieldsLegend[0].setBackground(clrIsFound); // Green - Полное совпадение со значением поля
		arrayFieldsLegend[1].setBackground(clrNotice); // Yellow - Обозначение что такое слово содержится, но в другом координатном значении
		arrayFieldsLegend[2].setBackground(clrIsEmpty); // Blue - Если поле пустое
		arrayFieldsLegend[3].setBackground(Color.white); // White - Не совпадение значние поля со списком слов
	}
	
	public void CancelExercise(){
		
		ClearFields();
		
		SetEditableFalseTextFields();
		
		SetDefaultBackgroundTextFields();
		
		timerStorageVisualSpaces.stop(); // Stopping timer		
		jPrbTimerStore.setValue(startValue); // Set visual to demo timer
		
		countNext = 0;
		
		summa = 0;
		total_summa = 0.0;
		jLblPrint.setText("Коэффициент эффективности:");
		jLblMessageE2.setText(msgDefault);
		jTtfPrintCountNext.setText(null);
		
		jSpin.setEnabled(true);			
		
		// Garbage collector is easier asked to clean up than told really. 
		FullGC.fullGC();
		
	}
	
	/**
	 * Ends the storage phase early, sets the bar to 0 and opens the fields for input.
	 */
	public void StopTimerStore() {
		
		timerStorageVisualSpaces.stop(); // Stopping timer
		jPrbTimerStore.setValue(0); // Set visual to demo timer
		
		ClearFields();
		
		SetEditableTrueTextFields();
		
		jLblMessageE2.setText(msgPlayback);
	
	}
	
	/**
	 * Averages over the rounds so far: rounds scoring 100 and 60 give 160 / 2 = 80 %.
	 */
	public void CalculateBalls(){
	
		// сумма итогов
		total_summa = total_summa + summa;		
		
		DecimalFormat dfTotal = new DecimalFormat("0.##");
		double total;
		total = total_summa / countNext;
		jLblPrint.setText("Коэффициент эффективности: " + dfTotal.format(total) + " %");	// Кэфициент эффективности		
						
	}
	
	/**
	 * Returns the first matching index, or -1. A null element in a throws, while a null key
	 * matches nothing.
	 */
	public int Search(String [] a, String keyOfSearch){
	     for (int i=0; i<a.length; i++){
	          if (a[i].equals(keyOfSearch)) {
	             return i;
	          }
	     }
	     return -1;
	}
	
	public void ClearFields(){
		for (int i=0; i<arrayFields.length;i++){
			arrayFields[i].setText(null);
		}
		
		arrayFields[0].requestFocus(); // First search field get focus
		
	}
	
	public void CountNext(){
		countNext++;
		jTtfPrintCountNext.setText(String.valueOf(countNext) + "/" + jSpin.getValue());
	}
	
	/**
	 * After the last round set on the spinner, the scores reset and the start button gets its
	 * initial label back. Otherwise the second button offers the next round.
	 */
	public void CheckCountNext(){
		
		if (countNext == (int) jSpin.getValue() ) {
			arrayBtns[1].setEnabled(false); // Set Next or Admitted
			jSpin.setEnabled(true);
			countNext = 0;
			total_summa = 0;
			jLblMessageE2.setText(msgDefault);
			arrayBtns[0].setText("Начать");
		} else {
			jLblMessageE2.setText("Нажмите кнопку \"Далее\" или \"Отмена\"");
			arrayBtns[1].setText("Далее");
		}
	}
	
}
