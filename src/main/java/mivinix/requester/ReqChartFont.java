package mivinix.requester;

/**
 * this class retrieves the font the server uses.
 * The method READANSWER signals to other threads here, that we got the reply.
 */
public class ReqChartFont extends Query {


	
	public int isChgFontName;
	public int isChgFontSize;	
	
		
	void write(java.io.DataOutputStream dos)
		throws java.io.IOException {
	}

	int getParamSize() {
		return 0; //no parameters
	}

	int getMaxAnswerSize() {
		return 100;
	}

	public int getWizMsg() {
		return 86;
	}
	
	private String fontName = "";
	
	public String getFontName(){
		return fontName;
	}
	
	
	private int fontSize = 0;	
	
	public int getFontSize(){
		return fontSize;
	}	
		
	
	
	/**
	 * Each value comes after its own flag and is read only when the flag is 1, so the read order
	 * must follow the reply exactly.
	 */
	public void readAnswer(int rc, java.io.DataInputStream dis)
		throws java.io.IOException {

		isChgFontName = dis.readInt();
		// Without the flag the previous name stays, which starts as the empty string.
		if (isChgFontName == 1){
			fontName = dis.readUTF();
		}
	
		isChgFontSize = dis.readInt();
		// Without the flag the previous size stays, which starts as 0.
		if (isChgFontSize == 1){
			fontSize = dis.readInt();
		}
		
		setRCandNotify (rc);	//set RC and notify the other threads.
	}

}
