package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import mivinix.ui.UserClasses;

public class UserClassesQuery extends Query{

	/**
	 * Contains the data input in the query.
	 */
	private UserClasses userClasses = null;
	
	/**
	 * @param userClasses receives the class names read from the answer
	 */
	public UserClassesQuery(UserClasses userClasses){
		this.userClasses = userClasses;
	}

	/**
	 * Returns the user classes defined in Mivinix.
	 */
	public UserClasses getClasses(){
		return userClasses;
	}

	/**
	 * There is no data to write to the wiz server for this query.
	 */
	void write(DataOutputStream data) throws IOException{}

	int getParamSize(){return 0;}

	/**
	 * return the maximal size of the wiz msg return data.
	 * @return the max size of the return data
	 */
	int getMaxAnswerSize(){
		return 1024;
	}

	/**
	 * returns the wiz msg id of this query.
	 * @return wiz msg id of this query.
	 */
	public int getWizMsg(){
		return 54;
	}

	/**
	 * On this method invocation the object is being constructed with the
	 * input stream data.
	 *
	 * @param rc is the received wiz rc of this message
	 * @param data input byte stream
	 * @exception generic io error.
	 */
	public void readAnswer(int rc, DataInputStream data) throws IOException{
		
		// Always reads exactly 16 strings into the given UserClasses, which must be non-null and
		// whose classNames array must hold at least 16 entries.
		for(int i = 0; i < 16; i++)
			userClasses.classNames[i] = data.readUTF();

		// Called only after every name is read; an IOException leaves the rc unset.
		setRCandNotify(rc);
	}
}
