package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import mivinix.util.ZMessage;

/**
 * An abstract class representing mivinix query command. Queries which
 * needs more specialized functionality can be derived from this class.
 *
 */
public abstract class Query
{
	/**
	 * True while no answer has arrived; setRCandNotify clears it and waitForAnswer sets it again.
	 */
	boolean available = true;
	int _rc;
    int lastRc;
	QueryReplyHandler handler;

    protected boolean isInMultipleQuery = false;
	/**
     * A constant representing the Query succeeded return code.
     */
    static final int SUCCEEDED = 0;

    /**
     * A constant representing the Query timed out return code.
     */
    static final int TIMEOUT = 4;

    /**
     * A constant representing the not-found error return code.
     */
    static final int NOTFOUND = 5;

    /**
     * A constant representing the scada communication error return code.
     */
    static final int SCADA_COMMERROR = 7;
    
    /**
     * A constant representing the deleted error return code.
     */
    static final int DELETED = 48;

    /**
     * A constant representing the scada put value out of limits error return code.
     */
    static final int OUT_OF_LIMITS = 50;

    /**
     * A constant representing the scada put value illegal plug address value error return code.
     */
    static final int PLUG_LIMITS = 51;

    
    /**
     * A constant representing the no Studio error return code.
     */
    static final int NOTUSINGSTUDIO = 2;
    
	static final int ALARM_AUTHORIZATION = 375;
	
	   /**
     * A constant representing the aborted query return code.
     * // not real rc constant, only for internal use
     *  
     */
    public static final int ABORTED = 900;
    /**
    * A constant representing the comm error Message return code.
    * // not real rc constant, only for internal use
    *  
    */
   public static final int COMMERROR = 901;
    
	
    static final int GETGATEID = 1;
    static final int GETGATELIST = 3;
    static final int GETGATEDEF = 4;
    static final int GETGATEVALUE = 5;
    static final int GETGATESTRING = 6;
    
    static final int SETGATEVALUE = 7;
    static final int SETGATESTRING = 8;
    static final int REQGATEEVENTS = 9;

    static final int GETCLASSESVERSION = 10;
    
    static final int GETSTATIONLIST = 16;
    static final int REQALERTEVENTS = 18;
    static final int REQMOSTSEVEREALARM = 19;
    
    static final int SETGATEBYFORMULA = 25;
    static final int EXECUTEMACRO = 26;
    
    static final int REGISTER = 28;
    static final int REGISTERSTUDIO = 29;
    
	static final int GETUSERACCESSRIGHTS = 30;
	static final int GETUSERACCESSRIGHTSFORANNBUTTONS = 31;
	
    static final int STAMPALERT =40;
    
    static final int ACKALARMFILTER = 45;
    static final int GETHISTALARMHELPFILE = 47;
    static final int GETASSISTFILE = 48;
    
    static final int GETUNACKEDALARMS = 49;
    
// from here, query msg for the logout feature
    static final int CONFIRMLOGINUSER = 51;
    static final int DEFAULTUSER = 52;
    static final int RECORDGOTOZONE = 53;
    static final int USERCLASSES = 54;
    static final int RECORDLOGOUTUSER = 55;
 // to here          
    /** The current server status*/
    static final int GETSERVERSTATUS = 60; 
  
    static final int GETTAGHISDATASEGURL = 61;
    static final int GETSERVERLOCALE = 62;
    static final int GETALARMHISDATAURL = 63;
    static final int GETTAGLISTSTATUS = 64;
    static final int GETPICTUREDIRECTORY = 65;
    
    static final int GETZONENAVGDATA  = 70;
    static final int GETALARMCOMMENT  = 71;
    static final int SETALARMCOMMENT  = 72;
    static final int SETHISALARMCOMMENT = 73;
    static final int GETALARMCOMMENTID  = 74;
    
    static final int GETLOCKTAGDATA = 75;
    static final int SETLOCKTAG     = 76;
    static final int SETUNLOCKTAG   = 77;
    
    static final int REQALARMSTATUSEVENT = 78;
    static final int GETALARMSTATUSNAMES = 79;
    static final int GETTAGSFROMFILTER = 80;
    
    static final int GETAPPLICATIONNAME = 81;
    static final int GETALARMFIELDSNAMES = 82;
    static final int REQALRFLDNAMEEVENT = 83;

    static final int REQISLOADSAMEWINDOW = 84;  
    
    static final int REQTIMEOUT = 85;
    
    static final int REQCHANGECHRFONT = 86;
    
    static final int REQISLEGENDVERTICAL = 87;
    static final int REQISLABELTAGDESC = 88;

    static final int REQISVIRTUALKEYBOARD = 113;      
    static final int GETISTHERETAGMAPPER = 90;
    static final int GETTAGSNAMES = 91;
    static final int REQTAGMAPPERCLIENT = 92;
    static final int GETTAGMAPLISTVALUE = 93;
    static final int UNREGTAGMAPLISTVALUE = 94;
    
    static final int SETCLIENTID = 95;
    static final int GETCLIENTID = 96;	

    static final int LOADORSAVERECIPE = 97;	
    static final int GETRECIPEMODELNAME = 98;	
    
    static final int SESSIONID = 99;    

    static final int GET_MAX_NUMBER_OF_HIST_ALARM = 114;
    static final int GET_IMAGE_PROFILE = 115;
    static final int GET_TREND_PROFILE = 116;
    static final int GET_COMMON_PROFILE = 117;
    static final int GET_EVENT_SUMMARY_PROFILE = 118;
    /**
     * Constructor for Query.
     */
    protected Query()
    {
    	// -2 marks that no answer has been received yet; waitForAnswer resets to it after each
    	// wait.
    	this._rc = -2;
        this.available = true;
    }

    /**
     * Constructor for Query.
     */
    protected Query(QueryReplyHandler replyhandler)
    {
    	this();
    	
        // A null handler leaves handler unset, so the query completes without a callback.
        if (replyhandler != null)
        {
            this.handler = replyhandler;
        }
    }

    abstract void write(DataOutputStream out) throws IOException;

    abstract void readAnswer(int param, DataInputStream in) throws IOException;

    abstract int getParamSize();

    abstract int getMaxAnswerSize();

    abstract int getWizMsg();

    /**
     * Returns the return code of the last answer to this query. Application should
     * use this method after the queryCompleted method of QueryReplyHandler has been executed to check the
     * type of error. All possible error code are defined as constants in this class.
     *
     * @return an integer representing the executed command return code.
     */
    int getRC(){ return this.lastRc; }

    /**
     * Maps TIMEOUT, NOTFOUND and SCADA_COMMERROR to ScadaCommException; every other non-zero rc
     * becomes RequesterException. Subclasses override this for their own codes.
     */
    void handleError(int rc) throws RequesterException
    {
        switch (rc)
        {
            case TIMEOUT:
            case NOTFOUND:
            case SCADA_COMMERROR:
            	throw new ScadaCommException(this, rc);
            default:
                throw new RequesterException(this, rc);
        }
    }

    /**
     * Stores the rc and wakes the waiter. lastRc keeps the raw value, including ABORTED, for
     * getRC.
     */
    final synchronized void setRCandNotify(int param)
    {
    	/*
    	 * all queries of a multiple query must return at the same time,
    	 * so a query taking part in one is not notified here
    	 */ 
       if (this.isInMultipleQuery) 
        {
            return;
        }
        this._rc = param;
        this.lastRc = param;
    	available = false;
        // The notify happens before the handler is called, so a waiting sender can resume as soon
        // as this lock is released.
        notify();
    	
        // An aborted query gets no handler callback, and its _rc becomes SUCCEEDED so
        // waitForAnswer raises no error for it.
        if( this._rc == ABORTED )
            this._rc = SUCCEEDED;
        else
            if (handler != null)
            {
                 handler.queryCompleted(this);
            }
    }

 /*
   * The answer is notified only when the notify comes from a reader.
   */
  public final synchronized void waitForAnswer()
  throws RequesterException
  {
      try
      {
          // Skipping the wait when the answer has already arrived avoids blocking forever on a
          // missed notify.
          if (true == available)
          {
              wait();
          }
      }
      catch (InterruptedException e)
      {
          // On interrupt the wait ends, and _rc is still checked below as it stands.
          ZMessage.println(this,"Query aborted");
      }

      // Marks the query reusable before any error is raised.
      available = true;
      
      if (_rc != SUCCEEDED)
      {
          handleError(_rc);
      }
      this._rc = -2;
  }
}
