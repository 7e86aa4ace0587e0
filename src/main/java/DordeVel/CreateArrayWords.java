package DordeVel;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Scanner;

public class CreateArrayWords{
    int size; // Размер заданного массива
    String fileName; // Имя преоразуемого файла 
    BufferedReader br; // Буфер чтения
    
    String readingString; // Строка чтения
    String[] arStr; // Массив содержащий значения из файла
    
    // Метод подсчёта количества слов в файле
    int AmountStrFile(String fileName){                
        // Counts whitespace-separated words, not lines, because Scanner.next splits on whitespace.
        // On any failure, including a missing resource, it returns the count reached so far, or 0
        // if the file never opened.
        int counterStrings = 0; // Обнуление переменой 
        try {			                                   
            // The file is read twice. This pass only sets the range for the random positions.
            br = new BufferedReader(new InputStreamReader(this.getClass().getResourceAsStream(fileName), "UTF-8"));
            Scanner scanner = new Scanner(br);            // Создание объекта Scanner
            while(scanner.hasNext()){                     // Запускаем цикл на перебор слов
                readingString = scanner.next();      // Чтение слова из файла 
                counterStrings++;                          // Счётчик учитывающий перечень слов
            }    
            br.close();     
        } catch (Exception ex) {
            System.out.println("Error reading of file:" + ex);
        }    
    	return counterStrings;                                // Возвращаем количество слов
    }
	
    // Конструктор, выбирающий из файла слова со случайными номерами
    CreateArrayWords(int size, String fileName){
        
        this.size = size; // Получение размера заданного массива
        this.fileName = fileName; // Получение имени преоразуемого файла 
        int count = 0; // Счётчик учитывающий перечень слов
        int [] aRandNumStr = new int[size]; // Массив c уникальными значениями в пределах количества входных строк        
        new NoRepeatElements(size, aRandNumStr, AmountStrFile(fileName)); // Вызов метода на генерацию уникальных значений
        // A slot whose position matches no word stays null.
        arStr = new String[aRandNumStr.length]; // Создание нового массива
        try{                
        	 // Открываем файл для чтения по словам text base ANSI
            br = new BufferedReader(new InputStreamReader(this.getClass().getResourceAsStream(fileName), "UTF-8"));
             Scanner scanner = new Scanner(br);            // Создание объекта Scanner
             while(scanner.hasNext()){                     // Запускаем цикл на перебор слов
                readingString = scanner.next();      // Чтение слова из файла 
                count++;                                   // Счётчик учитывающий перечень слов
                // Each value is a 0-based word position, and count is raised before the
                // comparison. A value of 0 selects the first word of the file.
                for (int i = 0; i < aRandNumStr.length; i++) { // Цикл на поиск соответствия ранниых значений и учтанных слов из файла
                    if (aRandNumStr[i] == count - 1) {
                        arStr[i] = readingString; 
                    }
                }
            }
            br.close();
	} catch (FileNotFoundException ex) {
            System.out.println("File not found: " + ex);
        } catch (NullPointerException ex) {
            System.out.println("File not found: " + ex);
        } catch (IOException ex) {
            System.out.println("Error of reading file: " + ex);
        }
    }
}
