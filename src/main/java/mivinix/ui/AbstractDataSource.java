/*
 * Keeps DataSourceListeners as class/listener pairs in a WEventListenerList and broadcasts either
 * new data or an invalid notice to each one; subclasses supply requestToUpdate.
 */
package mivinix.ui;

/**
 * 
 * Base data source that notifies its registered
 * DataSourceListeners of data changes.
 *
 */
public abstract class AbstractDataSource implements DataSource {


    protected WEventListenerList listenerList = new WEventListenerList();

    /**
     * Cached Class of DataSourceListener, filled by class$ on first use and used as the
     * registration key.
     */
    static Class class$mivinix$ui$DataSourceListener;    

    public abstract void requestToUpdate(Object sbscrptKey);    

    public void addDataSourceListener(DataSourceListener listener) 
    {
        listenerList.add((class$mivinix$ui$DataSourceListener == null) ? (class$mivinix$ui$DataSourceListener = class$("mivinix.ui.DataSourceListener")) : class$mivinix$ui$DataSourceListener, listener);
    }
        
    public void removeDataSourceListener(DataSourceListener listener) 
    {
        listenerList.remove((class$mivinix$ui$DataSourceListener == null) ? (class$mivinix$ui$DataSourceListener = class$("mivinix.ui.DataSourceListener")) : class$mivinix$ui$DataSourceListener, listener);
    }

    /**
     * Walks the pairs from the end of the array and passes the same data object to each listener;
     * AbstractDataModel rejects it unless its runtime class matches the data it holds.
     */
    public void fireDataChanged(Object data)
    {
        Object listeners[] = listenerList.getListenerList();

        for(int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if(listeners[i] == (class$mivinix$ui$DataSourceListener == null ? class$mivinix$ui$DataSourceListener = class$("mivinix.ui.DataSourceListener") : class$mivinix$ui$DataSourceListener))
                ((DataSourceListener)listeners[i + 1]).dataSourceChanged(data);
        }
    }

    /**
     * Same pair walk as fireDataChanged, but it carries no data, only the invalid signal.
     */
    public void fireDataInvalid()
    {
        Object listeners[] = listenerList.getListenerList();

        for(int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if(listeners[i] == (class$mivinix$ui$DataSourceListener == null ? class$mivinix$ui$DataSourceListener = class$("mivinix.ui.DataSourceListener") : class$mivinix$ui$DataSourceListener))
                ((DataSourceListener)listeners[i + 1]).dataSourceInvalid();
        }
    }
    /**
     * Converts a missing class into a NoClassDefFoundError, so callers need not handle a checked
     * exception.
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
