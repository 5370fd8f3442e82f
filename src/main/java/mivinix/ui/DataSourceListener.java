package mivinix.ui;

import java.util.EventListener;

/**
 * <H4>Overview:<H4>
 * Listener to notified events fired by the DataSource.
 */
public interface DataSourceListener extends EventListener {

  /**
   * Called with the new data object, whose class must match the model's current data.
   */
  public void dataSourceChanged(Object data);
  public void dataSourceInvalid();
}
