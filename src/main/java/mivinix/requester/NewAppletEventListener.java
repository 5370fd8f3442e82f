/*
 * On a new-applet event, calls notifyDestroy on the InternetStudioFrame given at construction;
 * events of any other type have no effect.
 */
package mivinix.requester;

import mivinix.inetstudio.InternetStudioFrame;

public class NewAppletEventListener implements ZEventHandler
{
    InternetStudioFrame studio;
    public NewAppletEventListener(InternetStudioFrame studio)
    {
        this.studio = studio;
    }
    
    /**
     * @see ZEventHandler#zEventReceived(ZEvent)
     */
    public void zEventReceived(ZEvent ev) 
    {
        if(ev instanceof NewAppletEvent)
        {
            studio.notifyDestroy();
        }
    }
}
