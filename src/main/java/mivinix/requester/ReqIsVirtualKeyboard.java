package mivinix.requester;

import mivinix.util.ZMessage;

/**
 * this class retrieves whether the virtual keyboard should be shown.
 * The method READANSWER signals to other threads here, that we got the reply.
 */
public class ReqIsVirtualKeyboard extends Query {

	private boolean bIsVirtualKeyboard = false;
	
	void write(java.io.DataOutputStream dos)
		throws java.io.IOException {
	}

	int getParamSize() {
		return 0; //no parameters
	}

	int getMaxAnswerSize() {
		return 4;

	}

	public int getWizMsg() {
		return 113; // ISVIRTUALKEYBOARD
	}
	
	public boolean isVirtualKeyboard(){
		return bIsVirtualKeyboard;
	}
	
	/**
	 * The reply is one int, matching the 4-byte answer size; only 1 shows the keyboard.
	 */
	public void readAnswer(int rc, java.io.DataInputStream dis)
		throws java.io.IOException {

			int _bIsVirtualKeyboard = dis.readInt();
			// Logs the raw int before conversion, so values other than 0 and 1 show up in the log.
			ZMessage.debug(this, "REQISVIRTUALKEYBOARD.readAnswer virtualKeyboard="+_bIsVirtualKeyboard);
			
			if (_bIsVirtualKeyboard == 1){
				bIsVirtualKeyboard = true;
			}else{
				bIsVirtualKeyboard = false;
			}
			
		// Called after the field is set, so waiting threads read the new value.
		setRCandNotify (rc);	//set RC and notify the other threads.
	}

}
