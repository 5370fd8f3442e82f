package mivinix.ui;

/**
 * <H4>Overview:<H4>
 * Model for the data that is to be displayed by the User Interface Widget.
 * Not to be confused with Domain Model which is an object oriented
 * hierarchy of the domain-world that the application holds.
 */
public interface DataModel {

    /**
     * Asks for fresh data for every subscription.
     */
    public abstract void requestToUpdate();

    /**
     * Asks for fresh data only for the given subscription key.
     */
    public abstract void requestToUpdate(Object sbscrptKey);

    public abstract void addDataModelListener(DataModelListener listener);

    public abstract void removeDataModelListener(DataModelListener listener);

    public abstract void fireDataChanged();

    public abstract Object getData();

    public abstract void setData(Object obj);

    public abstract void fireInvalidNotified();

}
