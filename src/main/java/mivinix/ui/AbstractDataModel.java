/*
 * Bridges a DataSource to DataModelListeners. Construction registers the model with the source, so
 * the source's fireDataChanged reaches dataSourceChanged, which swaps in the new data, provided
 * its runtime class matches, and notifies every model listener before dropping the UPDATE_SESSION
 * entry from sessionItemsMap. Invalid notices from the source are passed on as invalidNotified.
 * Subclasses supply requestToUpdate and setData.
 */
package mivinix.ui;

import java.util.Hashtable;
import java.util.Vector;

public abstract class AbstractDataModel implements DataModel,
                                                   DataSourceListener {

    protected WEventListenerList listenerList = new WEventListenerList();

    /**
     *  data holds the session data we want to get out
     */
    protected Object data;

    /**
     *  source holds reference to the 
     *  object which provides the 
     *  session data we want to get out
     */
    protected DataSource source;

    /**
     *  Default size of the initial data array.
     */
    public final static int Default_Size = 10;

    /**
     *  Key removed from the sessions map whenever the data changes.
     */
    protected static String UPDATE_SESSION = "updateSession";

    /**
     *  sessions map
     */
    protected Hashtable sessionItemsMap;

    /**
     * Class object of DataModelListener, loaded through class$ the first time it is needed and
     * then reused as the registration key.
     */
    static Class class$mivinix$ui$DataModelListener;

    /**
     *  Construct a DataModel with the given source 
     *  and an empty data array as holder for source session data.
     */
    public AbstractDataModel(DataSource source)
    {
        this.source = source;
        // The default holder is an Object[], so the first dataSourceChanged must pass exactly an
        // Object[]; a String[] fails, since String[].class differs from Object[].class.
        this.data = new Object[Default_Size];
        this.sessionItemsMap = new Hashtable(5);

        // A null source is accepted; the model is then never registered and gets no source events.
        if(source!=null)
            source.addDataSourceListener(this);
    }

    public AbstractDataModel(DataSource source, Vector data)
    {
        this.source = source;
        // Later updates must have the same runtime class as this Vector; a null Vector here makes
        // dataSourceChanged throw NullPointerException.
        this.data = data;
        this.sessionItemsMap = new Hashtable(5);

        if(source!=null)
            source.addDataSourceListener(this);
    }

    public abstract void requestToUpdate();

    public abstract void requestToUpdate(Object sbscrptKey);    

    public Object getData()
    {
        return data;
    }

    public abstract void setData(Object obj);

    public void dataSourceChanged(Object data)
    {
        // Compares exact runtime classes, not assignability, so a subclass of the held type is
        // also rejected; a null argument throws NullPointerException.
        if(this.data.getClass() != data.getClass())
        {
            throw 
              new IllegalArgumentException("New data object type does not "+
                                              "match 'data' class");
        }

        this.data = data;
        fireDataChanged();
    }

    public void dataSourceInvalid()
    {
        fireInvalidNotified();
    }

    public void addDataModelListener(DataModelListener listener)
    {
        listenerList.add(class$mivinix$ui$DataModelListener == null ? class$mivinix$ui$DataModelListener = class$("mivinix.ui.DataModelListener") : class$mivinix$ui$DataModelListener, listener);
    }

    public void removeDataModelListener(DataModelListener listener)
    {
        listenerList.remove(class$mivinix$ui$DataModelListener == null ? class$mivinix$ui$DataModelListener = class$("mivinix.ui.DataModelListener") : class$mivinix$ui$DataModelListener, listener);
    }

    public void fireDataChanged()
    {
        Object listeners[] = listenerList.getListenerList();
        // The listener array holds pairs, a Class at each even index and its listener at the
        // following odd index; the loop walks the pairs from the end and calls only those
        // registered as DataModelListener.
        for(int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if(listeners[i] == (class$mivinix$ui$DataModelListener == null ? class$mivinix$ui$DataModelListener = class$("mivinix.ui.DataModelListener") : class$mivinix$ui$DataModelListener))
                ((DataModelListener)listeners[i + 1]).dataModelChanged();
        }

        // The session key is removed only after every listener has run, so the callbacks still see
        // it.
        sessionItemsMap.remove(UPDATE_SESSION);
    }

    public void fireInvalidNotified()
    {
        Object listeners[] = listenerList.getListenerList();
        for(int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if(listeners[i] == (class$mivinix$ui$DataModelListener == null ? class$mivinix$ui$DataModelListener = class$("mivinix.ui.DataModelListener") : class$mivinix$ui$DataModelListener))
                ((DataModelListener)listeners[i + 1]).invalidNotified();
        }
    }
    


    /**
     * Loads a class by name and turns the checked ClassNotFoundException into an unchecked
     * NoClassDefFoundError, so the lazy lookups need no try blocks.
     */
    static Class class$(String s)
    {
        Class class1;
        try
        {
            class1 = Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
        return class1;
    }
}
