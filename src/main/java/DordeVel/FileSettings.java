/*
 * Saves seven control values from the parent window to a settings file and loads them back into
 * those controls. writeFile copies each slider, combo-box index and spinner value into the int
 * fields, then writes them on one line as space-separated key:value pairs. readerFile scans that
 * line in the same key order and pushes each number straight into its control. Input/output errors
 * are only printed to standard error.
 */
package DordeVel;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Scanner;

public class FileSettings {
	
DordeVel_2 parent;
	
/**
 * Relative name, so the file is resolved against the process's working directory.
 */
String fileName = "settings.ini";


    /**
     * Hold the values from the last writeFile call; readerFile never updates them.
     */
    int SdrNumberWords;
    int SdrStorageTime;    
    int SdrPlaybackTime;
    
    int ComboSelectModel;
    int SprTimeMSize;
    
    int SpinnerLevel;
    int SpinnerLevel1;

	FileSettings (DordeVel_2 parent) { 
		this.parent = parent;
	}
    
	public void writeFile() {
			  try {
				  SdrNumberWords = parent.jSdrNumberWords.getValue();
					SdrStorageTime = parent.jSdrStorageTime.getValue();
					SdrPlaybackTime = parent.jSdrPlaybackTime.getValue();
					
					ComboSelectModel = parent.jComboSelectModel.getSelectedIndex(); // Get number element selected from comboBox
					SprTimeMSize = (int) parent.jSprTimeMSize.getValue();
					
					SpinnerLevel = (int) parent.jSpinnerLevel.getValue();
					SpinnerLevel1 = (int) parent.jSpinnerLevel1.getValue();

					// FileWriter with no append flag replaces any earlier contents, so the file
					// only ever holds the latest snapshot.
					FileWriter fout = new FileWriter(fileName);
					// With a word count of 10, for example, the line starts "SdrNumberWords:10
					// SdrStorageTime:" and has no trailing space after the last value.
					fout.write(new StringBuilder()
							.append("SdrNumberWords:").append(SdrNumberWords).append(" ")
			                .append("SdrStorageTime:").append(SdrStorageTime).append(" ")
			                .append("SdrPlaybackTime:").append(SdrPlaybackTime).append(" ")
			                .append("ComboSelectModel:").append(ComboSelectModel).append(" ")
			                .append("SprTimeMSize:").append(SprTimeMSize).append(" ")
			                .append("SpinnerLevel:").append(SpinnerLevel).append(" ")
			                .append("SpinnerLevel1:").append(SpinnerLevel1)
			                .toString()
							);
					fout.close();
					
				  } catch (IOException e){
				   System.err.println(e); 
				  }
	}
	
	public void readerFile() {
		
		try {
		    File fileCheckE = new File(fileName); // Check the file
		    // If the file is absent, every control keeps its current value.
		    if(fileCheckE.exists()) { // Если файл существует
		    	
				FileReader fin = new FileReader(fileName);
				Scanner src = new Scanner(fin);

	                while (src.hasNext()) { // while no EOF yet

	                    // Make set filed from file
	                    src.findInLine("SdrNumberWords:"); // skip to the key
	                    // findInLine only searches forward within the current line, so the keys
	                    // must be read in the order writeFile wrote them.
	                    if (src.hasNext()) {parent.jSdrNumberWords.setValue(src.nextInt());} // read the value after the key
	                    
	                    src.findInLine("SdrStorageTime:"); 
	                    if (src.hasNext()) {parent.jSdrStorageTime.setValue(src.nextInt());} 	                                        
	                    
	                    src.findInLine("SdrPlaybackTime:"); 
	                    if (src.hasNext()) {parent.jSdrPlaybackTime.setValue(src.nextInt());} 	                    
	                                        
	                    src.findInLine("ComboSelectModel:"); 
	                    if (src.hasNext()) {parent.jComboSelectModel.setSelectedIndex(src.nextInt());}

	                    src.findInLine("SprTimeMSize:"); 
	                    if (src.hasNext()) {parent.jSprTimeMSize.setValue(src.nextInt());}
	                    
	                    src.findInLine("SpinnerLevel:"); 
	                    if (src.hasNext()) {parent.jSpinnerLevel.setValue(src.nextInt());}
	                    
	                    // The trailing colon keeps "SpinnerLevel:" from matching inside
	                    // "SpinnerLevel1:".
	                    src.findInLine("SpinnerLevel1:"); 
	                    if (src.hasNext()) {parent.jSpinnerLevel1.setValue(src.nextInt());}
	                    
	                }	                
	                
	            src.close();
	            } 
		    
		    } catch(IOException e) {
		    System.err.println(e);
		    }
	    
	} 

}
