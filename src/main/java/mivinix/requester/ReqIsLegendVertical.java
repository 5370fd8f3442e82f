package mivinix.requester;

/**
 * this class retrieves if legend is vertical.
 * The method READANSWER signals to other threads here, that we got the reply.
 */
public class ReqIsLegendVertical extends Query {

	private boolean bIsLegendVertical;
	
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
		return 87; //ISLEGENDVERTICAL
	}
	
	public boolean isLegendVertical(){
		return bIsLegendVertical;
	}
	
	/**
	 * The reply is one int; only 1 means vertical and any other value means horizontal.
	 */
	public void readAnswer(int rc, java.io.DataInputStream dis)
		throws java.io.IOException {

			int _bIsLegendVertical = dis.readInt();
			
			
			// The field is set in both branches, so it follows the latest reply only.
			if (_bIsLegendVertical == 1){
				bIsLegendVertical = true;
			}else{
				bIsLegendVertical = false;
			}
		
		setRCandNotify (rc);	//set RC and notify the other threads.
	}

}
