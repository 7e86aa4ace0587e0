package DordeVel;

import java.util.Arrays;
import java.util.Random;

/**
    Generate an array of the given size containing unique no-repeating random numbers 
*/

public class NoRepeatElements {
     // size of the desired array
     int size;
     // array which will contain the generated random numbers
     int[] a = new int[size];
     // random generation is the range [0, amount)
     int amount;

     /**
      * Fills the caller's array in place; size must not exceed a.length.
      */
     NoRepeatElements (int size, int[] a, int amount) {
          this.size = size; this.amount = amount;
          generateArray(size, a, amount);
     }
     
     /**
         Generate random numbers in the range [0, amount)
         @param amount The upper bound (exclusive) for random generation
         @return A random number
     */
     public static int GenerateNumber (int amount) {
          // amount must be positive, or nextInt throws IllegalArgumentException.
          Random r = new Random();
          return r.nextInt(amount);
     }
     
     /**
         Find the idx of an element from the array (a)
         @param num The int element used for checking
         @param varArr The array to check 
         @return An integer containing the idx of the element or -1 if the element is not found
     */
     static int getElemIdx (int num, int[] varArr) {
          // Returns the first matching index.
          int idx = -1;
          
          for (int j=0; j < varArr.length; j++) {
               if (varArr[j] == num) {
                    idx = j;
                    break;
               }
          }
          
          return idx;
     }
     
     /**
         Generate array of no-repeating random numbers
         @param size The size of the desired array
         @param a The array which will contain the values
         @param amount The range for random generation
     */
     public static void generateArray (int size, int[] a, int amount) {
          // Only the slots filled so far count as taken, so amount must not be less than size.
          int i = 0; int n;
          
          do {
               n = GenerateNumber(amount);
            if (getElemIdx(n, Arrays.copyOf(a, i)) == -1) {
                    // The generated number has not been previously encoutered 
                    a[i] = n;
                    i++;
               }
          } while (i != size);
     }
}
