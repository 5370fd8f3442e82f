package mivinix.requester;

import java.applet.Applet;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.URL;

import mivinix.datatypes.AlarmFilter;
import mivinix.datatypes.AlarmHisFilter;
import mivinix.datatypes.ZoneNavigate;
import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;

/**
 * Main class describing the Requester functionality.
 * The Requester class allows you to build MIVINIX queries thru the API defined
 * in other methods of the Requester class.<<BR>>
 * To setup the Requester mechansim in your application you should use the following sequence :
 * <<UL>>
 * <<LI>>Create a Requester object </<LI>>
 * <<LI>>Start the Requester (using "start(Applet,port,session)" method)</<LI>>
 * <<LI>>Build your queries and execute them thru the provided requester methods</<LI>>
 * <<LI>>Stop the requester to terminate the connection </<LI>>
 * <</UL>>

 */
public class Requester {
    /**
     * Receiver of Queries resply
     */
    private Receiver receiver;
    /**
     * Sender of Queries
     */
    private Sender sender;
    /**
     * Conector used to connect to KepApp
     */
    private  Connector connector;

    /**
     * Time when last answer was received
     */
    private long lastReceiveTime;

    /**
     * Returns the local station name as indicated in the local station
     * configuration file.<<BR>>>
     * In some cases, this information is needed for building the queries.
     * This is for example true for the getTagId query and the GetTagValue
     * query. Using the API provided for these queries, the formatting
     * of the tag internal name is automatically done.
     */
    public String localStation;

    /**
     * Remote host
     */
    private String servHost;

    /**
     * Remote URL
     */
    private URL servURL;

    /**
     * Allocated port number
     */
    private int portNumber = 0;

    /**
     * Allocated session ID
     */
    private String sessionId = "";

    /**
     * Connection state (broken or not)
     */
    public boolean _commBroken = true;
    /**
     * Requester state (active or not)
     */
    private boolean _requesterActive = false;

    /**
     * Queries Manager. Keeps track of all pending queries in the runtime.
     */
    private QueryManager queryManager;

    /**
     * Tags Manager. In charge of request and unrequest of all tags used by
     * the user.
     */
    private TagManager tagManager;

    /**
     * Alarms Manager. In charge of registration of new alarms to watch and
     * deregistration of alarms. Also manages the retrieval of Alarm Events
     * genearted by the runtime.
     */


    private AlarmManager alarmManager;
    /**
     * Event dispatcher. Used to notify ZEventListener derived objects of events
     * broadcasted by the runtime.
     */
    private ZEventDispatcher dispatcher;

    /**
     * Set by start and cleared by startStudio, so it records which start path last ran rather than
     * whether an Applet object was supplied.
     */
    protected boolean isApplet = false;
    /**
     * Set only when a register or registerStudio reply returns rc 0, and cleared by stop and
     * stopStudio; commStarted reports a re-established link only while it is true.
     */
    protected boolean isRegistered = false;

    /**
     * Communication Status Manager. Managed the communication status for
     * ZCommStatusListeners.
     */
    private CommStatus commStatus;

    /**
     * Applet handler used for querying the URL base
     */
    private Applet owner = null;

    /**
     * Old connector Name (Thread.getName()) useful to dedect unvalid state
     * in the communication
     */
    private String oldConnectorName;

    /**
     * New connector name
     */
    private String newConnectorName;

    /**
     * Application's Resource handler
     */
    private ResourceHandler reqRh;

    /**
     * Shared Resource handler
     */
    private ResourceHandler allRh;

    /**
     * Resource File
     */
    public static final String RSC_PATH = "mivinix.requester.ReqRsc";

    /**
     * Shared resource bundle; loadOrSaveRecipe takes its popup texts from here, not from RSC_PATH.
     */
    public static final String ALLRSC_PATH = "mivinix.util.AllRsc";

    /**
     * Generic requester contructor. For normal use, it
     * expects a valid URL. For Studio login, it
     * expects NULL in the URL field
     */
    public Requester(URL url) {
        // The resource handlers are rebuilt on every construction, even on the early return below.
        reqRh = new ResourceHandler(RSC_PATH,null);
        allRh = new ResourceHandler(ALLRSC_PATH,null);
        // servHost is null on a freshly built instance, so this branch can only matter if the
        // field was set before the constructor body ran.
        if (servHost != null ) {
            ZMessage.println(this,"Restarting...");
            return;
        }
        // A null URL, used for Studio login, leaves servHost empty and servURL null, so anything
        // calling servURL.getFile() or servURL-based getURL needs a non-null URL.
        if (url != null)
            servHost = url.getHost();
        else servHost = "";
        servURL = url;
    }

    /**
     * Get the current port number
     */
    public int getPortNumber() {
        return portNumber;
    }

    /**
     * Shallow Start method.
     */
    public void start(Applet o,int portNum,String session ) {
        // Delegates with no status listener and alarm filter mode 0.
        start(o, portNum, session, null);
    }

    /**
     * Shallow Start method.
     */
    public void start(Applet o,int portNum,String session,CommStatusListener listener ) {
        start(o, portNum, session, listener, 0);
    }

    /**
     * Starts the Requester mechanism thru a connection to Kepware Application Server.
     *
     * @param o Parent application that contains the requester. Used to retrieve URL Base.
     * @param portNum The requester needs a communication port on the server. The Mivinix Manager allocates it on request.
     * @param session The unique session Id allocated by the Mivinix Manager for the user.
     * @param listener A class implementing the ZCommStatusListener. This listener will be called to notify the
     * application about communication breaks and establishments.
     * @param alarmFilterMode Alarm filter mode passed to the alarm manager.
     */
    public void start(Applet o,int portNum,String session,CommStatusListener listener, int alarmFilterMode) {
        // These fields are overwritten before the isActive check, so a second start on a running
        // requester still replaces port, session and owner without reconnecting.
        isApplet = true;
        portNumber = portNum;
        sessionId = session;
        owner = o;
        if (isActive() ) {
            return;
        }
        ZMessage.println(this,"Starting Requester");
        // Marked active before any helper exists, because connect() returns at once unless
        // isActive() is true.
        _requesterActive = true;
        // The dispatcher is built first because the other helpers and postZEvent rely on it being
        // present.
        dispatcher = new ZEventDispatcher(this);
        commStatus = new CommStatus(this);
        tagManager = new TagManager(this);
        alarmManager = new AlarmManager(this,alarmFilterMode);
        queryManager = new QueryManager(this);
        sender = new Sender(this);
        receiver = new Receiver(this);
        // Added before the threads start so the listener can see the first status event.
        if (listener != null) addCommStatusListener(listener);
        dispatcher.start();
        sender.start();
        receiver.start();
        // Runs last so the sender and receiver threads already exist when the connector hands over
        // its streams through commStarted.
        connect();
        ZMessage.println(this,"Started");

    }

    /**
     * Starts the Studio Requester i.e. used in Studio Login mechanism.
     */
    public void startStudio(int portNum ) {
        // Studio mode builds no TagManager, so stop() (which calls tagManager) must not be used
        // after startStudio; use stopStudio.
        isApplet = false;
        portNumber = portNum;
        if (isActive() ) {
            return;
        }
        ZMessage.println(this,"Starting Login Requester");
        _requesterActive = true;
        dispatcher = new ZEventDispatcher(this);
        sender = new Sender(this);
        receiver = new Receiver(this);
        commStatus = new CommStatus(this);
        // Studio mode always uses alarm filter mode 2.
        alarmManager = new AlarmManager(this,2);
        queryManager = new QueryManager(this);

        dispatcher.start();
        sender.start();
        receiver.start();
        // Studio login does not register here; the caller must call registerStudio once it has a
        // session id.
        connectStudio();
        ZMessage.println(this,"Login Connection Started");
    }

    /**
     * Used to connect to Mivinix Manager. Allocates Port and registration
     */
    synchronized void connect() {
        if (!isActive()) return;
        // newConnectorName is recorded so commWasBroken can tell a failure of the current
        // connector from a late report by an older one.
        connector = new Connector(this,servHost);
        oldConnectorName = newConnectorName = connector.getName();
        connector.start();
        // Registration is posted right after the connector thread starts; the query waits in the
        // Sender queue until commStarted supplies an output stream.
        register(sessionId);
    }

    /**
     * Set the timeout within Requester.
     * @param timeOut Timeout value
     */
    public void setTimeOut(int timeOut) {
        // This sets a static value, so it changes the timeout for every Requester in the JVM, not
        // just this one.
        ZEventQueue.TIMEOUT = timeOut;
    }

    /**
     * Used to connect to Studio Login Server
     */
    synchronized void connectStudio() {
        if (!isActive()) return;
        connector = new Connector(this,servHost);
        connector.start();
        ZMessage.println(this,"login connection started");
    }

    /**
     * Used to register using a query
     * @param sessionId The session Id.
     */
    void register(String sessionId) {
        // An empty session id skips registration entirely and no status event is posted.
        if (!"".equals(sessionId)) {
            try {
                // servURL must be non-null here; it is null when the requester was built for
                // Studio login.
                postQuery(new RegisterQuery(servURL.getFile(),sessionId, new QueryReplyHandler() {
                    public void queryCompleted(Query query) {
                        switch (query.getRC()) {
                            case 0:
                                // rc 0: registered; status 2 is posted before isRegistered is set.
                                postZEvent(new CommStatusEvent(2));
                                isRegistered = true;
                                ZMessage.println(this,"register done");
                                break;
                            // rc 2 is reported to logout listeners without stopping the requester.
                            case 2:
                                postZEvent(new LogoutEvent());
                                break;

                            // rc 51 posts status 3 and stops the requester; any other rc is
                            // ignored.
                            case 51:
                                postZEvent(new CommStatusEvent(3));
                                if (isApplet) stop(); else stopStudio();
                                break;

                            default:

                                break;
                        }
                    }
                }));
            }
            catch (RequesterException re) {
            }
        }
    }

    /**
     * Used to "login" to Studio using aquery.
     * @param sessionId The new session Id of the Studio.
     */
    public void registerStudio(String sessionId) {
        if (!"".equals(sessionId)) {
            // The session id is stored only when non-empty, before the query is posted.
            this.sessionId=sessionId;
            try {
                postQuery(new RegisterStudioQuery(servURL.getFile(),sessionId, new QueryReplyHandler() {
                    public void queryCompleted(Query query) {
                        switch (query.getRC()) {
                            case 0:
                                postZEvent(new CommStatusEvent(2));
                                ZMessage.println(this,"registering login connection done");
                                isRegistered = true;
                                break;
                            case 51:
                                postZEvent(new CommStatusEvent(3));
                                stopStudio();
                                break;
                            default:

                                break;
                        }
                    }
                }));
            }
            catch (RequesterException re) {
            }
        }
    }

    /**
     * Called by a Connector to notify that the TCP/IP communication was properly
     * started.
     * @param inStream Stream of data to get answers from the runtime.
     * @param outStream Stream of data to send queries to the runtime.
     */
    void commStarted(DataInputStream inStream,DataOutputStream outStream) {
        // The receiver gets its stream before the sender so replies to queries released by the
        // sender can be read.
        receiver.setInputStream(inStream);
        sender.setOutputStream(outStream);
        // Resets the receive clock so a fresh connection is not judged stale from the previous
        // one's last reply.
        setLastReceiveTime();
        // Status 2 is re-posted only for a reconnect after registration; the first connection
        // reports through the register reply instead.
        if (_commBroken &&isRegistered)
            postZEvent(new CommStatusEvent(2));
        _commBroken = false;

    }

    /**
     * Mainly for Applets.
     * Stops a the Requester and dereferences all watched/used tags, and alarms.
     */
    public void stop() {
        // Returns without doing anything if the connector is null, as in a requester never started
        // through start or startStudio.
        if ((!isActive()) || (connector == null))
            return;
        _requesterActive = false;
        isRegistered = false;
        ZMessage.println(this,"Stoping");
        // Saved before commWasBroken so that method compares it with newConnectorName.
        oldConnectorName = connector.getName();
        // Runs while the dispatcher is still alive so pending queries are freed and the status
        // event can be posted.
        commWasBroken();
        if (dispatcher != null) dispatcher.end();
        if (receiver != null) receiver.end();
        if (sender != null) sender.end();
        if (connector != null) connector.disconnect();
        connector = null;
        // tagManager is built only by start(), so this throws NullPointerException after
        // startStudio.
        tagManager.setIsTagMapperClient(false);
        ZMessage.println(this,"Stoped");
    }

    /**
     * Mainly for Stand-Alone or Studio mode.
     * Gracefully stops a the Requester and dereferences all watched/used tags, and alarms.
     */
    public void stopStudio() {
        // Unlike stop, this does not save oldConnectorName and does not touch tagManager.
        if (!isActive()) return;
        _requesterActive = false;
        isRegistered = false;
        ZMessage.println(this,"Stoping");
        commWasBroken();
        if (dispatcher != null) dispatcher.end();
        if (receiver != null) receiver.end();
        if (sender != null) sender.end();
        if (connector != null) connector.disconnect();
        connector = null;
        ZMessage.println(this,"Stoped");
    }

    /**
     * Called by a requester object to notify that the communication
     * with Mivinix has suddenly stopped. The post ZEvent which is useful
     * to call the CommStatusListeners.
     */

    void commWasBroken() {
        // Every pending query is released with rc 901, even when the break is a repeat.
        queryManager.freeAllQueries(901);
        if ((oldConnectorName != null) && (newConnectorName != null)) {
            // With both names known, a break is reported only when the names match; a report for a
            // connector whose name differs is ignored.
            if ((!_commBroken) && (oldConnectorName.equals(newConnectorName))) {
                _commBroken = true;
                ZMessage.println(this,"commWasBroken");
                // No event is posted when called from stop or stopStudio, because _requesterActive
                // was already cleared.
                if (isActive())
                    postZEvent(new CommStatusEvent(1));
            }
        }
        else {
            // Without connector names, the first report after a healthy link is the only one that
            // posts status 1.
            if (!_commBroken) {
                _commBroken = true;
                ZMessage.println(this,"commWasBroken");
                if (isActive())
                    postZEvent(new CommStatusEvent(1));
            }
        }

    }

    /**
     * Called by the Receiver to quickly estimate communication exceptions.
     */
    void setLastReceiveTime()
    {
        lastReceiveTime = System.currentTimeMillis();
    }

    /**
     * Called by the Receiver to quickly estimate communication exceptions.
     */
    long getLastReceiveTime()
    {
        return lastReceiveTime;
    }

    /**
     * Returns true if the Requester is properly started.
     */
    public boolean isActive() {
        return _requesterActive;
    }

    /**
     * Used to know communication status
     * @return True if communication is sound.
     */
    public boolean isConnected() {
        return !_commBroken;
    }

    /**
     * Used to post a new ZEvent to the event dispatcher.
     */
    void postZEvent(ZEvent ze) {
        // Throws NullPointerException if called before start or startStudio has created the
        // dispatcher.
        dispatcher.post(ze);
    }

    /**
     * Used to get the last value of a Tag used.
     * @param tagId The requester's internal Tag Id received when trying to use or watch the tag
     * @return Last used value of the tag.
     */
    public Tag getTag(int tagId) {
        return tagManager.getTag(tagId);
    }

    /**
     * Get the tag manager.
     */
    public TagManager getTagManager() {
        return tagManager;
    }

    /**
     * Get the alarm manager.
     */
    public AlarmManager getAlarmManager() {
        return alarmManager;
    }


    /**
     * Get a reference to the QueryManager.
     */
    QueryManager getQueryManager() {
        return queryManager;
    }

    /**
     * Returns the CommStatus object.
     */
    public CommStatus getCommStatus() {
        return commStatus;
    }

    /**
     * Used to get the sender.
     */
    Sender getSender() {
        return sender;
    }

    /**
     * Used to get the dispatcher.
     */
    ZEventDispatcher getDispatcher() {
        return dispatcher;
    }

    /**
     * Used to add a listener to notify Mivinix logout.
     */
    public void registerLogoutEvent(LogoutEventListener callBack) {
        // Throws NullPointerException unless start or startStudio has run, since the dispatcher is
        // created there.
        dispatcher.registerHandler(400,callBack);
    }

    /**
     * Used to add a listener to notify Mivinix login.
     */
    public void registerLoginEvent(LoginEventListener callBack) {
        dispatcher.registerHandler(401,callBack);
    }

    /**
     * Used to register an event listener that will received event whenever a new zone has been activated in Mivinix.
     * @param listener An object that implements the handleNewAppletEvent.
     */
    public void registerNewAppletEvent(NewAppletEventListener listener) {
        dispatcher.registerHandler(402,listener);
    }
    /**
     * Sends a query to the Mivinix Kernel and waits for the answer to be returned.
     * In case of an error, a RequesterException is generated.
     * @param q The query to send.
     * @return Same Query object reference where the answer has been put.
     * @exception RequesterException is thrown when queries fail.
     */
    public Query sendQuery(Query q) throws RequesterException {
        ZMessage.debug(this," sendQuery " + q);
        // Blocks in QueryManager until a reply arrives or an exception is thrown.
        queryManager.send(q);
        return q;
    }

    /**
     * Posts a query to the Mivinix Kernel. An event will be generated asynchronously when the Kernel answers the query.
     * @param q The query to send.
     * @exception RequesterException is thrown when queries fail.
     */
    public void postQuery(Query q) throws RequesterException {
        // Returns without waiting; the reply is delivered through the query's handler.
        queryManager.post(q);
    }

    /**
     * Used to query a URL for Alarm History query
     * @param viewType Type of view: ACTIVE, ALL or ARCHIVED
     * @param filters_array
     * @param afilter filter parameters for alarm history
     * @return URL The URL of the Hisotry Alarm result
     * @exception RequesterException is thrown when queries fail.
     */
    public URL getAlarmHisDataURL(int viewType, AlarmFilter[] filters_array, AlarmHisFilter afilter) throws RequesterException {
        GetAlarmHisDataURLQuery q=new GetAlarmHisDataURLQuery(viewType,filters_array,afilter);
        sendQuery(q);
        return q.getURL(servURL);
    }


    /**
     * Used to query a URL for Trend History query in segmented Mode
     * @param q Query
     * @return URL The URL of the Trend History result
     * @exception RequesterException is thrown when queries fail.
     */
    public URL getTagHisDataSegURL(GetTagHisDataSegURLQuery q) throws RequesterException {
        sendQuery(q);
        return q.getURL(servURL);
    }

    /**
     * Used to abort Querie
     * @param q Query
     */
    public void abortQuery(Query q) {
        // The query is removed from tracking only; a copy already handed to the Sender may still
        // be written.
        getQueryManager().remove(q);
    }

    /**
     * Sends a Query to get the requester's internal Id used by Mivinix.
     * A RequesterException exceptio is thrown in case of failure.
     * @param tagName The name of the tag. If the tag is an internal tag, the local station name found in field localStation
     *                must be used to retrieve its requester's internal Id.
     * @return The tag Id as allocated internally by the runtime. This Id is used in all tag related queries.
     * @exception RequesterException is thrown when queries fail.
     */
    public int getTagId(String tagName) throws RequesterException {
        GetTagIdQuery q = new GetTagIdQuery(tagName);
        sendQuery(q);
        return q.getId();
    }

    /**
     * Sends a query to get a dummy  tag definition.
     * A RequesterException is thrown in case of failure.
     * @param tagId The internal Id used by Mivinix for the tag in question.
     * @exception RequesterException is thrown when queries fail.
     */
    GetTagDefinitionQuery getTagDefinition(int tagId) throws RequesterException {
        GetTagDefinitionQuery q = new GetTagDefinitionQuery(tagId);
        sendQuery(q);
        return q;
    }

    /**
     * Sends a query to get the requester value of a numerical tag using the internal requester Id.
     * A RequesterException is thrown in case of failure.
     * @param tagId The internal requester Id of the tag
     * @return The value of the tag
     * @exception RequesterException is thrown when queries fail.
     */
    public double getTagValue(int tagId) throws RequesterException {

        GetTagValueQuery q = new GetTagValueQuery(tagId);
        sendQuery(q);
        return q.getValue();
    }

    /**
     * Sends a query to get the requester value of a string tag using the internal requester Id.
     * A RequesterException is thrown in case of failure.
     * @param tagId The Id of the tag used internally by the requester
     * @return The value of the tag in string format
     * @exception RequesterException is thrown when queries fail.
     */
    String getTagString(int tagId) throws RequesterException {

        GetTagStringQuery q = new GetTagStringQuery(tagId);
        sendQuery(q);
        return q.getValue();
    }

    /**
     * Sends a query to get the list of names corresponding to the requester.
     * A RequesterException is thrown in case of failure.
     * @param type Type of tag to retrieve
     * @param objectType Name of object
     * @return An array of the names retrieved.
     * @exception RequesterException is thrown when queries fail.
     */
    public String[] getTagList(int type, String objectType) throws RequesterException {
        GetTagListQuery q = new GetTagListQuery(type, objectType);
        this.sendQuery(q);
        return q.getNames();
    }

    /**
     * Sends a query to get the list of names of all stations configured.
     * A RequesterException is thrown in case of failure.
     * @return An array of the names(strings) retrieved.
     * @exception RequesterException is thrown when queries fail.
     */
    public String[] getStationList() throws RequesterException
    {
        GetStationListQuery q = new GetStationListQuery();
        sendQuery(q);
        // This array is discarded on the next line; the reply's own array is what is used.
        String[] tmpNames = new String[q.getCount()];
        tmpNames = q.getStationNames();
        // The first station name returned is taken as the local station; with no stations,
        // localStation keeps its previous value.
        if (q.getCount() != 0) localStation = tmpNames[0];
        return q.getStationNames();
    }

    /**
     * Set the value of a numerical tag in the runtime.
     * @param tagId The Mivinix's Id of the tag to set
     * @param dval The value to apply
     * @param confirm Not used
     * @param priority Priority of the set (1 and 2 are sent as operator priority, 3 as program priority)
     * @return Indicates whether the operation was successfull or not
     */
    boolean setTagValue(int tagId, double dval, boolean confirm, int priority) throws RequesterException
    {
        // The final query argument is always 0 and confirm is ignored.
        long fc=0;
        // Priorities 1 and 2 are both sent as 1; any other priority sends nothing yet still
        // returns true.
        switch(priority ) {
            case 1 :
            case 2 :
                sendQuery(new SetTagValueQuery(tagId, 1, dval, fc));
                break;
            case 3 :
                sendQuery(new SetTagValueQuery(tagId, 3, dval, fc));
                break;
            default:
                break;
        }
        // true is returned whether or not a query was sent; failures arrive as RequesterException.
        return true;
    }

    /**
     * Set the value of a string tag in the runtime.
     * @param tagId The Mivinix's Id of the tag to set
     * @param sval The value to apply in string format
     * @return True if set is successfull
     */
    boolean setTagString(int tagId, String sval, int priority) throws RequesterException
    {
        // Same mapping as setTagValue: 1 and 2 are sent as 1, 3 as 3, anything else sends nothing
        // but returns true.
        switch(priority ) {
            case 1 :
            case 2 :
                sendQuery(new SetTagStringQuery(tagId, 1,0,sval));
                break;
            case 3 :
                sendQuery(new SetTagStringQuery(tagId, 3,0,sval));
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Set the value of a tag using a set formula
     * @param tagId The Mivinix's Id of the tag to set
     * @param formula The formula to use
     * @return True if set is successfull
     */
    public boolean setTagByFormula(int tagId,String formula) throws RequesterException
    {
        sendQuery(new SetTagByFormulaQuery(tagId,formula));
        return true;
    }

    /**
     * Used to change alarm state in the Kernel.
     */
    public boolean ackAlarmFilter(int alarmId, String comment, int stationId) throws RequesterException
    {
        sendQuery(new AckAlarmFilterQuery(alarmId,comment,stationId));
        return true;
    }

    /**
     * Used to set alarm stamp in the Kernel.
     */
    public boolean stampAlarm(int alarmId, long userId, int priority, String stamp) throws RequesterException
    {
        sendQuery(new StampAlarmQuery(alarmId,userId,priority,stamp));
        return true;
    }

    /**
     * Used to set the system alarm filter.
     * @param filter Filter to set
     */
    public void setAlarmFilter(AlarmFilter filter) throws RequesterException
    {
        alarmManager.setFilter(filter);
    }

    /**
     * Used to set the system alarm filters.
     * @param noFilters Number of filters to set
     * @param filters Filters to set
     */
    public void setAlarmFilters(int noFilters,AlarmFilter[] filters ) throws RequesterException
    {
        alarmManager.setFilters(noFilters, filters );
    }

    /**
     * Used to set request for tag events.
     * A RequesterException is thrown in case of failure.
     * @param tagIds An array of tags ids to watch for events.
     * @param noTags The number of tags in the above array
     * @param interval The frequency at which tag events are checked for.
     * @param type type of request
     * @exception RequesterException is thrown when queries fail.
     */

    void reqTagEvents(int[] tagIds, int noTags, int interval,int type)  throws RequesterException
    {
        sendQuery(new ReqTagEventsQuery(tagIds, noTags, interval, type));
    }

    /**
     * Used to remove all tag requests and events.
     */
    public void removeTagReq() {
        tagManager.removeReq();
    }

    /**
     * Used to get a list of status replies of requester tag values in the runtime.
     * A RequesterException is thrown in case of failure.
     * @param tags An array of the tags who's status is desired.
     * @param noTags The number of tags in the above array
     * @exception RequesterException is thrown when queries fail.
     */
    public GetTagListStatusQuery getTagListStatus(int[] tags, int noTags) throws RequesterException
    {
        GetTagListStatusQuery q = new GetTagListStatusQuery(tags, noTags);
        sendQuery(q);
        return q;
    }


    /**
     * Used to load or save a recipe to the station's recipe server.
     * @param recipeName Name of recipe to load/save.
     * @param direction Load or save (i.e. from file to server or from server to file).
     * @param filename Name of local file
     */
    public void loadOrSaveRecipe(String recipeName,int direction, String filename){
        String t1 = allRh.getResourceString("FAILED");
        String t2 = allRh.getResourceString("SUCCEEDED");
        String tl = allRh.getResourceString("LOAD_RECIPE");
        String ts = allRh.getResourceString("SAVE_RECIPE");
        String failed,success;
        // Direction 1 reads as a load; every other value reads as a save.
        if(direction == 1) {
            failed = tl + " " + recipeName + " " +t1;
            success = tl + " " + recipeName + " " +t2;
        }
        else {
            failed = ts + " " + recipeName + " " +t1;
            success = ts + " " + recipeName + " " +t2;
        }
        try{
            Query q = new LoadOrSaveRecipeQuery(recipeName,direction,filename);
            sendQuery(q);
            // A reply with non-zero rc that throws no exception shows neither popup.
            if (q.getRC() == 0)
                ZMessage.optionPopup(owner,allRh,"TYPE_INFO",success,allRh.getResourceString("OK"),false);
        }
        catch(RequesterException re) {
            ZMessage.optionPopup(owner,allRh,"TYPE_INFO",failed,allRh.getResourceString("OK"),false);
        }
    }

    /**
     * Used to get navigation data associated with a Zone.
     * @param zone zone to navigate to.
     * @return An object of class ZoneNavigate that contains all navigation information.
     */
    public ZoneNavigate getZoneNavigationData(String zone) throws RequesterException{
        GetZoneNavigateDataQuery q = new GetZoneNavigateDataQuery(zone);
        sendQuery(q);
        return q.getZoneNavigateData();
    }

    /**
     * Used to get alarm events triggered in the runtime.
     * A RequesterException is thrown in case of failure.
     * @param annApplet Indicates whether the current Applet is an Annunciator or not.
     *  If it's not then a getmostseverquery is used, otherwise, reqalarmevents is used.
     * @param filters An array of the filters used for alarm events.
     * @param noFilters The number of filters in the above array
     * @exception RequesterException is thrown when queries fail.
     */

    void reqAlarmEvents(boolean annApplet,AlarmFilter filters[], int noFilters, int type) throws RequesterException
    {
        // Filter lists longer than this are split into several queries of at most 256 each.
        int max = 256;
        ZMessage.debug(this,"reqAlarmEvents for annApplet=" + annApplet);
        if (noFilters > max) {

            // Send the filters in chunks of at most max entries
            AlarmFilter tfilt[] = new AlarmFilter[max];
            int start = 0;
            int nc = max;

            while (noFilters > 0) {
                // Example: 600 filters go out as 256, 256, then 88; tfilt is reused, so the last
                // query also carries stale entries past index 88, with only nc marking the valid
                // count.
                System.arraycopy(filters,start,tfilt,0,nc);
                sendAlarmQuery(annApplet,tfilt,nc,type);
                noFilters -= nc;
                start+=nc;
                nc = Math.min(noFilters,max);
            }
        }
        else sendAlarmQuery(annApplet,filters,noFilters,type);
    }

    private void sendAlarmQuery(boolean annApplet,AlarmFilter filters[], int noFilters,int type) throws RequesterException{
        // Annunciator applets request all alarm events; other applets request only the most severe
        // alarm.
        if (annApplet)
            sendQuery(new ReqAlarmEventsQuery(filters,noFilters, type));
        else
            sendQuery(new ReqMostSeverAlarmQuery(filters,noFilters, type));
    }

    /**
     * Used to remove ALL alarm filters and events.
     */
    public void removeAlarmReq()
    {
        alarmManager.removeReq();
    }


    /**
     * Retrieves the location of the PICTURE directory on the server.
     * @return The picture directory
     */
    public String getPictureDir() throws RequesterException
    {
        GetPictureDirectoryQuery q = new GetPictureDirectoryQuery();
        sendQuery(q);
        return q.getPictureDir();
    }

    /**
     *  Used to verify whether use has access rights or not.
     * @param zoneName Name of zone
     * @param defaultRight Accessright used to indicated invisible or invalid
     */
    public boolean getAccessRights(String zoneName, int defaultRight) throws RequesterException{
        GetUserAccessRightsForGroupQuery q = new GetUserAccessRightsForGroupQuery(zoneName,defaultRight);
        sendQuery(q);
        return q.isAccessible();
    }

    /**
     * Used to register a communication status events handler.
     * The callback will be notified through the method "handleCommStatusChange".
     * NOTE: Should only be used for applets. Server side application
     * requesters don't use the CommStatus class.
     * @param callBack The object that will be called whenever a communication status event occurs.
     */
    public void addCommStatusListener(CommStatusListener callBack) {
        // commStatus exists only after start or startStudio; before that the listener is dropped
        // with a warning.
        if (commStatus != null)
            commStatus.addCommStatusListener(callBack);
        else ZMessage.println(this,"Warning requester was not started");
    }

    /**
     * Used to remove a registered communication status events handler.
     * @param callBack The object that will be called whenever a communication status event occurs.
     */
    public void removeCommStatusListener(CommStatusListener callBack) {
        if (commStatus != null)
            commStatus.removeCommStatusListener(callBack);
        else
            ZMessage.println(this,"Warning requester was already stoped");
    }

    /**
     * Called when the applet is destroyed
     */
    public void destroy() {
        stop();
    }

}
