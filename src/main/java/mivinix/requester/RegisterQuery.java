/*
 * Sends a server URL and a session id as two UTF strings; getParamSize sums their lengths in the
 * same order they are written. Although 68 answer bytes are reserved, readAnswer reads none and
 * only passes the return code on. setRCandNotify then calls the reply handler given to the
 * constructor.
 */
package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import mivinix.util.ZToolkit;

/**
 * A class representing mivinix Query for login
 *
 */

public class RegisterQuery extends Query
{ 
	private String servUrl;
	private String sessionId;
	
	RegisterQuery(String servUrl, String sessionId, QueryReplyHandler handler)
	{
		super(handler);
		
		this.servUrl = servUrl;
		this.sessionId = sessionId;
	}

	void write(DataOutputStream out) throws IOException
	{
		out.writeUTF(servUrl);
		out.writeUTF(sessionId);
	}
	

	int getParamSize()
	{
		return ZToolkit.utfLengthOf(servUrl) +
               ZToolkit.utfLengthOf(sessionId);
	}
	

	int getMaxAnswerSize()
	{
		return 68; 
	}
	

	int getWizMsg()
	{
		return Query.REGISTER;
	}

	void readAnswer(int param, DataInputStream in) throws IOException
	{
		setRCandNotify(param);
	}
}
