package mivinix.ui;

/**
 * <H4>Overview:<H4>
 * Source for the data that is to be displayed by the User Interface Widget.
 */
public interface DataSource {

  /**
   * Asks the source to refresh the data for one subscription key.
   */
  public abstract void requestToUpdate(Object sbscrptKey);

  public abstract void addDataSourceListener(DataSourceListener listener);

  public abstract void removeDataSourceListener(DataSourceListener listener);

  public abstract void fireDataChanged(Object data);

  public abstract void fireDataInvalid();
}
